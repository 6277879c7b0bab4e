/*
 * Shows one anniversary gift coupon in full, with a banner, title, code, three text blocks and a
 * QR image of the code. onViewCreated copies the navigation argument into giftList before calling
 * bindViews, because every binding step reads that field and would otherwise fall back to
 * defaults. The text blocks come from joinContentRange, which slices the coupon's content list by
 * index: 1–2 for the description, 3–6 for the sub-description and 7 onward for the conditions.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment2
import app.binding2.FragmentAnniversaryCouponDetailBinding
import app.barcode.BarcodeGenerator2
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.anniversary.GiftList

class AnniversaryCouponDetailFragment : BaseFragment2() {

    private lateinit var binding: FragmentAnniversaryCouponDetailBinding

    private val args by navArgs<AnniversaryCouponDetailFragmentArgs>()

    private var giftList: GiftList? = null

    private fun bindViews() {

        binding.banner.loadImageBasic(
            giftList?.coupon?.couponImageSquared,
            R.drawable.default_coupon
        )

        // Index 0 of couponTexts is the title; a missing coupon or an empty list yields an empty
        // string.
        binding.titleCoupon.text = giftList?.coupon?.couponTexts?.getOrNull(0)?.text.orEmpty()

        binding.codeCoupon.text = giftList?.couponCode.orEmpty()

        binding.descriptionCoupon.text =
            joinContentRange(1, 3)
                .replaceFirstChar { it.titlecase() }

        binding.subDescriptionCoupon.text =
            joinContentRange(3, 7)
                .replaceFirstChar { it.titlecase() }

        binding.qr.setImageBitmap(
            BarcodeGenerator2.qrCodeBitmapCached(
                giftList?.couponCode ?: "1",
                104
            )
        )

        // The end index of the conditions block comes from couponTexts, while joinContentRange
        // clamps it to the size of the content list.
        val size = giftList?.coupon?.couponTexts?.size ?: 0

        binding.conditionsCoupon.text =
            joinContentRange(7, size)
                .replaceFirstChar { it.titlecase() }
    }

    private fun loadGift() {
        giftList = args.data
    }

    // Joins the coupon content lines in [startRange, endRange), with the end clamped to the content size.
    private fun joinContentRange(
        startRange: Int,
        endRange: Int
    ): String {
        var result = ""
        val maxSize = giftList?.coupon?.getContent()?.size ?: 0
        val safeEndRange = if (endRange > maxSize) {
            giftList?.coupon?.getContent()?.size ?: 0
        } else {
            endRange
        }
        var last = ""
        // With content of size 5, the range (3, 7) is clamped to 5 and joins items 3 and 4 as "a
        // \n b"; the range (7, 9) runs no iterations and returns an empty string.
        for (i in startRange until safeEndRange) {
            val item = giftList?.coupon?.getContent()?.get(i)
            result += "$last$item"
            last = " \n "
        }
        // trim removes only the whitespace at the two ends of the joined text, not the separators
        // between items.
        return result.trim()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnniversaryCouponDetailBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadGift()
        bindViews()
    }

}
