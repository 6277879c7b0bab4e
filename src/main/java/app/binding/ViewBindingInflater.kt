package app.binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Implemented by each screen to create its own binding; the base fragments call it once in
 * onCreateView.
 */
interface ViewBindingInflater<T : ViewBinding> {
    fun inflateBinding(inflater: LayoutInflater): T
}
