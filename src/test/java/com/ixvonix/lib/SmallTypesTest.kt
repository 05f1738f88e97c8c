/*
 * Runs on Robolectric with native graphics, so drawing produces real pixels. Three update
 * listeners follow one animator from 0 to 0.5 while the main looper is advanced past its duration;
 * the spinner is drawn into a bitmap and sampled at two pixels; CacheKey equality is checked on
 * each of its three parts.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallTypesTest {

    /** JOBS G07: listeners on a running animator fade views and pass values on; the spinner draws its bars; cache keys match on all three parts. */
    @Test
    fun typesDoTheirPart() {
        val context = RuntimeEnvironment.getApplication()
        val fade = FadeController().apply { headerView = View(context); contentView = View(context) }
        val values = mutableListOf<Float>()
        // Ends at 0.5, which both alphas, the fraction and the last value are checked against.
        val animator = ValueAnimator.ofFloat(0f, 0.5f).setDuration(100)
        animator.addUpdateListener(FadeAnimatorListener(fade, 1))
        animator.addUpdateListener(FadeAnimatorListener(fade, 0))
        animator.addUpdateListener(AnimatedValueListener { values += it })
        animator.start()
        // 500 ms of looper time is well past the 100 ms duration, so the final frame is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0.5f, fade.headerView.alpha)
        assertEquals(0.5f, fade.contentView.alpha)
        assertEquals(0.5f, fade.fraction)
        assertEquals(0.5f, values.last())

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        RoundRectSpinnerDrawable().apply { setBounds(0, 0, 100, 100) }.draw(Canvas(bitmap))
        // A pixel off-center at x 80 is painted while the center stays clear, so the bars are
        // drawn around the middle.
        assertNotEquals(0, Color.alpha(bitmap.getPixel(80, 50)))
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)))

        val request = RequestSource()
        assertEquals(CacheKey(request, "t", 1), CacheKey(request, "t", 1))
        // A null middle part still gives equal hash codes for equal keys.
        assertEquals(CacheKey(request, null, 1).hashCode(), CacheKey(request, null, 1).hashCode())
        assertNotEquals(CacheKey(request, "t", 1), CacheKey(request, "t", 2))
        // Two separately created RequestSource objects make different keys.
        assertNotEquals(CacheKey(request, "t", 1), CacheKey(RequestSource(), "t", 1))
    }
}
