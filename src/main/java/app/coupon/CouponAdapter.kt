/*
 * Adapts a list of coupons to RecyclerView rows. Each row is either a single coupon, with a
 * selection switch, dates and state badges, or a multi-coupon, with a bulleted content summary and
 * counts of its new and expiring parts. Visibility, selectability and blocking are decided from
 * each coupon's behaviour fields, compared against the origin and filter type that setFilterFrom
 * sets. setFilterFrom must run before the first bind. Selection lives on the coupon objects
 * themselves. The switches write it, and selectAll, setSelectedCodes and getSelectedCodes read or
 * overwrite it across the unfiltered list. While binding, every coupon is scanned for clusters to
 * build one footer, which appears only under the last row.
 */
package app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.barcode.AppStrings
import app.convert.convertDateFormat as convertDate
import app.currency.DateFormatPattern
import dialog.CardInfoDialog
import app.coupon2.setHtmlText
import app.coupon2.setTextFont
import com.bumptech.glide.Glide
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment.ComingFrom
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Coupon.ClusterCoupon
import com.vellarix.crfmobile.model.MultiCoupon
import java.util.Objects

/**
 * The dataset passed in is kept unfiltered as allCoupons, while displayedCoupons holds only the
 * rows that pass filterDataset. multiList picks which row layout is inflated.
 */
class CouponAdapter(
    private val context: Context,
    dataset: List<Coupon>,
    private val multiList: Boolean,
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    /**
     * This list is replaced with a fresh list by filterDataset. Row taps report this list, not
     * displayedCoupons.
     */
    private var datasetDetail: ArrayList<Coupon> = ArrayList()
    private var listener: Listener? = null
    /**
     * When true, the switch is hidden on every row, overriding all other switch rules.
     */
    private var hidden = false
    /**
     * When true, the whole element area is hidden for coupons that only apply at fuel stations.
     */
    private var hideSwitches = false
    private var clusterFooterShown = false
    /**
     * These three flags make each cluster's name go into clusterText at most once. Nothing in this
     * class resets them once set.
     */
    private var family30Shown = false
    private var senior65Shown = false
    private var familyShown = false
    private var clusterTextAdded = false
    /**
     * This is the footer text. It stays null until the first visible cluster coupon is found
     * during a bind.
     */
    private var clusterText: String? = null
    /**
     * This stays null until setFilterFrom runs. While it is null, a coupon with no behaviour data
     * compares equal to it in isBlocked and matchesFilter.
     */
    private var filterType: CouponBehaviourType? = null
    /**
     * Reading this before setFilterFrom throws UninitializedPropertyAccessException, and every
     * bind reads it.
     */
    lateinit var origin: ComingFrom
    private var infoUrl: String? = null

    init {
        // The init block runs before the displayedCoupons initializer below, so displayedCoupons
        // starts as the already filtered list. Moving this block after that property would leave
        // the rows empty.
        filterDataset(dataset)
    }

    // Coupons shown in the list; starts as the filtered dataset
    var displayedCoupons: List<Coupon> = datasetDetail
    /**
     * This list is unfiltered. Bulk selection, code lookup and the cluster scan all use it, so
     * coupons hidden from the list still count there.
     */
    private var allCoupons: List<Coupon> = dataset

    /**
     * This is true only when visible and inyectable are both FUELSTATION and selectable is NONE. A
     * multi-coupon is judged by its footCoupon, or by itself when footCoupon is null.
     */
    private fun isFuelStationOnly(coupon: Coupon): Boolean {
        val couponForCheck = (coupon as? MultiCoupon)?.footCoupon ?: coupon
        return couponForCheck.behaviourCoupon?.visible == CouponBehaviourType.FUELSTATION && couponForCheck.behaviourCoupon?.inyectable == CouponBehaviourType.FUELSTATION && couponForCheck.behaviourCoupon?.selectable == CouponBehaviourType.NONE
    }

    /**
     * A coupon needs a cluster, and inyectable must be ALL or match the current channel.
     * FUELSTATION accepts FUELSTATION, and every other origin accepts HIPER.
     */
    private fun isClusterVisible(coupon: Coupon): Boolean {
        return if (origin == ComingFrom.FUELSTATION) {
            coupon.clusterCoupon != null && (coupon.behaviourCoupon?.inyectable == CouponBehaviourType.ALL || coupon.behaviourCoupon?.inyectable == CouponBehaviourType.FUELSTATION)
        } else {
            coupon.clusterCoupon != null && (coupon.behaviourCoupon?.inyectable == CouponBehaviourType.ALL || coupon.behaviourCoupon?.inyectable == CouponBehaviourType.HIPER)
        }
    }

    /**
     * A coupon can be switched when selectable equals the current filterType or is ALL. For
     * example, under CPAY (filterType HIPER), a FUELSTATION-selectable coupon fails.
     */
    private fun matchesFilter(coupon: Coupon): Boolean {
        val couponForCheck = (coupon as? MultiCoupon)?.footCoupon ?: coupon
        return couponForCheck.behaviourCoupon?.selectable == filterType || couponForCheck.behaviourCoupon?.selectable == CouponBehaviourType.ALL
    }

    /**
     * A coupon with no behaviour data is never visible. CLUB accepts any visible value except
     * NONE, while CPAY and FUELSTATION each accept ALL or their own channel.
     */
    private fun isVisibleForOrigin(coupon: Coupon): Boolean {
        val couponForCheck = (coupon as? MultiCoupon)?.footCoupon ?: coupon
        if (couponForCheck.behaviourCoupon == null) {
            return false
        }
        return when (origin) {
            ComingFrom.CLUB -> couponForCheck.behaviourCoupon?.visible != CouponBehaviourType.NONE
            ComingFrom.CPAY -> couponForCheck.behaviourCoupon?.visible == CouponBehaviourType.ALL || couponForCheck.behaviourCoupon?.visible == CouponBehaviourType.HIPER
            ComingFrom.FUELSTATION -> couponForCheck.behaviourCoupon?.visible == CouponBehaviourType.ALL || couponForCheck.behaviourCoupon?.visible == CouponBehaviourType.FUELSTATION
        }
    }

    /**
     * The listener receives the whole list and the position captured when the row was bound.
     * showSwitch is always false here.
     */
    private fun onItemClick(position: Int, v: View) {
        listener?.onCouponClick(datasetDetail, position, false, origin)
    }

    private fun onInfoClick(
        holder: CouponViewHolder,
        v: View,
    ) {
        openInfoDialog(holder)
    }

    /**
     * Each group of two digits, two digits and four digits separated by hyphens is wrapped in <b>
     * tags. The result is later rendered as HTML in content2.
     */
    private fun formatDates(findDateText: String): String {
        val regex = "\\d{2}-\\d{2}-\\d{4}".toRegex()
        return regex.replace(findDateText) { matchResult -> "<b>${matchResult.value}</b>" }
    }

    /**
     * The first cluster fills the coupon_info_text template. The second is appended after " y ".
     * Any later clusters are not added, because clusterTextAdded then stays true.
     */
    private fun addClusterText(cluster: String) {
        if (clusterText == null) {
            clusterText = String.format(AppStrings.getString(R.string.coupon_info_text), cluster)
        } else if (!clusterTextAdded) {
            clusterText = "$clusterText y $cluster"
            clusterTextAdded = true
        }
    }

    private fun openInfoDialog(holder: CouponViewHolder) {
        // The link is picked by precedence: the large-family flag wins, then over-65, and
        // otherwise the young card link is used.
        infoUrl =
            if (familyShown) {
                "https://club.example/cards/large-family/"
            } else if (senior65Shown) {
                "https://club.example/cards/over-65/"
            } else {
                "https://club.example/cards/young/"
            }

        // The dialog is built from the row's own view context, not the adapter's context.
        val itemContext = Objects.requireNonNull(holder.itemLayout.context)
        val cardInfoDialog = CardInfoDialog(itemContext, infoUrl ?: "")
        cardInfoDialog.show()
    }

    private fun showExpiresText(
        holder: CouponViewHolder,
        expiresText: String,
    ) {
        holder.expireInfo.visibility = View.VISIBLE
        // An empty string keeps the default expiry label that resetHolder set.
        if (expiresText.isNotEmpty()) {
            holder.expiresText.text = expiresText
        }
    }

    private fun showNewText(
        holder: CouponViewHolder,
        newText: String,
    ) {
        holder.newInfo.visibility = View.VISIBLE
        if (newText.isNotEmpty()) {
            holder.newText.text = newText
        }
        // The new badge replaces the title. This runs after onBindViewHolder makes the title
        // visible, so it wins.
        holder.title.visibility = View.GONE
    }

    private fun bindCouponState(
        holder: CouponViewHolder,
        coupon: Coupon,
    ) {
        // The checks run in precedence order, so only one applies: blocked, then only-today, then
        // near-expiry, then new. A blocked coupon loses its switch and is drawn faded and
        // greyscale.
        if (isBlocked(coupon)) {
            holder.switchView.visibility = View.GONE
            holder.itemLayout.alpha = 0.5f
            holder.image.colorFilter =
                ColorMatrixColorFilter(
                    ColorMatrix().apply { setSaturation(0f) },
                )
        } else if (coupon.onlyToday) {
            showExpiresText(holder, context.getString(R.string.coupon_only_today))
        } else if (coupon.nearToExpire) {
            showExpiresText(holder, "")
        } else if (coupon.newState) {
            showNewText(holder, "")
        }
    }

    private fun bindMultiCoupon(
        holder: CouponViewHolder,
        coupon: MultiCoupon,
    ) {
        // A blocked multi-coupon is only faded and greyed, with no part counts.
        if (isBlocked(coupon)) {
            holder.itemLayout.alpha = 0.5f
            holder.image.colorFilter =
                ColorMatrixColorFilter(
                    ColorMatrix().apply { setSaturation(0f) },
                )
            return
        }

        val resources = holder.elementsLayout.context.resources
        var newCount = 0
        var expiresCount = 0
        // A part counts as new only when it is not near expiry, not blocked and visible for the
        // origin. Any near-expiry part counts as expiring, even if blocked. For example, parts
        // {new, expiring, blocked-new} give one new (singular string) and one expiring.
        coupon.multicouponParts?.forEach {
            if (it.newState && !it.nearToExpire && !isBlocked(it) && isVisibleForOrigin(it)) {
                newCount++
            } else if (it.nearToExpire) {
                expiresCount++
            }
        }
        // Both badges can show together. showNewText also hides the title.
        if (newCount > 0) {
            showNewText(holder, newCount.toString() + " " + if (newCount == 1) resources.getString(R.string.coupon_info_new) else resources.getString(R.string.coupon_info_news))
        }
        if (expiresCount > 0) {
            showExpiresText(holder, expiresCount.toString() + " " + resources.getString(R.string.coupon_info_expires))
        }
    }

    /**
     * This counts over the displayed rows only, which is what isAllSelected compares against
     * itemCount.
     */
    private fun countBlocked(): Int {
        var res = 0
        for (c in displayedCoupons) if (isBlocked(c)) res++
        return res
    }

    private fun filterDataset(dataset: List<Coupon>) {
        datasetDetail = ArrayList()
        for (coupon in dataset) {
            // Multi-coupons are always kept. Other coupons need behaviour data whose visible value
            // is not NONE.
            if (coupon is MultiCoupon) {
                datasetDetail.add(coupon)
            } else if (coupon.behaviourCoupon != null && coupon.behaviourCoupon?.visible != CouponBehaviourType.NONE) {
                datasetDetail.add(coupon)
            }
        }
    }

    /**
     * Rows are recycled, so every view that binding can toggle is put back to its default first.
     * Without this, a badge, fade, grey filter or date could leak from the previous coupon.
     */
    private fun resetHolder(holder: CouponViewHolder): CouponViewHolder {
        holder.contentInfo.visibility = View.GONE
        holder.expireInfo.visibility = View.GONE
        holder.newInfo.visibility = View.GONE
        holder.newText.text = context.getString(R.string.coupon_info_new)
        holder.itemLayout.visibility = View.VISIBLE
        holder.elementsLayout.visibility = View.VISIBLE
        holder.imageContainer.visibility = View.VISIBLE
        holder.image.colorFilter = null
        holder.content2.text = ""
        holder.itemLayout.alpha = 1.0f
        holder.expiresText.text = context.getString(R.string.coupon_info_expires)
        return holder
    }

    private fun isBlocked(coupon: Coupon): Boolean {
        val couponForCheck = (coupon as? MultiCoupon)?.footCoupon ?: coupon
        // A multi-coupon is judged by its footCoupon. A coupon is blocked when blocked equals the
        // current filterType or is ALL.
        return couponForCheck.behaviourCoupon?.blocked == filterType || couponForCheck.behaviourCoupon?.blocked == CouponBehaviourType.ALL
    }

    fun selectAll(selected: Boolean) {
        // This covers every coupon, including filtered-out ones, but never multi-coupons or
        // blocked coupons. Their selection stays as it was.
        for (l in allCoupons.indices) if (allCoupons[l] !is MultiCoupon && !isBlocked(allCoupons[l])) allCoupons[l].selected = selected
        notifyDataSetChanged()
    }

    fun setSelectedCodes(selectedCodes: List<String>) {
        for (coupon in allCoupons) {
            // This replaces the selection outright. A coupon with a null code is always
            // deselected.
            coupon.selected = selectedCodes.contains(coupon.couponCode)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: CouponViewHolder,
        position: Int,
    ) {
        resetHolder(holder)

        // A fresh switch listener is attached on every bind, so a recycled holder never writes
        // into a stale list.
        holder.bindListener(displayedCoupons, listener)
        holder.setChecked(displayedCoupons[position].selected)

        if (displayedCoupons[position] is MultiCoupon) {
            holder.itemLayout.visibility = View.GONE
        }
        // && binds tighter than ||. The element area is hidden either for a fuel-station-only
        // coupon while hideSwitches is set, or for any coupon not visible for the origin.
        if (isFuelStationOnly(displayedCoupons[position]) && hideSwitches || !isVisibleForOrigin(displayedCoupons[position])) {
            holder.elementsLayout.visibility = View.GONE
        }
        if (displayedCoupons[position] is MultiCoupon) {
            var tipos = ""
            var espaciado = ""

            // Each content entry becomes a "-" bullet on its own line. For example, ["A", "B"]
            // gives "-A\n-B", cut to two lines.
            val tipo = displayedCoupons[position].getContent(origin)

            if (tipo != null) {
                for (prefix in tipo) {
                    tipos += espaciado + "-" + prefix
                    espaciado = "\n"
                }
            }
            holder.content1.maxLines = 2
            holder.content1.text = tipos
            holder.switchView.visibility = View.GONE

            bindMultiCoupon(holder, displayedCoupons[position] as MultiCoupon)

            holder.title.visibility = View.GONE

            val imageSquared = (displayedCoupons[position] as MultiCoupon).multiCouponImageSquared
            // An empty image address hides the whole image container instead of loading nothing.
            if (imageSquared.isEmpty()) {
                holder.imageContainer.visibility = View.GONE
            } else {
                holder.imageContainer.visibility = View.VISIBLE
                val itemUri = imageSquared
                Glide.with(context).load(itemUri).into(holder.image)
            }
        } else {
            // The switch shows only for coupons that are not fuel-station-only and that match the
            // filter. The hidden flag can still remove it afterwards.
            if (isFuelStationOnly(displayedCoupons[position]) || !matchesFilter(displayedCoupons[position])) {
                holder.switchView.visibility = View.GONE
            } else {
                holder.switchView.visibility = View.VISIBLE
            }
            // Content index 0 is the title. A missing list or entry gives an empty title.
            val titleText = displayedCoupons[position].getContent(origin)?.getOrNull(0) ?: ""
            holder.title.text = titleText
            holder.title.setTextFont(R.font.sourcesanspro_semibold)

            // Index 1 is shown only when index 2 also exists. For example, ["T", "S"] leaves
            // content1 empty.
            if (displayedCoupons[position].getContent(origin)?.getOrNull(1) != null && displayedCoupons[position].getContent(origin)?.getOrNull(2) != null) {
                holder.content1.text = displayedCoupons[position].getContent(origin)?.getOrNull(1)
            } else {
                holder.content1.text = ""
            }

            var dateText = ""
            // Both dates must be non-empty. An only-today coupon uses just the end date, in the
            // simpler string.
            if (displayedCoupons[position].redemptionStartDate.isNotEmpty() && displayedCoupons[position].redemptionEndDate.isNotEmpty()) {
                dateText =
                    if (!displayedCoupons[position].onlyToday) {
                        context.getString(
                            R.string.valid_from_day_dates,
                            displayedCoupons[position].redemptionStartDate.convertDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ),
                            displayedCoupons[position].redemptionEndDate.convertDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ),
                        )
                    } else {
                        context.getString(
                            R.string.valid_from_day_simple,
                            displayedCoupons[position].redemptionEndDate.convertDate(DateFormatPattern.DD_MM_YYYY, DateFormatPattern.YYYY_MM_DD_T_HH_MM_SS_SSSZ),
                        )
                    }
            }

            if (dateText.isNotEmpty()) {
                dateText = formatDates(dateText)
                holder.content2.setHtmlText(dateText)
            }

            // The title is made visible before bindCouponState, so a new coupon's showNewText can
            // hide it again.
            holder.title.visibility = View.VISIBLE
            bindCouponState(holder, displayedCoupons[position])

            holder.couponImageText.visibility = View.GONE
            val imageSquared = displayedCoupons[position].couponImageSquared
            if (imageSquared.isNotEmpty()) {
                holder.image.visibility = View.VISIBLE
                val itemUri = imageSquared
                Glide.with(context).load(itemUri).into(holder.image)
            } else {
                holder.image.visibility = View.GONE
            }
            // These badges only add the content container, plus the expiry or new box. The texts
            // were already set by bindCouponState or resetHolder.
            if (isBlocked(displayedCoupons[position])) {
                // A blocked coupon shows no badge.
            } else if (displayedCoupons[position].onlyToday) {
                holder.contentInfo.visibility = View.VISIBLE
            } else if (displayedCoupons[position].nearToExpire) {
                holder.expireInfo.visibility = View.VISIBLE
                holder.contentInfo.visibility = View.VISIBLE
            } else if (displayedCoupons[position].newState) {
                holder.newInfo.visibility = View.VISIBLE
                holder.contentInfo.visibility = View.VISIBLE
            }
        }

        // The position is captured at bind time, not read when the tap happens.
        holder.itemLayout.setOnClickListener { v: View -> onItemClick(position, v) }

        if (hidden) {
            holder.switchView.visibility = View.GONE
        }

        // Every coupon in the full list is scanned on each bind. The flags keep each cluster's
        // text from being added twice.
        for (coupon in allCoupons) {
            if (isClusterVisible(coupon)) {
                when (coupon.clusterCoupon) {
                    ClusterCoupon.MENOR30 -> {
                        clusterFooterShown = true
                        if (!family30Shown) addClusterText(context.getString(R.string.coupon_cluster_30))
                        family30Shown = true
                    }

                    ClusterCoupon.MAYOR65 -> {
                        clusterFooterShown = true
                        if (!senior65Shown) addClusterText(context.getString(R.string.coupon_cluster_65))
                        senior65Shown = true
                    }

                    ClusterCoupon.SUPERFAMILIA -> {
                        clusterFooterShown = true
                        if (!familyShown) addClusterText(context.getString(R.string.coupon_cluster_family))
                        familyShown = true
                    }
                    else -> {}
                }
            }
        }

        // The footer appears only on the last row, and only after some bind has found a visible
        // cluster.
        if (clusterFooterShown && position == itemCount - 1) {
            holder.infoDiscountCouponsText.text = clusterText
            holder.infoDiscountCoupons.visibility = View.VISIBLE
            holder.infoDiscountCoupons.setOnClickListener { v: View -> onInfoClick(holder, v) }
        } else {
            holder.infoDiscountCoupons.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CouponViewHolder {
        val couponListView: View
        // Both layouts must contain every id that CouponViewHolder looks up, because its fields
        // are non-null.
        if (multiList) {
            couponListView =
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.coupon_list_multi_element, parent, false)
        } else {
            couponListView = LayoutInflater.from(parent.context).inflate(R.layout.coupon_list_element, parent, false)
        }
        return CouponViewHolder(couponListView)
    }

    fun setHidden(hide: Boolean) {
        hidden = hide
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = displayedCoupons.size

    fun clearCoupons() {
        // The item count follows this list directly, so getItemCount returns zero afterwards.
        displayedCoupons = emptyList()
    }

    fun setFilterFrom(from: ComingFrom) {
        // This sets both values that every visibility, filter and block check reads. CLUB maps to
        // ALL, CPAY to HIPER and FUELSTATION to FUELSTATION.
        when (from) {
            ComingFrom.CLUB -> {
                filterType = CouponBehaviourType.ALL
                origin = ComingFrom.CLUB
            }
            ComingFrom.CPAY -> {
                filterType = CouponBehaviourType.HIPER
                origin = ComingFrom.CPAY
            }
            ComingFrom.FUELSTATION -> {
                filterType = CouponBehaviourType.FUELSTATION
                origin = ComingFrom.FUELSTATION
            }
        }
    }

    fun getSelectedCodes(): List<String> {
        val selected: MutableList<String> = ArrayList()
        // Codes come from the unfiltered list in its order. Selected coupons with a null code are
        // left out.
        for (i in allCoupons.indices) {
            if (allCoupons[i].selected) {
                allCoupons[i].couponCode?.let { selected.add(it) }
            }
        }
        return selected
    }

    fun setHideSwitches(hide: Boolean) {
        hideSwitches = hide
    }

    /**
     * All counts as selected when the selected displayed coupons equal the displayed rows minus the
     * blocked ones and the unblocked multi-coupons. Coupons without a code are never counted.
     */
    fun isAllSelected(): Boolean = displayedCoupons.count { it !is MultiCoupon && !isBlocked(it) && it.selected && it.couponCode != null } == itemCount - countBlocked() - displayedCoupons.count { it is MultiCoupon && !isBlocked(it) }

    /**
     * onSelectionChanged is called from each switch toggle, and onCouponClick from each row tap.
     */
    interface Listener {
        fun onSelectionChanged()

        fun onImageClick(image: String)

        fun onCouponClick(
            couponsList: List<Coupon>,
            index: Int,
            showSwitch: Boolean,
            from: ComingFrom,
        )
    }

    /**
     * All row views are looked up once, when the holder is created.
     */
    class CouponViewHolder(
        v: View,
    ) : RecyclerView.ViewHolder(v) {
        val itemLayout: View = itemView.findViewById(R.id.coupon_element_layout)
        val image: ImageView = itemView.findViewById(R.id.iv_coupon_image)
        val title: TextView = itemView.findViewById(R.id.coupon_element_title)
        val content1: TextView = itemView.findViewById(R.id.coupon_element_content_1)
        val content2: TextView = itemView.findViewById(R.id.coupon_element_content_2)
        val switchView: CustomSwitch = itemView.findViewById(R.id.coupon_element_switch)
        val newInfo: ConstraintLayout = itemView.findViewById(R.id.coupon_element_info_new)
        val expireInfo: ConstraintLayout = itemView.findViewById(R.id.coupon_element_info_expire)
        val newText: TextView = itemView.findViewById(R.id.coupon_element_new_text)
        val expiresText: TextView = itemView.findViewById(R.id.coupon_element_expires_text)
        val contentInfo: LinearLayout = itemView.findViewById(R.id.coupon_content_info)
        val elementsLayout: ConstraintLayout = itemView.findViewById(R.id.coupon_elements_layout)
        val addNewCoupon: ConstraintLayout = itemView.findViewById(R.id.add_new_coupon)
        val infoDiscountCoupons: ConstraintLayout = itemView.findViewById(R.id.info_discount_coupons)
        val infoDiscountCouponsText: TextView = itemView.findViewById(R.id.info_discount_coupons_text)
        val couponImageText: TextView = itemView.findViewById(R.id.tv_coupon_image_text)
        val imageContainer: ConstraintLayout = itemView.findViewById(R.id.image_container)

        fun bindListener(
            dataset: List<Coupon>,
            listener: Listener?,
        ) {
            switchView.setOnCheckedChangeListener(
                object : CustomSwitch.CustomSwitchListener {
                    override fun onCheckedChanged(
                        customSwitch: CustomSwitch,
                        isChecked: Boolean,
                    ) {
                        // The position is read when the toggle happens, so the write lands on the
                        // coupon currently shown in this holder.
                        dataset[adapterPosition].selected = isChecked
                        listener?.onSelectionChanged()
                    }
                },
            )
        }

        fun setChecked(isChecked: Boolean) {
            switchView.isChecked = isChecked
        }
    }
}
