/*
 * Gives fragments a view binding the same way the dialog base does: onCreateView inflates it
 * through inflateBinding and returns its root, and onViewCreated then runs the three hooks in
 * order. It also exposes the host activity as a DismissListenerHolder, and offers a helper that
 * passes navigation to the activity's navigator factory.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import logging.Logger2
import app.navigation2.ActivityNavigator
import app.navigation2.Destination2
import app.navigation2.DismissListenerHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BindingFragment<T : ViewBinding> : Fragment(), ViewBindingInflater<T> {
    protected lateinit var binding: T
        private set
    /**
     * Read only after binding is assigned in onCreateView, and always taken from the current
     * binding.
     */
    private val rootView: View get() = binding.root

    protected open fun onAfterInit() {
    }

    /**
     * Null when the fragment has no activity or when the activity does not implement
     * DismissListenerHolder.
     */
    protected val navigationHost
        get() = activity?.takeIf { it is DismissListenerHolder } as? DismissListenerHolder

    /**
     * Any exception is logged and not rethrown, whether it comes from a missing activity, from an
     * activity that is not an ActivityNavigatorFactory, or from creating or running the navigator.
     */
    fun setupDestinations(destinations: Destination2, actionOne: () -> Unit) {
        try {
            val context = activity ?: throw Exception("Activity is null")
            (context as ActivityNavigator.ActivityNavigatorFactory)
                .createNavigator(destinations)
                .navigate(context, null, actionOne)
        } catch (e: java.lang.Exception) {
            Logger2.error("C4Fragment", "failed getting Navigator.Provider", e)
        }
    }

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
