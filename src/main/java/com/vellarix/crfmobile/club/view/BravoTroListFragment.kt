/*
 * Hosts the Compose client-advantages screen in a fragment whose presenter is injected. When the
 * view is created, the fragment attaches itself to the presenter, hands the presenter's screen
 * data to the host activity, and returns a ComposeView. The host must be a BravoTroListActivity,
 * because both casts throw for any other host.
 */
package com.vellarix.crfmobile.club.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.advantages.ClientAdvantagesScreen
import dashboard.ClubCardsListPresenter
import javax.inject.Inject

class BravoTroListFragment : ClubSubviewHiltBase(), ClubCardsListPresenter.BravoTroListView {

  @Inject
  public lateinit var presenter: ClubCardsListPresenter

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Attaching comes first so the presenter already has its view when getScreenData is called.
    presenter.attachView(this)
    (requireActivity() as BravoTroListActivity).setScreenData(presenter.getScreenData())
    return ComposeView(requireContext()).apply {
      setContent {
        // The special-advantages callback switches the host to its ADVANTAGES tab, and errors are
        // ignored.
        ClientAdvantagesScreen(
            specialAdvantages = { (requireActivity() as
                BravoTroListActivity).selectTab(BravoTroListActivity.Tab.ADVANTAGES) },
            onError = {},
        )
      }
    }
  }
}
