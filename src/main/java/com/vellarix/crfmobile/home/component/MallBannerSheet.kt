/*
 * Shows a mall banner as a bottom sheet whose buttons run caller-supplied callbacks. onCreateView
 * inflates the binding, wires the clicks, then collects the repository's state flow for as long as
 * the view lives. Each emitted state goes to a new ZensaTecBinder, which rewrites the sheet's
 * views and favouriteEnabled. Every action button runs its callback and then dismisses the sheet.
 * zensaTecRepository must be assigned before the view is created.
 */
package com.vellarix.crfmobile.home.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.binding2.FragmentHomeLocationBottomSheetBinding
import zensatec.ZensaTecRepository

class MallBannerSheet(
    private val context: Context? = null,
    private val onClickSearch: () -> Unit = {},
    private val onClickButton: () -> Unit = {},
    private val onClickFavourite: () -> Unit = {}
) : BaseMallBottomSheet() {
    // Read in onCreateView through observeZensaTec, so an unassigned value throws
    // UninitializedPropertyAccessException there.
    lateinit var zensaTecRepository: ZensaTecRepository
    // Set only in onCreateView; setPinImage and ZensaTecBinder write through it and need that to
    // have run.
    lateinit var binding: FragmentHomeLocationBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (a turned phone, a restored process) has lost the caller's
        // callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Starts true and is only ever set to false, by ZensaTecBinder; nothing in this class reads
     * it.
     */
    var favouriteEnabled = true


    private fun bindClickListeners(
        onClickSearch: () -> Unit,
        onClickButton: () -> Unit,
        favouriteClick: () -> Unit
    ) {
        binding.bannerLayout.setOnClickListener(::ignoreClick)
        // The callback runs before dismiss, so it still sees the sheet attached.
        binding.searchOtherShop.setOnClickListener { onSearchClicked(onClickSearch, this) }
        binding.switchMalls.setOnClickListener { onButtonClicked(onClickButton, this) }
        binding.icClose.setOnClickListener { onCloseClicked(this) }
        binding.setFavourite.setOnClickListener { onFavouriteClicked(favouriteClick, this) }
    }

    // Swallows clicks on the banner itself
    private fun ignoreClick(view: View) {}

    private fun onSearchClicked(onClickSearch: () -> Unit, sheet: MallBannerSheet) {
        onClickSearch()
        sheet.dismiss()
    }

    private fun onButtonClicked(onClickButton: () -> Unit, sheet: MallBannerSheet) {
        onClickButton()
        sheet.dismiss()
    }

    private fun onCloseClicked(sheet: MallBannerSheet){
        sheet.dismiss()
    }
    private fun onFavouriteClicked(favouriteClick: () -> Unit, sheet: MallBannerSheet) {
        favouriteClick()
        sheet.dismiss()
    }

    private fun observeZensaTec(context: Context) {
        // Tied to the view's lifecycle, so collection stops when the view is destroyed and no
        // state is bound onto a discarded binding.
        viewLifecycleOwner.lifecycleScope.launch {
            zensaTecRepository.state
                .collectLatest {
                    ZensaTecBinder(this@MallBannerSheet, context).bind(it)
                }
        }
    }

    fun setPinImage(res: Int) {
        binding.bannerIcon.setImageResource(res)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring both
        // parameters.
        binding = FragmentHomeLocationBottomSheetBinding.inflate(layoutInflater)
        bindClickListeners(onClickSearch, onClickButton, onClickFavourite)
        // A context passed to the constructor wins; otherwise the fragment's attached context is
        // used.
        observeZensaTec(context ?: requireContext())
        return binding.root
    }
}
