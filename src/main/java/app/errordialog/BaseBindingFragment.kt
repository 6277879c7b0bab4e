package app.errordialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * A screen on a view binding with a loading spinner over it: the binding is inflated on each view
 * creation, the screen's state is observed while the view lives, then the screen is set up.
 * View models come from the hosting activity's factory (the app's component).
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    protected lateinit var binding: T
        private set

    private var loading: View? = null
    private var observer: Job? = null

    abstract fun inflate(inflater: LayoutInflater): T

    /** Starts collecting the screen's state; cancelled when the view is destroyed. */
    abstract fun observeState(): Job

    /** Where the screen leads by default. */
    abstract fun defaultDirections(): NavDirections

    /** Runs once the view is created and its state observed. */
    open fun onSetupComplete() {}

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater)
        val spinner = ProgressBar(inflater.context).apply { visibility = View.GONE }
        loading = spinner
        return FrameLayout(inflater.context).apply {
            addView(binding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(spinner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observer = observeState()
        onSetupComplete()
    }

    override fun onDestroyView() {
        observer?.cancel()
        observer = null
        loading = null
        super.onDestroyView()
    }

    fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading?.visibility = View.GONE
    }
}
