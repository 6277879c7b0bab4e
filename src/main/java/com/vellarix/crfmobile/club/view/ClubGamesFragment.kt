/*
 * Shows the club games list and opens a selected game in a deep-link screen. onCreateView inflates
 * the binding and reads the token. On a HomeActivity host, it also sets the title, hides the
 * toolbar row and the navigation, and registers a back callback that restores them. It asks for
 * the camera permission when that is not granted. onViewCreated subscribes to the presenter and
 * asks it for games, and showGames renders them. A tap on a game goes to openGame, which puts the
 * token into the game URL.
 */
package com.vellarix.crfmobile.club.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import app.banner3.GameList
import app.binding2.FragmentGamesBinding
import app.coupon2.setGone
import app.coupon2.show
import analytics2.AnalyticsTracker
import analytics3.ClubScreen
import app.barcode.StringFormatter
import club.Game
import club.telsanor.GamesPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList

@AndroidEntryPoint
class ClubGamesFragment : ClubGamesFragmentHiltBase(), GamesPresenter.GamesView {

    lateinit var binding: FragmentGamesBinding
    /**
     * Set from the "token" argument in onCreateView. It is an empty string when the arguments or
     * the key are missing.
     */
    lateinit var token: String

    @Inject
    lateinit var presenter: GamesPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is subscribed before fetchGames is called, so it is already registered when a
        // result is delivered.
        presenter.subscribeView(this, viewLifecycleOwner.lifecycle)
        presenter.fetchGames()
    }

    override fun showGames(games: ImmutableList<Game>) {
        // Each call replaces the whole Compose content, so the latest game list is the one
        // displayed.
        binding.gamesComposeView.setContent {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                topBar = { },
                bottomBar = { },
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    // openGame is passed as the selection callback and receives the game's URL
                    // string.
                    GameList(games, ::openGame)
                }
            }
        }
    }

    private fun registerBackCallback() {
        // The callback is enabled from the start and added with viewLifecycleOwner, so it catches
        // back presses only while this view exists and is removed with it.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Undoes what onCreateView did on a HomeActivity host by showing the toolbar row again and
     * restoring the navigation. On any other host it does nothing.
     */
    private fun goBack() {
        val activity = getActivity()
        if (activity is HomeActivity) {
            val toolbar = activity.homeBinding().toolbarCar.linearLayout4
            toolbar.show()
            (requireActivity() as HomeActivity).restoreNavigation()
        }
    }

    private fun openGame(url: String) {
        // String.format fills the URL's format specifiers with the token. For example, "play?t=%s"
        // with token "abc" becomes "play?t=abc". A URL with no specifier passes through unchanged.
        val callback = String.format(url, token)
        DeepLinkActivity.createActivity(
            context,
            callback,
            "",
            getString(R.string.club_gaming_title)
        )
        // The path is taken from the unformatted URL, so the token does not appear in the
        // analytics event.
        val path = StringFormatter.extractPath(url)
        AnalyticsTracker.sendButtonClickEvent(
            path,
            "button/app_external"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGamesBinding.inflate(layoutInflater)
        token = arguments?.getString("token", "") ?: ""
        // activity.let runs even when activity is null. The is check then skips the block.
        activity.let { it ->
            if (it is HomeActivity) {
                it.setToolbarTitle(getString(R.string.club_gaming_title))
                val toolbar = it.homeBinding().toolbarCar.linearLayout4
                // goBack reverses this hiding of the toolbar row and the navigation.
                toolbar.setGone()
                it.setNavigationVisible(false)
                // The back callback is registered only on a HomeActivity host, where there is
                // toolbar state to restore.
                registerBackCallback()
            }
        }
        val currentContext = context
        // The permission is requested when it is not granted, and also when the context is null.
        if (currentContext == null || ContextCompat.checkSelfPermission(currentContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
        }
        return binding.root
    }

    private fun requestCameraPermission() {
        // request code 1 identifies the camera permission request
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            1
        )
    }

    override fun onResume() {
        super.onResume()
        // The club screen event is sent on every resume, but only while an activity is attached.
        activity?.let { AnalyticsTracker.sendClubScreenEvent(it, ClubScreen.CLUB_VIDEOGAME) }
    }
}
