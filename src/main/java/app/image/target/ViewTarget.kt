package app.image.target

import android.view.View

/** An [ImageTarget] that handles a [View]. */
interface ViewTarget<T : View> : ImageTarget {
    /**
     * The view that displays this target's drawables.
     */
    val view: T
}
