/*
 * Opens the turn-service screen. A caller first attaches a fragment manager; show then puts a new
 * TurnServiceFragment into the turn_container view, with the mall id and title of an Intent2 in
 * its arguments. The fragment reads those arguments back and gets TurnServicePresenter from the
 * app component through a view model provider. It hands the presenter, mall id and title to the
 * compose ShopTurnsScreen, beside an info sheet that can open the app's notification settings.
 */
package com.vellarix.crfmobile.store.views

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.cheque2.ShopTurnsScreen
import app.cheque2.TurnSheet
import app.di.AppComponent
import app.dorrelor.TurnServicePresenter
import com.vellarix.crfmobile.R
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch

/** What the turn screen is opened with: the mall whose services are shown and the screen title. */
data class Intent2(val turnServiceMallId: String?, val title: String) {
    /**
     * create only calls the constructor, and Intent2.factory is this same object.
     */
    object Factory {
        fun create(turnServiceMallId: String?, title: String): Intent2 = Intent2(turnServiceMallId, title)
    }

    companion object {
        val factory = Factory
    }
}

/** Shows the turn screen in the activity's container through the fragment manager it is attached to. */
class TurnComponentManager {

    /**
     * Null until attach is called; the manager is held as given.
     */
    private var fragmentManager: FragmentManager? = null

    fun attach(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun show(intent: Intent2) {
        // Without an earlier attach, show returns and nothing is shown.
        val manager = fragmentManager ?: return
        // replace drops any fragment already in turn_container. commitAllowingStateLoss lets this
        // run after the activity has saved its state, but then the change can be lost if the
        // activity is recreated.
        manager.beginTransaction()
            .replace(R.id.turn_container, TurnServiceFragment.newInstance(intent), TurnServiceFragment.TAG)
            .commitAllowingStateLoss()
    }
}

/** The turn screen's host: ShopTurnsScreen for the mall id and title it was opened with, and its info sheet. */
class TurnServiceFragment : Fragment() {

    /**
     * Both read the arguments on each access; a missing argument or a stored null mall id gives
     * null.
     */
    val mallId: String? get() = arguments?.getString(ARG_MALL_ID)
    val title: String? get() = arguments?.getString(ARG_TITLE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_turn_compose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = title
        val component = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // The provider keeps one presenter per fragment across configuration changes; the
        // initializer asks the component for a new one only when none is stored yet.
        val presenter = ViewModelProvider(this, viewModelFactory { initializer { component.turnServicePresenter() } })[TurnServicePresenter::class.java]
        view.findViewById<ComposeView>(R.id.composeViewTurn).setContent {
            // Starts hidden and is remembered, so it keeps its state across recompositions.
            val infoSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            Box {
                // The mall id is passed as the screen's serviceId. showInfo opens the sheet from a
                // coroutine because showing it animates and suspends.
                ShopTurnsScreen(presenter = presenter, serviceId = mallId, mallName = title,
                    showInfo = { scope.launch { infoSheet.show() } })
                // The info sheet offers the notification settings while the app's notifications are off.
                TurnSheet(notificationsOn = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(),
                    state = infoSheet,
                    onEnableNotifications = {
                        startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
                    })
            }
        }
    }

    companion object {
        const val TAG = "TurnServiceFragment"
        private const val ARG_MALL_ID = "turnServiceMallId"
        private const val ARG_TITLE = "title"

        /**
         * A null mall id is stored as null, and mallId reads it back as null.
         */
        fun newInstance(intent: Intent2) = TurnServiceFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MALL_ID, intent.turnServiceMallId)
                putString(ARG_TITLE, intent.title)
            }
        }
    }
}
