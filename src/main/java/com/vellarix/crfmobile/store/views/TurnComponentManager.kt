package com.vellarix.crfmobile.store.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vellarix.crfmobile.R

/** What the turn screen is opened with: the mall whose services are shown and the screen title. */
data class Intent2(val turnServiceMallId: String?, val title: String) {
    object Factory {
        fun create(turnServiceMallId: String?, title: String): Intent2 = Intent2(turnServiceMallId, title)
    }

    companion object {
        val factory = Factory
    }
}

/** Shows the turn screen in the activity's container through the fragment manager it is attached to. */
class TurnComponentManager {

    private var fragmentManager: FragmentManager? = null

    fun attach(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun show(intent: Intent2) {
        val manager = fragmentManager ?: return
        manager.beginTransaction()
            .replace(R.id.turn_container, TurnServiceFragment.newInstance(intent), TurnServiceFragment.TAG)
            .commitAllowingStateLoss()
    }
}

/** The turn screen's host: the mall id and title it was opened with. */
class TurnServiceFragment : Fragment() {

    val mallId: String? get() = arguments?.getString(ARG_MALL_ID)
    val title: String? get() = arguments?.getString(ARG_TITLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_turn_compose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = title
    }

    companion object {
        const val TAG = "TurnServiceFragment"
        private const val ARG_MALL_ID = "turnServiceMallId"
        private const val ARG_TITLE = "title"

        fun newInstance(intent: Intent2) = TurnServiceFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MALL_ID, intent.turnServiceMallId)
                putString(ARG_TITLE, intent.title)
            }
        }
    }
}
