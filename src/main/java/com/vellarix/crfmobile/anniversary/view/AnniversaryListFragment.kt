/*
 * Shows the anniversary gift list, which is fetched through the injected AnniversaryViewModel and
 * drawn by GiftListAdapter. onViewCreated sets up the views, then subscribes to the view model's
 * state, then starts the load, so the adapter exists before the first result arrives. Tapping a
 * gift logs an analytics event. It then opens the coupon detail for gifts already opened, or the
 * opening animation for the rest.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.ClubAnniversaryEvent
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.anniversary.GiftListAdapter
import app.anniversary2.AnniversaryViewModel
import app.binding2.FragmentListAnniversaryBinding
import app.coupon2.loadImageIfNotEmpty
import coupon2.readAssetText
import app.coupon2.setBackgroundFromUrl
import app.network2.Resource
import com.vellarix.crfmobile.model.anniversary.AnniversaryResponse
import com.vellarix.crfmobile.model.anniversary.GiftList
import javax.inject.Inject

class AnniversaryListFragment: AnniversaryListInjectedFragment() {

    /**
     * Must be set before onViewCreated, because setupViews reads the background, logo and text
     * from it at once.
     */
    @Inject
    lateinit var presenter: AnniversaryViewModel
    private lateinit var binding: FragmentListAnniversaryBinding
    private lateinit var adapter: GiftListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListAnniversaryBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including each return from the gift screens.
        activity?.let {
            AnalyticsTracker.sendListActionEvent(
                it,
                ClubAnniversaryEvent.CLUB_ANNIVERSARY_CALENDAR,
                ""
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observePresenter()
        loadGifts()
    }

    private fun setGiftList(data: AnniversaryResponse) {
        // A null giftList empties the list instead of keeping the old items.
        adapter.setListItems(data.giftList ?: listOf())
    }

    fun onClickAdapterItem(data: GiftList) {
        activity?.let {
            // The label joins the first coupon text and the coupon code with "_". For example,
            // text "Gift" and code "X1" give "Gift_X1". With no text the label starts with "_",
            // and a null code is printed as "null".
            AnalyticsTracker.sendListActionEvent(
                it,
                ClubAnniversaryEvent.CLUB_ANNIVERSARY_COUPON,
                (data.coupon?.couponTexts?.getOrNull(0)?.text ?: "") + "_" + data.coupon?.couponCode
            )
        }
        findNavController().navigate(getGiftDirections(data))
    }

    private fun getGiftDirections(data: GiftList): NavDirections {
        // Only an explicit true skips the animation; false and null both open it.
        return if (data.giftOpened == true) {
            AnniversaryListFragmentDirections.actionToAnniversaryCouponDetail(data)
        } else {
            AnniversaryListFragmentDirections.actionToAnniversaryAnimation(data)
        }
    }

    private fun showError() {
        binding.descriptionLayout.visibility = View.GONE
        binding.errorView.root.visibility = View.VISIBLE
    }

    private fun setupViews() {
        // Starts empty so the view can render before data arrives; setListItems fills it later.
        adapter = GiftListAdapter(listOf(), this::onClickAdapterItem)
        binding.recyclerView.adapter = adapter
        binding.root.setBackgroundFromUrl(presenter.getBackgroundUrl())
        binding.logoImage.loadImageIfNotEmpty(requireContext(), presenter.getLogoUrl())
        // Literal "\n" sequences in the text are turned into line breaks
        binding.anniversaryText.text = presenter.getTextUrl().replace("\\n", " \n  ")

        binding.errorView.button.setOnClickListener { activity?.finish() }
    }

    private fun observePresenter() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // not touched afterwards.
        presenter.getAnniversaryState().observe(viewLifecycleOwner) { result ->
            handleState(result)
        }
    }

    private fun handleState(result: Resource<*>) {
        when (result) {
            is Resource.Loading -> showLoading()
            is Resource.Success<*> -> {
                (result.data as AnniversaryResponse?)?.let { setGiftList(it) }
                // Runs even when data is null, so loading ends without the list changing.
                hideLoading()
            }
            is Resource.Failure -> {
                showError()
                hideLoading()
            }
        }
    }

    /**
     * onViewCreated calls this without arguments, so the network path is used. Passing true
     * instead feeds a bundled JSON mock-up to parseResponse, and a missing or empty file produces
     * no update.
     */
    private fun loadGifts(fromAssets: Boolean = false) {
        if (fromAssets) {
            readAssetText(requireContext(), "mockups/anniversary_list.json")?.let {
                if (it.isNotEmpty()) presenter.parseResponse(it)
            }
        } else {
            presenter.fetchAnniversary()
        }
    }
}
