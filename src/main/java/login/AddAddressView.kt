package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the financial section's pass login fragment: inflates its binding and then lets the
 * fragment set up its content.
 */
abstract class AddAddressView<B : ViewBinding> : Fragment() {
    lateinit var binding: B
        private set

    abstract fun inflater(inflater: LayoutInflater): B

    abstract fun setupContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflater(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }
}
