/*
 * Gives dialog fragments a view binding: onCreateView builds it through the subclass's
 * inflateBinding and returns its root. onViewCreated then runs the launchCoroutine, onInitView and
 * onAfterInit hooks in that order, so each hook may read binding.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BindingDialogFragment<T : ViewBinding> : DialogFragment(), ViewBindingInflater<T> {
    protected lateinit var binding: T
        private set
    /**
     * Read through binding, so it must not be read before onCreateView assigns binding, or the
     * lateinit access throws.
     */
    private val rootView: View get() = binding.root

    protected open fun onAfterInit() {
    }

    /**
     * By default this starts an empty coroutine tied to the fragment's lifecycle, and
     * onViewCreated ignores the returned Job.
     */
    protected open fun launchCoroutine(): Job {
        return lifecycleScope.launch { }
    }

    protected open fun onInitView() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchCoroutine()
        onInitView()
        onAfterInit()
    }
}
