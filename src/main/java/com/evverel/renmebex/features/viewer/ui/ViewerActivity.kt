/*
 * Shows a viewer screen for one brochure. onCreate makes the status bar transparent with dark
 * icons, pads the root for the bottom system bar and shows a progress bar. It then reads the
 * extras that createIntent writes, builds the URL and hands it to a Compose ViewerScreen inside a
 * Scaffold. The progress bar stays up until ViewerScreen calls drawerClick, which hides it. Back
 * finishes the activity and info opens the shop list.
 */
package com.evverel.renmebex.features.viewer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding.ComposeProgressBinding
import javax.inject.Inject
import app.navigation2.Destination2
import app.navigation2.ActivityNavigator.ActivityNavigatorFactory

class ViewerActivity :
    ViewerBaseActivity<ComposeProgressBinding>() {

    private val viewModel: ViewerViewModel by viewModels()

    /**
     * Used only by infoClick to open the ShopList destination.
     */
    @Inject
    lateinit var navigator: ActivityNavigatorFactory

    override fun createBinding() = ComposeProgressBinding.inflate(layoutInflater)

    /**
     * The suppression covers window.statusBarColor, which is deprecated on newer platform levels.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.Transparent.toArgb()
        val windowInsetsController =
            WindowInsetsControllerCompat(window, binding.root)
        windowInsetsController.isAppearanceLightStatusBars = true
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) {view, windowInsets -> applyBottomInset(view, windowInsets) }
        showProgressBar()

        val intent = intent.extras
        if (intent != null) {
            val urlViewer = intent.getString("urlViewer") ?: ""
            // Without a URL template the method returns here, so the progress bar stays visible
            // and no viewer content is set.
            if (urlViewer.isEmpty()) return

            val storeId = intent.getString("storeId")
            val brochureId = intent.getString("brochureId")

            // urlViewer is a format template filled with storeId and then brochureId. For example,
            // "a/%s/b/%s" with "7" and "42" gives "a/7/b/42". A missing id is formatted as the
            // text "null".
            val url = String.format(urlViewer, storeId, brochureId)
            val title = intent.getString("title") ?: ""

            // A missing brochureId reaches ViewerScreen as an empty string, even though the URL
            // above formatted it as "null".
            showViewer(url, title, brochureId ?: "")
        }
    }

    private fun showProgressBar() { binding.progressBar.visibility = View.VISIBLE }
    private fun hideLoading() { binding.progressBar.visibility = View.GONE }

    private fun showViewer(url: String, title: String, brochureId: String) {
        binding.composeView.setContent {
            Scaffold(
                modifier = Modifier.statusBarsPadding()
            ) { innerPadding ->
                ViewerScreen(
                    url = url,
                    title = title,
                    drawerClick = ::hideLoading,
                    backClick = { finish() },
                    infoClick = {
                        navigator.createNavigator(Destination2.ShopList).navigate(this@ViewerActivity, null)
                    },
                    brochureId = brochureId,
                    innerPadding = innerPadding
                )
            }
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            storeId: String,
            brochureId: String,
            urlViewer: String,
            title: String
        ): Intent {

            // These keys must match the ones onCreate reads. A mismatched urlViewer key makes
            // onCreate return early.
            val intent = Intent(context, ViewerActivity::class.java)
            intent.putExtra("storeId", storeId)
            intent.putExtra("brochureId", brochureId)
            intent.putExtra("urlViewer", urlViewer)
            intent.putExtra("title", title)
            return intent
        }
        /**
         * Replaces all of the view's padding with only the bottom system-bar inset. It returns the
         * insets unchanged rather than consuming them.
         */
        private fun applyBottomInset(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            view.setPadding(0, 0, 0, windowInsets
                .getInsets(WindowInsetsCompat.Type.systemBars())
                .bottom)
            return windowInsets
        }
    }

}
