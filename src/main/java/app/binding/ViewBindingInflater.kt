package app.binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Implemented by each screen to create its own binding; the base fragments call it once in
 * onCreateView.
 */
interface ViewBindingInflater<T : ViewBinding> {
    fun inflateBinding(inflater: LayoutInflater): T = inflate(inflater)

    /**
     * The other names the screens create their binding under: each screen overrides one of the
     * three, and a call to any of them reaches it.
     */
    fun inflate(inflater: LayoutInflater): T = inflate2(inflater)

    fun inflate2(inflater: LayoutInflater): T = inflateBinding(inflater)
}
