/*
 * Shows a gas station's fuel prices and discount banners as a custom view filled by a presenter.
 * loadGasStation passes the station id to the presenter, which calls this view's PumpsTableView
 * methods to set the pump count, banners, header images and price rows. showLoading hides the
 * table root and hideLoading shows it again. Each call to setPricesData rebuilds every price row
 * and keeps the first table child as the header row.
 */
package com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.fuel.FuelTypesPrice
import dagger.hilt.android.AndroidEntryPoint
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setGone
import app.coupon2.show
import javax.inject.Inject
import app.binding2.GasStationPricesBinding
import app.barcode.AppStrings

@AndroidEntryPoint
class PumpsTableComponent(context: Context, attrs: AttributeSet) : PumpsTableComponentBase(context, attrs), PumpsTableView {

    private val inflater: LayoutInflater
    private val binding: GasStationPricesBinding
    @Inject
    lateinit var presenter: PumpsTablePresenter

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this component and is
        // not added again anywhere else.
        binding = GasStationPricesBinding.inflate(inflater, this, true)
        // SRC_IN keeps the icon's alpha shape and replaces its colors with the single dark blue
        // color resource.
        binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.dark_blue_carrefour), android.graphics.PorterDuff.Mode.SRC_IN)
        // Registers this component as the presenter's view, which loadPrices and the data callback
        // reach through getView().
        presenter.attachView(this)
    }

    /**
     * Starts loading: the presenter shows the loading state and asks the repository for prices.
     * Results come back through the setter methods below and end with hideLoading.
     */
    fun loadGasStation(gasStationId: String) {
        presenter.loadPrices(gasStationId)
    }

    /**
     * One flag controls two views: the second header and the PVP discount label are shown or
     * hidden together.
     */
    override fun setTitleText(text: String, isVisible: Boolean) {

        binding.secondHeader.text = text
        binding.secondHeader.visibility = if (isVisible)VISIBLE else GONE
        binding.textPvpDiscount.visibility = if (isVisible)VISIBLE else GONE

    }

    /**
     * Shows the table root that showLoading set to GONE. The presenter calls this last, after all
     * data has been set.
     */
    override fun hideLoading() {

        binding.tableLayoutRoot.show()
    }

    override fun setDirectDiscountText(text: String, isVisible: Boolean) {

        binding.textDiscountTitle.text = text
        binding.textDiscountTitle.visibility = if (isVisible)VISIBLE else GONE
    }

    /**
     * Always returns true, whatever state the view is in.
     */
    override fun isActive(): Boolean {

        return true
    }

    /**
     * The text is always start, a space, value, a space and end, even when the presenter passes
     * empty strings. With all three empty the text is two spaces and the span runs from index 1 to
     * 1, so it covers nothing.
     */
    override fun setDiscountBanner(start: String, value: String, end: String, imageURL: String?) {

        // The value is enlarged 1.3 times; with start "Save", value "5" and end "%", the span
        // covers index 5 to 6, just the "5".
        val counterText = SpannableString(start + " " + value + " " + end)
        counterText.setSpan(
            RelativeSizeSpan(1.3f), start.length + 1, start.length + 1 + value.length, 0
        )
        binding.firstHeader.text = counterText
    }

    /**
     * A null or empty URL centers the first header text and removes the image from the layout. Any
     * other URL is loaded into the existing image view.
     */
    override fun setImageDiscountHeader(url: String?) {

        if (!url.isNullOrEmpty()) {
            binding.imageHeader.loadImage(url)
        } else {
            binding.firstHeader.textAlignment = View.TEXT_ALIGNMENT_CENTER
            binding.imageHeader.setGone()
        }
    }

    override fun setImageDiscountTableHeader(url: String) {
        binding.imageDiscountTableHeader.loadImage(url)
    }

    /**
     * Shows the count as a plain number, with no label or formatting.
     */
    override fun setNumberOfAvailablePumps(numberOfPumps: Int) {
        binding.titleNumberOfPumps.text = numberOfPumps.toString()
    }

    override fun showFailure(failureType: FailureType) {

    }

    override fun setPricesData(items: List<FuelTypesPrice>) {

        val tableLayout = binding.tableLayout
        // keep the header row, drop the previously added price rows
        tableLayout.removeViews(1, Math.max(0, tableLayout.childCount - 1))

        items.forEach {

            // The row is inflated with no parent, so the layout_* attributes on its root are not
            // applied. addView then gives it the table's default layout params.
            val tableRow = LayoutInflater.from(
                context
            )
                .inflate(
                    R.layout.table_row_gas_station_prices,
                    null
                ) as TableRow
            val imageFuel = tableRow.findViewById<ImageView>(R.id.image_fuel)
            imageFuel.loadImage(it.fuelTypeImage)



            val fullPrice = tableRow.findViewById<TextView>(R.id.gas_full_price)

            // The full-price cell shows the base price and the discounted cell the discount field,
            // each through the same placeholder.
            fullPrice.text =
               AppStrings.getFormattedString(
                    R.string.gas_station_discount_price_placeholder,
                    it.fuelTypePrice.toString())
            val discountPrice = tableRow.findViewById<TextView>(R.id.gas_discounted_price)
            discountPrice.text =
                AppStrings.getFormattedString(
                    R.string.gas_station_discount_price_placeholder,
                    it.fuelTypePriceDiscount.toString())
            // Rows are appended below the header in list order, so the table order matches the
            // order of the items.
            tableLayout.addView(tableRow)

        }

    }

    /**
     * GONE, not INVISIBLE, so the table takes no space while the data loads.
     */
    override fun showLoading() {
        binding.tableLayoutRoot.setGone()

    }
}
