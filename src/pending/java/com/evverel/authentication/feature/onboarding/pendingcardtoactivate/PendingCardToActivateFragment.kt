/*
 * Shows the user's cards in a horizontal pager and reacts to the states a view model emits. Each
 * state from uiState goes through receiveState: RenderCards fills the adapter, builds the pager
 * and reveals the content, while the other states start activities, navigate or show an error.
 * Button taps send actions back to the view model. Selecting a page swaps the screen texts
 * according to that card's type. The lateinit adapter is read without a check, so reading it
 * before it is assigned throws.
 */
package com.evverel.authentication.feature.onboarding.pendingcardtoactivate

import cards.CardItemType
import router.AppRouter
import navargs.NavArgsEncoder
import resources.AppDimens
import app.resources.AppStrings
import databinding.FragmentPendingCardToActivateBinding
import base.BaseFragment
import ui.CardPagerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PendingCardToActivateFragment :
    BaseFragment<FragmentPendingCardToActivateBinding>() {

    lateinit var adapter: CardPagerAdapter

    private val viewModel by viewModels<PendingCardToActivateViewModel>()

    override fun inflateBinding(inflater: LayoutInflater) = FragmentPendingCardToActivateBinding.inflate(layoutInflater)

    override fun onRetry() {
        viewModel.onAction(PendingCardAction.Retry)
    }

    /**
     * flowWithLifecycle collects only while the lifecycle is at least CREATED and cancels the
     * collection below that state, so states are handled from creation until the fragment is
     * destroyed.
     */
    override fun launchStateCollector(): Job {
        return lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { state ->
                    receiveState(state)
                }
        }
    }

    override fun setupClickListeners() {
        binding.btnContinue.setOnClickListener {
            // Continue sends the card shown on the current page, taken from the adapter by the
            // pager's current index.
            val pos = binding.viewPager.currentItem
            viewModel.onAction(PendingCardAction.ActivateCard(adapter.items[pos]))
        }

        binding.btnLater.setOnClickListener {
            viewModel.onAction(PendingCardAction.Dismiss)
        }
    }

    override fun getNavDirections(): NavDirections = PendingCardNavigation.toHome()

    private fun setupViewPager() {
        val px = resources.getDimensionPixelOffset(AppDimens.width_base_one)
        val py = resources.getDimensionPixelOffset(AppDimens.height_base_onetwo)
        // This is the distance each page is shifted per unit of page offset. For example, a 1080
        // px wide screen with offsets of 48 and 96 px gives 936 px.
        val itemWidth = resources.displayMetrics.widthPixels - px - py

        binding.viewPager.apply {
            // Keeping every card attached off screen lets the neighbouring pages be drawn beside
            // the current one once the transformer pulls them inward.
            offscreenPageLimit = adapter.itemCount
            setPageTransformer { page, offset ->
                applyPageTransform(itemWidth, page, offset)
            }
            this.adapter = this@PendingCardToActivateFragment.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(pos: Int) {
                    super.onPageSelected(pos)
                    updateForPosition(pos)
                }
            })
        }
    }

    private fun updateForPosition(pos: Int) {
        val item = adapter.items[pos]
        // Only DualActionStatus cards get the pending texts. The other three types share the
        // active texts.
        when (item.type) {
            is CardItemType.SingleActionStatus -> showActiveTexts()
            is CardItemType.DualActionStatus -> showPendingTexts()
            is CardItemType.ActiveStatus -> showActiveTexts()
            is CardItemType.ReadOnlyStatus -> showActiveTexts()
        }
    }

    // Pulls neighbouring pages inwards so they show beside the current one
    private fun applyPageTransform(width: Int, page: View, position: Float) {
        // A page one position to the right (offset 1) with width 936 moves 936 px to the left. A
        // page at offset -1 moves the same distance to the right.
        page.translationX = position * -width
    }

    private fun receiveState(state: UiState) {
        when (state) {
            is UiState.RenderCards -> renderCards(state)
            is UiState.OpenActivity -> openActivityWithPayload(state)
            is UiState.NavigateToHome -> navigateToHome(state)
            is UiState.NavigateToHomeAndFinish -> navigateToHomeAndFinish(state)
            is UiState.NavigateToPayment -> navigateToPayment(state)
            is UiState.Dismissed -> handleDismissed(state)
        }
    }

    private fun renderCards(state: UiState.RenderCards) {
        // The items are submitted before the pager is set up, because setupViewPager reads
        // adapter.itemCount for the off-screen limit.
        adapter.submitItems(state.cards)
        setupViewPager()
        showContent()
    }

    private fun showPendingTexts() {
        binding.tvTitle.text = getString(AppStrings.pending_card_activate_title)
        binding.tvDescription.text = getString(AppStrings.pending_card_activate_desc1)
        binding.tvAddMoney.text = getString(AppStrings.pending_card_button_add_money)
        binding.tvLater.text = getString(AppStrings.pending_card_button_later)
        // The pending layout hides the second description and the card image. showActiveTexts sets
        // them again and makes them visible.
        binding.tvDescription2.visibility = View.GONE
        binding.ivCard.visibility = View.GONE
    }

    private fun showActiveTexts() {
        binding.tvTitle.text = getString(AppStrings.pending_card_ready_title)
        binding.tvDescription.text = getString(AppStrings.pending_card_activate_desc)
        binding.tvAddMoney.text = getString(AppStrings.pending_card_button_transfer)
        binding.tvLater.text = getString(AppStrings.pending_card_button_later2)
        binding.tvDescription2.text = getString(AppStrings.pending_card_ready_desc)
        binding.tvDescription2.visibility = View.VISIBLE
        binding.ivCard.visibility = View.VISIBLE
    }

    private fun navigateToHome(state: UiState.NavigateToHome) {
        try {
            // startActivity throws if no activity matches the intent. The catch logs the failure,
            // and in that case the host activity is not finished.
            startActivity(AppRouter.openHome())
            activity?.finish()
        } catch (e: Exception) {
            Log.e("Router exception", "Activity not found")
        }
    }

    private fun openActivityWithPayload(state: UiState.OpenActivity) {
        try {
            // The payload is passed on unchanged, together with a fixed string argument.
            val intent = AppRouter.openActivity(state.payload, "OGONE")
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("Router exception", "Activity not found")
        }
    }

    private fun navigateToHomeAndFinish(state: UiState.NavigateToHomeAndFinish) {
        try {
            startActivity(AppRouter.openHome())
            activity?.finish()
        } catch (e: Exception) {
            Log.e("Router exception", "Activity not found")
        }
    }

    private fun navigateToPayment(state: UiState.NavigateToPayment) {
        // The payload is encoded with NavArgsEncoder so it can travel as a navigation argument
        // alongside the fixed string.
        findNavController().navigate(
            PendingCardNavigation.toPayment(
                "MKPAY",
                NavArgsEncoder.encode(state.payload)
            )
        )
    }

    private fun handleDismissed(state: UiState.Dismissed) {
        // A Dismissed state shows the base fragment's error view rather than leaving the screen.
        showError()
    }
}
