/*
 * Shows the shop list Compose screen under a toolbar and turns the screen's callbacks into
 * activity navigation. In onCreate, the intent extras reach the view model in setupContent before
 * any composition reads its state. Both the toolbar arrow and system back end in finish(). Catalog
 * navigation goes through the injected navigator factory, and the toys-letter navigation builds an
 * explicit intent that carries the chosen products.
 */
package com.evverel.renmebex.features.shoplist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.ComposeToolbarBinding
import com.evverel.core.domain.model.shoplist.ShopListProduct
import com.evverel.renmebex.features.toysletter.ToysLetterActivity
import app.navigation2.ActivityNavigator.ActivityNavigatorFactory
import app.navigation2.Destination2

class ShopListActivity : ShopListBaseActivity<ComposeToolbarBinding>() {

    /**
     * Read only in navigateCatalogs; if it is still unassigned at that point, the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: ActivityNavigatorFactory

    /**
     * The viewModels() delegate scopes the instance to this activity, so it survives configuration
     * changes while onCreate runs again.
     */
    private val viewModel: ShopListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        registerBackCallback()
        setupContent()
        applyEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so coming back from the toys-letter screen
        // records another screen view.
        viewModel.trackScreenView()
    }

    override fun createBinding() = ComposeToolbarBinding.inflate(layoutInflater)

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The arrow goes through the dispatcher so it runs the same callback as system back.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    private fun setupContent() {
        // Extras may be null when the intent was built with null extras, and this runs again on
        // every recreation.
        viewModel.setExtras(intent.extras)
        binding.composeView.setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    ShopListScreen(
                        viewModel = viewModel,
                        navigateToCatalogs = ::navigateCatalogs,
                        onBackClick = ::finish,
                        navigateToToysLetter = ::navigateToToysLetter
                    )
                }
            }
        }
    }

    private fun navigateCatalogs() {
        // The origin flag is saved before leaving, and finish() removes this screen so back from
        // the catalogs does not return here.
        viewModel.saveComeFromShopList()
        navigator.createNavigator(Destination2.CatalogActivity).navigate(this, null)
        finish()
    }

    private fun navigateToToysLetter(productList: List<ShopListProduct>) {
        Intent(this, ToysLetterActivity::class.java).apply {
            // The list is copied into an ArrayList because the extra API requires one; the
            // receiving activity must read the same "toys_list" key.
            putParcelableArrayListExtra("toys_list", ArrayList(productList))
        }.also(::startActivity)
    }

    private fun applyEdgeToEdge() {
        // The standard toolbar height in pixels, before the status-bar inset is added.
        val actionBarHeight: Int = resources.getDimensionPixelSize(
            androidx.appcompat.R.dimen.abc_action_bar_default_height_material
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
                val statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                // systemBars covers the navigation bar, so the bottom padding keeps content above
                // it.
                val paddingInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.setPadding(0, 0, 0, paddingInsets.bottom)

                binding.toolbar.run {
                    // For example, a 168px bar with a 72px status inset becomes 240px tall, and
                    // the 72px top padding keeps the icons below the status bar.
                    layoutParams.height = actionBarHeight + statusInsets.top
                    layoutParams = layoutParams // Causes re-layout
                    setPadding(paddingLeft, statusInsets.top, paddingRight, paddingBottom)
                }

                // The insets are returned unconsumed so child views still receive them.
                return windowInsets
            }
        })
    }

    companion object {
        /**
         * With null extras the intent carries none, and the view model then receives null.
         */
        fun createIntent(context: Context, extras: Bundle?) =
            Intent(context, ShopListActivity::class.java).apply {
                extras?.let(::putExtras)
            }
    }
}
