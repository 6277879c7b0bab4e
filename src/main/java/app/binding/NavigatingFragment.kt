package app.binding

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

abstract class NavigatingFragment<T : ViewBinding> : BindingFragment<T>() {
    // Tracks whether createDirections() has been navigated to and not yet left.
    private var navigated = false

    fun navigateBack() {
        // Without a prior navigateToDestination this does nothing.
        if (!navigated) return
        findNavController().navigateUp()
        // Reset only after navigateUp, so a throwing call leaves the flag set.
        navigated = false
    }

    fun navigateToDestination() {
        if (navigated) return
        findNavController().navigate(createDirections())
        // Set after navigate returns; if navigate throws, a later call may try again.
        navigated = true
    }

    override fun onResume() {
        super.onResume()
        // Back on screen, so any earlier destination has been left.
        navigated = false
    }

    abstract fun createDirections(): NavDirections
}
