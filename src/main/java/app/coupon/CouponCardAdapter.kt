/*
 * Binds one coupon, or the visible unit coupons of a multi coupon, into a RecyclerView of detail
 * cards. The secondary constructor stores the context, turns the source screen into a behaviour
 * filter and fills the list. onCreateViewHolder then inflates a card, and onBindViewHolder writes
 * the twelve content lines, the blocked look, the expiry and new badges, the code text, an
 * optional Glide image and, in some cases, a Code 128 barcode. The same filter decides both which
 * unit coupons are kept and which cards are drawn as blocked. Because cards are recycled, binding
 * resets most visibilities before it decides what to show.
 */
package app.coupon

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.barcode.BarcodeGenerator2

import com.bumptech.glide.Glide
import com.google.zxing.WriterException
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment.ComingFrom
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.ALL
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.FUELSTATION
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.HIPER
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.NONE
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon

/**
 * The no-argument constructor leaves the list empty and the context null; the secondary
 * constructor below is the one that makes the adapter usable.
 */
class CouponCardAdapter() : RecyclerView.Adapter<CouponCardAdapter.CouponDetailViewHolder>() {
    /**
     * Cards to show: either the single coupon, or those unit coupons of a multi coupon that pass
     * isVisibleForFilter.
     */
    private var coupons = ArrayList<Coupon>()
    /**
     * Used for inflation, string lookups and Glide loads; while it is null, string lookups and
     * image loads are skipped.
     */
    private var context: Context? = null
    /**
     * Passed to Coupon.getContent, so the text lines depend on the screen the adapter was opened
     * from.
     */
    private var sourceType: ComingFrom? = null
    /**
     * True when the adapter was built from a MultiCoupon; then no barcode is drawn on non-multi
     * cards.
     */
    private var multiCoupon = false
    /**
     * When true, tapping a loaded coupon image reports its URL to imageClickListener.
     */
    private var imageClickable = false
    private var imageClickListener: CouponAdapter.Listener? = null
    /**
     * Set by mapBehaviourType from the source screen; compared against each coupon's visible and
     * blocked values.
     */
    private var behaviourFilter: CouponBehaviourType? = null

    /**
     * The mapping is exhaustive: CPAY gives HIPER, CLUB gives ALL and FUELSTATION gives
     * FUELSTATION. It must run before the unit coupons are filtered, since the filter reads
     * behaviourFilter.
     */
    private fun mapBehaviourType(from: ComingFrom) {
        val type = when (from) {
            ComingFrom.CPAY -> HIPER
            ComingFrom.CLUB -> ALL
            ComingFrom.FUELSTATION -> FUELSTATION
        }
        behaviourFilter = type
    }

    /**
     * Returns true only when the effective coupon is visible and inyectable at FUELSTATION and
     * selectable NONE. The effective coupon is the foot coupon of a multi coupon if one exists,
     * otherwise the coupon itself. Such cards show neither code text nor barcode.
     */
    private fun isFuelStationHidden(item: Coupon): Boolean {
        var coupon = item
        if (item is MultiCoupon && item.footCoupon != null) {
            coupon = item.footCoupon!!
        }
        return coupon.behaviourCoupon != null &&
                coupon.behaviourCoupon?.visible == FUELSTATION &&
                coupon.behaviourCoupon?.inyectable == FUELSTATION &&
                coupon.behaviourCoupon?.selectable == NONE
    }

    /**
     * Coupons without behaviour data are always dropped, and for a multi coupon the foot coupon's
     * data is used when present. With filter ALL, a coupon passes when its visible value is ALL,
     * HIPER or FUELSTATION. With any other filter, it passes when visible equals the filter or is
     * ALL. Example: filter HIPER keeps visible HIPER and visible ALL but drops visible
     * FUELSTATION.
     */
    private fun isVisibleForFilter(item: Coupon): Boolean {
        var coupon = item
        if (item is MultiCoupon && item.footCoupon != null) {
            coupon = item.footCoupon!!
        }
        return if (coupon.behaviourCoupon != null) {
            if (behaviourFilter == ALL) {
                !(coupon.behaviourCoupon?.visible != behaviourFilter &&
                        coupon.behaviourCoupon?.visible != HIPER &&
                        coupon.behaviourCoupon?.visible != FUELSTATION)
            } else {
                !(coupon.behaviourCoupon?.visible != behaviourFilter &&
                        coupon.behaviourCoupon?.visible != ALL)
            }
        } else false
    }

    override fun getItemCount(): Int = coupons.size

    override fun onBindViewHolder(holder: CouponDetailViewHolder, position: Int) {
        //Change style for header row
        holder.line1.setTypeface(null, Typeface.BOLD)
        holder.line2.setTypeface(null, Typeface.BOLD)
        // Badge layouts start hidden so that a recycled card does not keep the badges of its
        // previous coupon.
        holder.newInfoLayout.visibility = View.GONE
        holder.expireInfoLayout.visibility = View.GONE
        holder.contentInfoLayout.visibility = View.GONE
        // When non-null, the array must hold at least twelve entries, since indices 0 to 11 are
        // read.
        val elements: Array<String?>? = coupons[position].getContent(sourceType)

        //Load each element's value into its line
        if (elements != null) {
            holder.line0.text = elements[0]
            holder.line1.text = elements[1]
            holder.line2.text = elements[2]
            holder.line3.text = elements[3]
            holder.line4.text = elements[4]
            holder.line5.text = elements[5]
            holder.line6.text = elements[6]
            holder.line7.text = elements[7]
            holder.line8.text = elements[8]
            holder.line9.text = elements[9]
            holder.line10.text = elements[10]
            holder.line11.text = elements[11]
        }

        // All lines are made visible again before the empty ones are hidden, because a recycled
        // card may arrive with some lines gone.
        listOf(holder.line0, holder.line1, holder.line2, holder.line3, holder.line4, holder.line5, holder.line6, holder.line7, holder.line8, holder.line9, holder.line10, holder.line11).forEach { it.visibility = View.VISIBLE }
        //Hide empty elements
        if (holder.line0.text.isEmpty()) {
            holder.line0.visibility = View.GONE
        }
        if (holder.line1.text.isEmpty()) {
            holder.line1.visibility = View.GONE
        }
        if (holder.line2.text.isEmpty()) {
            holder.line2.visibility = View.GONE
        }
        if (holder.line3.text.isEmpty()) {
            holder.line3.visibility = View.GONE
        }
        if (holder.line4.text.isEmpty()) {
            holder.line4.visibility = View.GONE
        }
        if (holder.line5.text.isEmpty()) {
            holder.line5.visibility = View.GONE
        }
        if (holder.line6.text.isEmpty()) {
            holder.line6.visibility = View.GONE
        }
        // For line7 through line11, text of exactly five asterisks also counts as empty, so those
        // footer lines are hidden too.
        if (isEmptyText(holder.line7)) {
            holder.line7.visibility = View.GONE
        }
        if (isEmptyText(holder.line8)) {
            holder.line8.visibility = View.GONE
        }
        if (isEmptyText(holder.line9)) {
            holder.line9.visibility = View.GONE
        }
        if (isEmptyText(holder.line10)) {
            holder.line10.visibility = View.GONE
        }
        if (isEmptyText(holder.line11)) {
            holder.line11.visibility = View.GONE
        }

        //Hide foot's layout and separator in case there's no data
        if (holder.line7.text.isEmpty() && holder.line8.text.isEmpty() && holder.line9.text.isEmpty() && holder.line10.text.isEmpty() && holder.line11.text.isEmpty()) {
            holder.lastSeparator.visibility = View.GONE
            holder.feetLayout.visibility = View.GONE
        } else {
            holder.lastSeparator.visibility = View.VISIBLE
            holder.feetLayout.visibility = View.VISIBLE
        }
        // A card is blocked when its own blocked value is ALL or matches this screen's filter. A
        // blocked card is faded to 30% opacity and its image is desaturated to greyscale; the else
        // branch undoes both for recycled cards.
        if (coupons[position].behaviourCoupon?.blocked == ALL || coupons[position].behaviourCoupon?.blocked == behaviourFilter) {
            holder.fullLayout.alpha = 0.3f
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            holder.couponImage.colorFilter = filter
        } else {
            holder.fullLayout.alpha = 1f
            holder.couponImage.colorFilter = null
        }
        // onlyToday takes precedence over nearToExpire; both show the expire badge, each with its
        // own text.
        if (coupons[position].onlyToday) {
            holder.expireInfoLayout.visibility = View.VISIBLE
            holder.contentInfoLayout.visibility = View.VISIBLE
            holder.expiresText.text = context?.getString(R.string.coupon_only_today)
        } else if (coupons[position].nearToExpire) {
            holder.expireInfoLayout.visibility = View.VISIBLE
            holder.contentInfoLayout.visibility = View.VISIBLE
            holder.expiresText.text = context?.getString(R.string.coupon_info_expires)
        } else {
            holder.expireInfoLayout.visibility = View.GONE
            holder.newInfoLayout.visibility = View.GONE
            holder.contentInfoLayout.visibility = View.GONE
        }
        // The new badge is suppressed for near-to-expire coupons, but it can appear together with
        // the only-today badge.
        if (coupons[position].newState && !coupons[position].nearToExpire) {
            holder.newInfoLayout.visibility = View.VISIBLE
            holder.contentInfoLayout.visibility = View.VISIBLE
        }

        //For a multi coupon, the code text is shown instead of a qr
        if (coupons[position] is MultiCoupon) {
            val imageUrl = (coupons[position] as MultiCoupon).multiCouponImageSquared
            // A null or empty multiCouponCode falls back to couponCode; for example,
            // multiCouponCode "" shows couponCode instead.
            if (coupons[position].multiCouponCode == null || coupons[position].multiCouponCode?.isEmpty() == true) {
                holder.codeText.text = coupons[position].couponCode
            } else {
                holder.codeText.text = coupons[position].multiCouponCode
            }
            // Margins are zeroed, the footer is hidden regardless of the earlier footer check, and
            // the separator is forced visible.
            val params = holder.codeText.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            holder.codeText.layoutParams = params
            holder.codeText.visibility = View.VISIBLE
            holder.feetLayout.visibility = View.GONE
            holder.lastSeparator.visibility = View.VISIBLE

            //MultiCoupons may contain an image to show in the coupon
            if (imageUrl.isNullOrEmpty()) {
                holder.imageContainer.visibility = View.GONE
            } else {
                holder.imageContainer.visibility = View.VISIBLE
                // The Glide load happens only when a context is present.
                context?.run {
                    Glide.with(this)
                        .load(imageUrl)
                        .into(holder.couponImage)
                }
            }
            if (imageClickable) {
                holder.couponImage.setOnClickListener { imageClickListener?.onImageClick(imageUrl) }
            }
        } else {
            // Fuel-station-only coupons stop here, skipping the code text, the image and the
            // barcode.
            if (isFuelStationHidden(coupons[position])) {
                holder.qrImage.visibility = View.GONE
                holder.codeText.visibility = View.GONE
                return
            }
            val imageUrl = coupons[position].couponImageSquared
            if (coupons[position].multiCouponCode == null || coupons[position].multiCouponCode?.isEmpty() == true) {
                holder.codeText.text = coupons[position].couponCode
            } else {
                holder.codeText.text = coupons[position].multiCouponCode
            }
            holder.codeText.visibility = View.VISIBLE
            // couponImageSquared is non-null here, so only emptiness decides whether the image is
            // shown.
            if (imageUrl.isNotEmpty()) {
                holder.couponImage.visibility = View.VISIBLE
                context?.run {
                    Glide.with(this)
                        .load(imageUrl)
                        .into(holder.couponImage)
                }
                if (imageClickable) {
                    holder.couponImage.setOnClickListener { imageClickListener?.onImageClick(imageUrl) }
                }
            } else {
                holder.couponImage.visibility = View.GONE
            }
            //If there's more than one coupon, hide qr
            if (!multiCoupon) {
                if (coupons.size > 1) {
                    holder.imageContainer.layoutParams.height = 200
                    holder.couponImage.scaleType = ImageView.ScaleType.FIT_XY
                    holder.qrImage.visibility = View.GONE
                } else {
                    loadQrCode(holder, position)
                }
            } else {
                // Unit coupons of a multi coupon never show a barcode.
                holder.qrImage.visibility = View.GONE
            }
        }
    }

    /**
     * Inflation uses the adapter's context field rather than the parent's, so the adapter must
     * have been built with the secondary constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponDetailViewHolder {
            //Inflate the coupon detail layout and wrap it in a ViewHolder
            val inflater = LayoutInflater.from(context)
            val vh = inflater.inflate(R.layout.coupon_detail_list_element, parent, false)
            return CouponDetailViewHolder(vh!!)
        }

    /**
     * Looks up each view of the card once at creation, so binding only reads fields.
     */
    class CouponDetailViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val line0: TextView = view.findViewById(R.id.coupon_detail_line_0)
        val line1: TextView = view.findViewById(R.id.coupon_detail_line_1)
        val line2: TextView = view.findViewById(R.id.coupon_detail_line_2)
        val line3: TextView = view.findViewById(R.id.coupon_detail_line_3)
        val line4: TextView = view.findViewById(R.id.coupon_detail_line_4)
        val line5: TextView = view.findViewById(R.id.coupon_detail_line_5)
        val line6: TextView = view.findViewById(R.id.coupon_detail_line_6)
        val line7: TextView = view.findViewById(R.id.coupon_detail_line_7)
        val line8: TextView = view.findViewById(R.id.coupon_detail_line_8)
        val line9: TextView = view.findViewById(R.id.coupon_detail_line_9)
        val line10: TextView = view.findViewById(R.id.coupon_detail_line_10)
        val line11: TextView = view.findViewById(R.id.coupon_detail_line_11)
        val lastSeparator: View = view.findViewById(R.id.last_separator)
        val newInfoLayout: ConstraintLayout = view.findViewById(R.id.coupon_element_info_new)
        val expireInfoLayout: ConstraintLayout = view.findViewById(R.id.coupon_element_info_expire)
        val expiresText: TextView = view.findViewById(R.id.coupon_element_expires_text)
        val contentInfoLayout: LinearLayout = view.findViewById(R.id.coupon_content_info)
        val fullLayout: LinearLayout = view.findViewById(R.id.full_layout)
        val codeText: TextView = view.findViewById(R.id.coupon_detail_code)
        val qrImage: ImageView = view.findViewById(R.id.coupon_detail_qr)
        val feetLayout: LinearLayout = view.findViewById(R.id.coupon_feet_layout)
        val couponImage: ImageView = view.findViewById(R.id.iv_coupon_image)
        val imageContainer: ConstraintLayout = view.findViewById(R.id.image_container)
    }

    /**
     * Despite the view name, this draws a Code 128 barcode of couponCode into qrImage. If a
     * WriterException is thrown, it is caught and the image is left as it was.
     */
    private fun loadQrCode(holder: CouponDetailViewHolder, position: Int) {
        try {
            val bitmap = BarcodeGenerator2.code128BitmapWriter(coupons[position].couponCode, 115)
            holder.qrImage.setImageBitmap(bitmap)
        } catch (e: WriterException) {
        }
    }

    /**
     * Returns true for empty text, or for text equal to the five-asterisk string.
     */
    private fun isEmptyText(textview: TextView): Boolean {
        return textview.text.isEmpty() || textview.text == "*****"
    }

    /**
     * Order matters here: the context and behaviourFilter are set before filtering. For a
     * MultiCoupon, the list holds only its visible unit coupons (empty if unitCoupons is null) and
     * multiCoupon is set. Any other coupon becomes a one-item list.
     */
    constructor(dataset: Coupon, context: Context, from: ComingFrom, imageClickable: Boolean = false) : this() {
        this.context = context
        mapBehaviourType(from)
        this.sourceType = from
        this.imageClickable = imageClickable
        if (dataset is MultiCoupon) {
            multiCoupon = true
            coupons = ArrayList<Coupon>().apply {
                addAll(dataset.unitCoupons?.filter { isVisibleForFilter(it) } ?: arrayListOf())
            }
        } else {
            coupons = ArrayList<Coupon>().apply { add(dataset) }
        }
    }

    /**
     * The listener is read at click time, so setting it after binding still works for cards
     * already bound with imageClickable true.
     */
    fun setImageClickListener(listener: CouponAdapter.Listener) {
        imageClickListener = listener
    }
}
