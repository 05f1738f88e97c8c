// Stand-in for Jetpack Compose's AndroidView (no Compose runtime in this build): composes nothing.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable

@Composable
fun <T : View> AndroidView(factory: (Context) -> T) {
}
