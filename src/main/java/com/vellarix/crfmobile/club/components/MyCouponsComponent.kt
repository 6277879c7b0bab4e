/*
 * A ConstraintLayout view that inflates a coupon section, reads a title-visibility attribute and
 * shows a sorted coupon list in a Compose view. Callers set a Listener and call configure before
 * setItems, because the composition reads comingFrom and showCouponDate when it is built and a tap
 * calls listener.openCoupons. The companion's buildCoupons flattens an Alsavik model into one
 * list. It holds the standalone coupons first, then the qualifying multi-coupon parts. All those
 * parts share one reference code and one QR code, and the coupon codes embedded in that QR depend
 * on the ComingFrom origin.
 */
package com.vellarix.crfmobile.club.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.banner3.CouponList
import app.barcode.BarcodeGenerator2
import app.barcode.ChecksumGenerator
import app.binding2.ActionComponentBinding
import app.coupon2.logMessage
import app.coupon2.setVisibleIf
import app.resources2.StyleableIds
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment.ComingFrom
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.MultiCoupon
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MyCouponsComponent constructor (
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ActionComponentBinding
    private lateinit var listener: Listener
    private var comingFrom: ComingFrom = ComingFrom.CLUB
    private var showCouponDate = false
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    init {
        inflateBinding()
        // Index 0 of this styleable array holds the title-visibility flag, which defaults to true
        // when the layout does not set it.
        val atributesR = context.obtainStyledAttributes(
            attrs,
            StyleableIds.myCouponsComponent
        )
        val isTitleVisible = atributesR.getBoolean(
            0,
            true
        )
        // The TypedArray is recycled only after the value has been read, because reading from a
        // recycled array fails.
        atributesR.recycle()
        setTitleVisibility(isTitleVisible)
    }

    private fun showCoupons(){
        // A click before setListener has been called is silently ignored.
        if (this::listener.isInitialized) listener.onAction("SHOW_COUPONS")
    }

    private fun inflateBinding() {
        // Inflating with this as the root attaches the layout to the component itself, so the
        // binding wraps the component's own children.
        binding = ActionComponentBinding.bind(View.inflate(context, R.layout.my_coupons_component, this))
        binding.btnSeeAlls.setOnClickListener {
            showCoupons()
        }
    }

    /**
     * The title and the see-all button are always shown or hidden together.
     */
    fun setTitleVisibility(isVisible: Boolean) {
        binding.tvTittle.visibility = if (isVisible) VISIBLE else GONE
        binding.btnSeeAlls.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setTitle(text: String) {
        binding.tvTittle.text = text
    }
    fun setButtonTittleSeeAll(text: String){
        binding.actionComponentTitle.text = text
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun openCoupons(
            couponsList: List<Coupon>,
            index: Int,
            showSwitch: Boolean,
            from: ComingFrom
        )
        fun onAction(action: String)
    }


    // Sorts by priority, then by redemption end date; missing or unparsable dates go last.
    private fun sortCoupons(coupons: List<Coupon>): List<Coupon> =
        coupons.sortedWith(
            compareBy<Coupon>(
                { it.priority ?: Int.MAX_VALUE },
                { it.redemptionEndDate?.takeIf(String::isNotBlank)?.let { date ->
                    runCatching { LocalDateTime.parse(date, dateFormatter) }.getOrDefault(LocalDateTime.MAX)
                } ?: LocalDateTime.MAX }
            )
        )

    /**
     * Only comingFrom and showCouponDate are stored; they take effect the next time setItems
     * builds the composition.
     */
    fun configure(
        layoutManager: RecyclerView.LayoutManager,
        comingFrom: ComingFrom,
        showCouponDate: Boolean
    ) {
        this@MyCouponsComponent.comingFrom = comingFrom
        this@MyCouponsComponent.showCouponDate = showCouponDate
    }


    fun setItems(itemList: List<Coupon>, index: Int) {
        logMessage("setitems: ${Gson().toJson(itemList)}")
        val container = binding.container

        // An empty list hides the container and returns without calling setContent.
        if (itemList.isEmpty()) {
            container.setVisibleIf(false)
            return
        } else {
            container.setVisibleIf(true)
        }
        binding.composeView.apply {
            // The composition is disposed when the hosting view tree's lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val list = sortCoupons(itemList)
                CouponList(list, comingFrom, showCouponDate, index) {
                    // The list is sorted again so that the tapped index matches the displayed
                    // order. For priorities [3, null, 1], the displayed order is [1, 3, null], so
                    // tapping index 1 opens the priority-3 coupon.
                    listener.openCoupons(sortCoupons(itemList), it, false, comingFrom)
                }
            }
        }
    }

    companion object{


        fun buildCoupons(
            alsavik: Alsavik,
            profileId: String,
            from: ComingFrom,
        ): List<Coupon> {

            val coupons: ArrayList<Coupon> = arrayListOf<Coupon>()
            val multiCoupon = MultiCoupon().apply {
                multiCouponImageSquared = alsavik.multiCouponImage
                multicouponParts = alsavik.multiCoupon
            }

            alsavik.coupons.forEach {
                // Every coupon gets its QR code set, even one that is filtered out on the next
                // line.
                it.qrCode = BarcodeGenerator2.identity(it.couponCode)
                if (!isClustered(it) && !it.subscriptionCoupon) coupons.add(it)
            }

            // The reference built from profileId becomes the couponCode of the multi-coupon and of
            // each of its parts.
            val reference = ChecksumGenerator.generateReference(profileId)
            Coupon().apply { couponCode = reference }
            multiCoupon.couponCode = reference
            // The combined code takes the club card, the profile and the filtered coupon codes;
            // for FUELSTATION those codes are null.
            multiCoupon.qrCode = BarcodeGenerator2.buildDefaultCode(
                alsavik.clubCard,
                profileId,
                null,
                couponCodesFor(
                    alsavik,
                    from
                )
            )
            val multicouponParts = multiCoupon.multicouponParts
            // The first part of type E supplies the legal text that is attached to each
            // broken-down part.
            val footTextCoupon = multicouponParts?.firstOrNull { it.couponType == Coupon.Type.E }

            // Every part receives the shared code and QR code, but only parts that pass the check
            // below are added to the result.
            multicouponParts?.forEach { couponPart ->
                couponPart.couponCode = multiCoupon.couponCode
                couponPart.qrCode = multiCoupon.qrCode
                if (!isClustered(couponPart) && isNormalNonLegal(couponPart)) {
                    couponPart.isBrokenDownMultiCoupon = true
                    footTextCoupon?.let {
                        couponPart.brokenDownMultiCouponLegal =
                            couponPart.getBrokenDownMultiCouponLegal(it.couponTexts)
                    }
                    coupons.add(couponPart)
                }
            }


            return coupons
        }

        // Coupon codes embedded in the multi-coupon QR code, filtered by where the user came from.
        private fun couponCodesFor(
            alsavik: Alsavik,
            from: ComingFrom
        ): List<String>? {

            val list = arrayListOf<String>()
            // FUELSTATION yields null rather than an empty list.
            if(from == ComingFrom.FUELSTATION) return null
            if (alsavik.multiCoupon != null) alsavik.multiCoupon!!.forEach { coupon ->
                when (from) {
                    // CPAY skips a part blocked for ALL or FUELSTATION, and also one that is
                    // injectable in neither ALL nor HIPER. A part blocked for FUELSTATION is
                    // therefore dropped here, yet CLUB still keeps it unless it is injectable in
                    // NONE. Each part must have a behaviourCoupon, or the !! throws a
                    // NullPointerException.
                    ComingFrom.CPAY -> if (coupon.behaviourCoupon!!.blocked === BehaviourCoupon.CouponBehaviourType.ALL || coupon.behaviourCoupon!!.blocked === BehaviourCoupon.CouponBehaviourType.FUELSTATION || (coupon.behaviourCoupon!!.inyectable !== BehaviourCoupon.CouponBehaviourType.ALL && coupon.behaviourCoupon!!.inyectable !== BehaviourCoupon.CouponBehaviourType.HIPER)) return@forEach else {
                        coupon.couponCode?.let {
                            list.add(
                                it
                            )
                        }
                    }
                    ComingFrom.CLUB -> if (coupon.behaviourCoupon!!.blocked === BehaviourCoupon.CouponBehaviourType.ALL || coupon.behaviourCoupon!!.inyectable === BehaviourCoupon.CouponBehaviourType.NONE) return@forEach else coupon.couponCode?.let { list.add(it) }
                    ComingFrom.FUELSTATION -> return@forEach
                }
            }

            return list
        }

        /**
         * For a MultiCoupon the foot coupon's cluster is checked, falling back to the coupon
         * itself. A null clusterCoupon also counts as clustered, since it differs from STANDARD.
         */
        private fun isClustered(coupon: Coupon): Boolean = coupon
            .let { if (it is MultiCoupon) it.footCoupon ?: it else it }
            .clusterCoupon !=  Coupon.ClusterCoupon.STANDARD


        /**
         * Comparing with true and false means a null result from either check excludes the part.
         */
        private fun isNormalNonLegal(multiCoupon: Coupon): Boolean =
            multiCoupon.isNormalCouponType() == true && multiCoupon.isLegalCouponType() == false



    }


}
