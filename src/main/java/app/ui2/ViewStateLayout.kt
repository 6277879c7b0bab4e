package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import banner.BannerAction

/**
 * Base para vistas custom.
 * Incluye simplificaciones para trabajar con vistas.
 */
open class ViewStateLayout(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Determina si una vista es visible o no.
     */
    fun setViewVisible(v: View, visible: Boolean) {
        // Hidden views use GONE, so they take up no layout space.
        v.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Check si una vista está visible.
     */
    fun isViewShown(v: View): Boolean {
        // Returns false for both INVISIBLE and GONE.
        return v.visibility == VISIBLE
    }

    @JvmName("setVisibleOf")
    fun View.setViewVisible(visible: Boolean) = setViewVisible(this, visible)

    @JvmName("isShownOf")
    fun View.isViewShown(): Boolean = isViewShown(this)

    /**
     * Asigna el texto, o vacío si es nulo.
     */
    fun setTextOrEmpty(v: TextView, value: String?) {
        // Assigning empty text also clears any text shown before.
        v.text = value ?: ""
    }

    /**
     * Check si una vista está habilitada.
     */
    fun isViewEnabled(v: View): Boolean {
        return v.isEnabled
    }

    interface ActionView {
        fun onActionRequested(action: BannerAction)
    }

    /**
     * Punto de extensión para subclases.
     */
    open fun onAttached() {

    }

    /**
     * Punto de extensión para subclases.
     */
    open fun onDetached() {

    }

}
