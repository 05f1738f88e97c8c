// Stand-in for activity-compose's BackHandler (no Compose runtime in this build): registers nothing.
package androidx.activity.compose

import androidx.compose.runtime.Composable

@Composable
fun BackHandler(onBack: () -> Unit) {
}
