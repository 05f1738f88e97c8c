// Stand-in for Jetpack Compose's @Composable (no Compose compiler in this build): a plain marker.
package androidx.compose.runtime

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable
