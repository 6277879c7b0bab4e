package com.evverel.sfc.feature.globalposition

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.evverel.sfc.navigation.DESTINATION_KEY
import com.evverel.sfc.navigation.Destination
import globalposition.GlobalPositionFragmentBase
import globalposition.MainActivityContract
import session.GigyaRepository

/**
 * The financial host's way into the section's Compose screens: it opens MainActivity on the global
 * position with the host's arguments, and the host closes when the section comes back.
 */
class GlobalPositionFragment : GlobalPositionFragmentBase<ViewBinding>() {

    lateinit var gigyaRepository: GigyaRepository

    private val section = registerForActivityResult(MainActivityContract()) { activity?.finish() }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        val root = FrameLayout(inflater.context)
        return ViewBinding { root }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once only: a host recreated while the section is open gets the section's result instead.
        if (savedInstanceState == null) {
            section.launch(Bundle(arguments ?: Bundle()).apply {
                putString(DESTINATION_KEY, Destination.GlobalPositionScreen.route)
            })
        }
    }
}
