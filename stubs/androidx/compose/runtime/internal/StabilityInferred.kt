// Stand-in for Jetpack Compose's @StabilityInferred, which the Compose compiler writes: a plain marker.
package androidx.compose.runtime.internal

@Target(AnnotationTarget.CLASS)
annotation class StabilityInferred(val parameters: Int)
