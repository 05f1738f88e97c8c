package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable

/** Controls a full-screen ad's view: its content and closing it. */
class AdViewController {
    var isClosed = false
        private set

    fun close() {
        isClosed = true
    }
}

/**
 * Makes the ad's view in a Context: the view provider's view for the controller, or a plain frame
 * when the provider gives none.
 */
class AdViewFactory(private val viewProvider: Function2<*, *, *>, private val controller: AdViewController) : (Context) -> View {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context): View =
        (viewProvider as (Context, AdViewController) -> View?).invoke(context, controller) ?: FrameLayout(context)
}

object DefaultViewProviders {
    /** A provider that gives no view of its own. */
    fun create(): Function2<*, *, *> = { _: Context, _: AdViewController -> null as View? }
}

/** The content a decorator draws around. */
class DecoratedContent

/** Draws decorations (such as a close button) around an ad's content. */
interface ContentDecorator {
    @Composable
    fun Decorate(content: DecoratedContent)
}

/** Back pressed on a full-screen ad: closes it. */
class BackPressAction(private val controller: AdViewController) : () -> Unit {
    override fun invoke() = controller.close()
}

/** The Activity that hosts the composed ad. */
object ActivityHost {
    var activity: Activity? = null
        private set

    @Composable
    fun Attach(activity: Activity) {
        this.activity = activity
    }
}
