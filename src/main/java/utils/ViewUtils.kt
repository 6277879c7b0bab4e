package utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.transition.Fade
import androidx.transition.TransitionManager
import java.util.Locale

// View and text helpers of the e-commerce product list (EcommerceResultFragment).

/** A short horizontal shake that draws the eye to a message just shown. */
fun animateAttention(view: View) {
    val shake = TranslateAnimation(-10f, 10f, 0f, 0f).apply {
        duration = 60
        repeatMode = Animation.REVERSE
        repeatCount = 5
    }
    view.startAnimation(shake)
}

/** "leche entera" -> "Leche entera". */
fun capitalizeFirst(text: String): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/** The app's string named by the key the backend sends (a sort option, a facet), or the text itself when there is none. */
fun getLocalizedText(text: String, context: Context): String {
    val id = context.resources.getIdentifier(text, "string", context.packageName)
    return if (id != 0) context.getString(id) else text
}

/** Shows or hides the view with a fade over the given time, inside the given parent. */
fun setVisibleAnimated(view: View, visible: Boolean, duration: Long, parent: ViewGroup) {
    TransitionManager.beginDelayedTransition(parent, Fade().setDuration(duration))
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
