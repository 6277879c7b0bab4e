package app.binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Implemented by each screen to create its own binding; the base fragments call it once in
 * onCreateView.
 */
interface ViewBindingInflater<T : ViewBinding> {
    fun inflateBinding(inflater: LayoutInflater): T

    /**
     * The other names the bases create their binding under; both reach inflateBinding.
     */
    fun inflate(inflater: LayoutInflater): T = inflate2(inflater)

    fun inflate2(inflater: LayoutInflater): T = inflateBinding(inflater)
}
