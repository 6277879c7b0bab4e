/*
 * Shows a Compose letter screen for products handed over in the launching intent, hosted in a
 * ComposeView from the binding. onCreate reads the list and passes it, with the view model, to
 * ToysLetterScreen, whose back callback finishes the activity.
 */
package com.evverel.renmebex.features.toysletter

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evverel.core.domain.model.shoplist.ShopListProduct
import app.ui.binding.ComposeViewBinding
import app.navigation2.ActivityNavigator

class ToysLetterActivity : ToysLetterBaseActivity<ComposeViewBinding>() {

    companion object {}

    lateinit var toysLetterDependency: ActivityNavigator.ActivityNavigatorFactory

    /**
     * The viewModels delegate creates this lazily on first access, scoped to the activity, so it
     * survives configuration changes.
     */
    private val viewModel: ToysLetterViewModel by viewModels()

    override fun createBinding(): ComposeViewBinding {
        return ComposeViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty list, so the screen opens with no products
        // instead of failing.
        val toysList = intent.getParcelableArrayListExtra<ShopListProduct>("toys_list") ?: emptyList()
        showToys(toysList)
    }

    private fun showToys(products: List<ShopListProduct>) {
        // Calling setContent again replaces any earlier composition.
        binding.composeView.setContent {
            Scaffold(
                modifier = Modifier.statusBarsPadding(),
                topBar = {},
                bottomBar = {}
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Scaffold's inner padding keeps the screen inside the area the bars
                    // reserve.
                    ToysLetterScreen(
                        viewModel = viewModel,
                        toysList = products,
                        onBackClicked = { finish() }
                    )
                }
            }
        }
    }

}
