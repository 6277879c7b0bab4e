/*
 * Shows partner categories as a row of filters above a two-column grid of the chosen category's
 * partners, and opens a partner's image or PDF in place of the list. Data arrives through
 * onPartnersLoaded, either from initView reading the host PartnersActivity or from a direct call.
 * That load stores the response that onCategorySelected later reads, so it must run before any
 * category click. While showingPdf is set by onPartnerClick, the back callback restores the list
 * instead of finishing the activity.
 */
package com.vellarix.crfmobile.partners.view

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.partners.CategoriesFilter
import app.binding2.PartnersListBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.loadPdf as loadPdfFile
import app.coupon2.setGone
import app.coupon2.show as setVisible
import com.vellarix.crfmobile.model.partners.CategoriesResponse
import com.vellarix.crfmobile.model.partners.Partner
import partnerlist.CategoriesAdapter
import partnerlist.PartnersAdapter

class PartnersFragment : PartnersFragmentBase(),
    PartnersAdapter.PartnerClickListener, CategoriesAdapter.CategoryClickListener {

    lateinit var binding: PartnersListBinding
    lateinit var partnersAdapter: PartnersAdapter
    lateinit var adapterFilters: CategoriesAdapter
    private lateinit var categoriesResponse: CategoriesResponse
    /**
     * True while an image or PDF covers the list. Either content branch of onPartnerClick sets it,
     * and hidePdfOrFinish clears it.
     */
    private var showingPdf = false
    private var columnCount = 2
    private var bindingInitialized = false
    private var backCallback: OnBackPressedCallback? = null

    override fun createView(): View {
        // The binding is inflated once and reused, so a second createView call returns the
        // same root instead of a fresh layout.
        if (!bindingInitialized) {
            bindingInitialized = true
            binding = PartnersListBinding.inflate(layoutInflater)
        }
        return binding.root
    }

    override fun initView() {
        (activity as? PartnersActivity)?.getCategoriesResponse()?.let { onPartnersLoaded(it) }
    }

    fun onPartnersLoaded(partners: CategoriesResponse) {
        val activity = (activity as? PartnersActivity)
        // index and selectedPosition come from the same call, so the highlighted filter and the
        // listed category match. With no PartnersActivity, both fall back to 0.
        val index = activity?.getSelectedPosition() ?: 0
        val selectedPosition = activity?.getSelectedPosition() ?: 0
        hideLoading()
        categoriesResponse = partners
        val listCategories = partners.categories.map { group ->
            CategoriesFilter(group.name)
        }
        // The position must lie within the category list: an empty list or an index past its end
        // throws IndexOutOfBoundsException here.
        listCategories[index].selected = true
        setupFilterAdapter(listCategories)
        showCategory(partners, selectedPosition)
    }

    private fun setToolbarTitle() {
        showToolbarTitle(activity, getString(R.string.club_telsanor_title_partners))
    }

    private fun setupFilterAdapter(filters: List<CategoriesFilter>) {
        adapterFilters = CategoriesAdapter(filters, requireContext(), this)
        binding.partnersTypeList.apply {
            adapter = adapterFilters
        }
    }

    private fun showCategory(itemList: CategoriesResponse, pos: Int) {
        val list = itemList.categories[pos].partners

        partnersAdapter = PartnersAdapter(list, requireContext(), this)

        binding.partnersList.apply {
            layoutManager = GridLayoutManager(activity, columnCount)
            adapter = partnersAdapter
        }
    }

    /**
     * Reads categoriesResponse and updates the existing partnersAdapter instead of building a new
     * one, so onPartnersLoaded must have run first.
     */
    override fun onCategorySelected(position: Int) {
        (activity as? PartnersActivity)?.onCategoryClicked(position)

        //Update filters
        val newListFilters: List<CategoriesFilter> = categoriesResponse.categories.mapIndexed { _, group ->
            CategoriesFilter(group.name)
        }
        // Filters are rebuilt from scratch so only the clicked one is selected; for example,
        // clicking position 2 after 0 leaves just entry 2 selected.
        newListFilters[position].selected = true
        adapterFilters.setItems(newListFilters)

        //Update categories
        partnersAdapter.setPartners(categoriesResponse.categories[position].partners)
    }

    override fun onPartnerClick(partner: Partner, position: Int) {
        (activity as? PartnersActivity)?.onPartnerClicked(position)
        val url = partner.url
        // A null or blank URL, or one matching no known extension, goes to openPartner on the
        // activity.
        if (url != null && url.isNotBlank()) {
            when {
                // Matching is by substring anywhere in the URL, and image extensions are tested
                // first, so a URL containing both .jpg and .pdf is shown as an image.
                url.contains(".png") || url.contains(".jpg") -> {
                    setVisible(binding.imageView)
                    binding.imageView.loadImage(url)
                    setGone(binding.idScroll)
                    showingPdf = true
                    (activity as? PartnersActivity)?.onPartnerContentShown(partner)
                }
                url.contains(".pdf") -> {
                    // The PDF view is made visible at once while loading continues; loadPdf
                    // manages the activity's loading indicator.
                    loadPdf(url)
                    setGone(binding.idScroll)
                    setVisible(binding.pdfView)
                    showingPdf = true
                    (activity as? PartnersActivity)?.onPartnerContentShown(partner)
                }
                else -> {
                    (activity as? PartnersActivity)?.openPartner(partner)
                }
            }
        } else {
            (activity as? PartnersActivity)?.openPartner(partner)
        }
    }

    /**
     * Shows the activity's loading indicator, and both callbacks hide it; the error callback also
     * reports FailureType.OTHER_ERROR.
     */
    private fun loadPdf(url: String) {
        (activity as? PartnersActivity)?.showLoading()
        url.loadPdfFile(
            requireContext(),
            binding.pdfView,
            // on error
            {
                (activity as? PartnersActivity)?.hideLoading()
                (activity as? PartnersActivity)?.showFailure(FailureType.OTHER_ERROR)
            },
            // on loaded
            {
                (activity as? PartnersActivity)?.hideLoading()
            }
        )
    }

    /**
     * Registered on every onResume with the view lifecycle owner; the previous callback is removed
     * first, so only one is active.
     */
    private fun registerBackCallback() {
        backCallback?.remove()
        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hidePdfOrFinish()
            }
        }
        backCallback = callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun hidePdfOrFinish() {
        // A back press while content is open hides both the image and PDF views and restores the
        // scroll list; the next press finishes the activity.
        if (showingPdf) {
            setVisible(binding.idScroll)
            setGone(binding.imageView)
            setGone(binding.pdfView)
            showingPdf = false
            return
        }
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle()
        registerBackCallback()
    }
}
