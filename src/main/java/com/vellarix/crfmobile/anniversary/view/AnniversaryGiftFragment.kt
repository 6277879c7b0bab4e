/*
 * Shows an anniversary gift received through navigation arguments and applies its coupon.
 * onViewCreated copies the argument into giftList and binds the images and texts. It then starts
 * observing the presenter's coupon state and only after that calls applyCoupon, so the loading and
 * failure states that follow reach this view. The logo and background addresses come from the
 * presenter and the gift texts from couponTexts indexes 0 to 2. The button opens the coupon detail
 * screen with the same GiftList.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.anniversary2.AnniversaryCouponViewModel
import app.binding2.GiftAnniversaryBinding
import app.coupon2.loadImageBasic
import app.coupon2.setBackgroundFromUrl
import app.network2.Resource
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.anniversary.GiftList

class AnniversaryGiftFragment : AnniversaryGiftInjectedFragment() {

    private lateinit var binding: GiftAnniversaryBinding

    /**
     * Must be assigned before onViewCreated runs, since bindViews, the state observer and
     * applyCoupon all use it.
     */
    lateinit var presenter: AnniversaryCouponViewModel

    private val args by navArgs<AnniversaryGiftFragmentArgs>()

    private var giftList: GiftList? = null

    private fun loadGift() {
        giftList = args.data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = GiftAnniversaryBinding.inflate(layoutInflater)

        return binding.root
    }

    private fun bindViews() {

        binding.ivLogo.loadImageBasic(presenter.getLogoUrl())

        binding.image.loadImageBasic(
            giftList?.coupon?.couponImageSquared,
            R.drawable.default_coupon
        )

        binding.giftAnniversaryLayout.setBackgroundFromUrl(presenter.getBackgroundUrl())

        binding.tvName.text = giftList?.coupon?.couponTexts?.getOrNull(0)?.text.orEmpty()

        // Only the description gets its first character title-cased; the name and calendar texts
        // are shown as stored.
        binding.tvDescription.text =
            (giftList?.coupon?.couponTexts?.getOrNull(1)?.text.orEmpty())
                .replaceFirstChar { it.titlecase() }

        binding.tvCalendar.text = giftList?.coupon?.couponTexts?.getOrNull(2)?.text.orEmpty()

        binding.button.setOnClickListener {

            // giftList is passed as it stands, so the detail screen receives the same value,
            // including null.
            val action =
                AnniversaryGiftFragmentDirections.actionToAnniversaryCouponDetail(giftList)

            findNavController().navigate(action)
        }

    }

    private fun observeState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A Success
        // state only hides the loading indicator.
        presenter.getCouponState().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoading()
                }

                is Resource.Success -> {
                    hideLoading()
                }
                is Resource.Failure -> {
                    hideLoading()
                    showFailure(resource.failureType)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGift()
        bindViews()
        observeState()
        // A missing coupon or code sends an empty string instead of skipping the call.
        presenter.applyCoupon(giftList?.coupon?.couponCode.orEmpty())
    }
}
