/*
 * Base activity that creates a subclass's view binding in onCreate and sets the binding's root as
 * the content view.
 */
package app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var binding: V


    protected abstract fun createBinding(): V

    /**
     * Sets content view with the binding provided.
     *
     * @param binding ViewBinding to set.
     */
    private fun setBindingView(binding: V) {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is not set until this line, so reading it before onCreate throws
        // UninitializedPropertyAccessException.
        binding = createBinding()
        setBindingView(binding)
    }

}
