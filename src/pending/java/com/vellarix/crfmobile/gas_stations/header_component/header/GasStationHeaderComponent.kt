/*
 * A header built on ConstraintLayout that inflates a layout holding a BannerComponent and sets it
 * up for one of four Destination2 location states. setType, called from the XML attribute or from
 * code, stores the state and sets the banner height and which parts are visible. setData then
 * fills the icon, title, footnote and link text for that same state, so setType must come before
 * setData. Every banner access is null-safe, so if the banner lookup fails, these calls do
 * nothing.
 */
package com.vellarix.crfmobile.gas_stations.header_component.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.model.malls.Mall
import logging.Logger2
import app.resources2.StyleableIds
import vw.Destination2
import app.barcode.DensityUtils
import app.barcode.ShopPinType

class GasStationHeaderComponent(mContext: Context, attrs: AttributeSet?) : ConstraintLayout(mContext, attrs) {

    /**
     * Kept so setData can read string resources.
     */
    private val headerContext: Context = mContext
    /**
     * Set only by setType. While it is null, setData matches no branch and does nothing.
     */
    private var headerType: Destination2? = null
    private var banner: BannerComponent? = null

    init {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_gas_station_header_component, this, true)
        initView()
        // With no attrs, no type is applied and headerType stays null until setType is called.
        attrs?.let {

            val attributes = mContext.obtainStyledAttributes(it, StyleableIds.gasStationHeaderAttrs)
            // Index 0 of the styleable array. When the attribute is not set, the
            // LOCATION_OFF_USUAL_OFF value is used.
            setType(attributes.getInt(0, Destination2.LOCATION_OFF_USUAL_OFF.value()))

            // The TypedArray must be recycled once its values are read.
            attributes.recycle()

        }
    }

    fun setData(item: Mall?) {

        when (headerType) {
            Destination2.LOCATION_OFF_USUAL_OFF -> {

                // icon -1 tells bindHeader to keep the current icon. This state uses fixed strings
                // and ignores item.
                bindHeader(
                    icon = -1,
                    title = headerContext.getString(R.string.gas_station_header_text_1),
                    footNote = headerContext.getString(R.string.gas_station_header_text_2),
                    linkTitle = null
                )
            }
            Destination2.LOCATION_OFF_USUAL_ON -> {

                // This is the only state that gives a link title. The others pass null, which
                // setLinkTitle turns into an empty string.
                bindHeader(
                    icon = ShopPinType.getIcon(item?.mallType),
                    title = item?.name ?: "",
                    footNote = String.format(
                        headerContext.getString(R.string.gas_station_header_location_off_usual_on_timetable),
                        item?.timetable
                    ),
                    linkTitle = headerContext.getString(R.string.change_gas_station)
                )
            }
            Destination2.LOCATION_ON_LOCATED_OFF -> {

                bindHeader(
                    icon = ShopPinType.getNoGeolocated(item?.mallType),
                    title = item?.name ?: "",
                    footNote = String.format(
                        headerContext.getString(R.string.gas_station_header_location_on_located_off_distance),
                        item?.distanceAsString
                    ),
                    linkTitle = null
                )
            }
            Destination2.LOCATION_ON_LOCATED_ON -> {

                bindHeader(
                    icon = ShopPinType.getGeolocated(item?.mallType),
                    title = item?.name ?: "",
                    footNote = String.format(
                        headerContext.getString(R.string.gas_station_header_location_on_located_on_timetable),
                        item?.timetable
                    ),
                    linkTitle = null
                )
            }
            else -> {
            }

        }


    }

    /**
     * The listener goes straight to the banner. If the banner was not found, it is dropped.
     */
    fun setListener(listener: Listener?) {
        banner?.setListener(listener)
    }

    /**
     * Converts the enum to its int value and goes through the private setType, which maps it back
     * with getHeaderType.
     */
    fun setType(type: Destination2) {
        setType(type.value())
    }

    /**
     * height is in dp. The four flags are applied to the icon, footnote, button and link, in that
     * order.
     */
    private fun applyState(height: Int, isIconVisible: Boolean, isFootNoteVisible: Boolean, isButtonVisible: Boolean, isLinkVisible: Boolean) {
        setBannerHeight(height)
        setIconVisible(isIconVisible)
        setFootNoteVisible(isFootNoteVisible)
        setButtonVisible(isButtonVisible)
        setLinkVisible(isLinkVisible)
    }

    private fun setBannerHeight(height: Int) {
        // Assigning layoutParams again makes the view lay itself out with the new height. If the
        // banner has no layout params, the height is not changed.
        banner?.layoutParams = banner?.layoutParams?.apply {
            this.height = DensityUtils.dpToPx(height, this@GasStationHeaderComponent.context)
        }
    }


    private fun setButtonVisible(isVisible: Boolean?) {
        // null gives INVISIBLE, which keeps the button's space, and false gives GONE. applyState
        // only ever passes non-null values.
        banner?.button?.visibility = if (isVisible == null) INVISIBLE else if (isVisible) VISIBLE else GONE
    }

    private fun setLinkVisible(isVisible: Boolean) {
        banner?.link?.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setIconVisible(isVisible: Boolean) {
        banner?.bannerIcon?.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun setFootNoteVisible(isVisible: Boolean) {
        banner?.footnote?.visibility = if (isVisible) VISIBLE else GONE
    }

    private fun bindHeader(icon: Int, title: String?, footNote: String?, linkTitle: String?) {

        if (icon != -1) {
            setIcon(icon)
        }

        setTitle(title)
        setFootNote(footNote)
        setLinkTitle(linkTitle)

    }

    private fun setIcon(icon: Int) {
        banner?.bannerIcon?.setImageResource(icon)
    }

    private fun setTitle(title: String?) {
        banner?.title?.text = title
    }

    private fun setFootNote(footNote: String?) {
        banner?.footnote?.text = footNote
    }

    private fun setLinkTitle(linkTitle: String?) {
        banner?.setLinkTitle(linkTitle ?: "")
    }

    /**
     * 200 dp, with the footnote and button shown and the icon and link hidden.
     */
    private fun showLocationOffUsualOff() {
        applyState(200, false, true, true, false)
    }

    /**
     * 200 dp, with the icon, footnote and link shown and no button.
     */
    private fun showLocationOffUsualOn() {
        applyState(200, true, true, false, true)
    }

    /**
     * Both located states use the same 140 dp layout. They differ only in the icon and footnote
     * that setData chooses.
     */
    private fun showLocationOnLocatedOn() {
        applyState(140, true, true, false, false)
    }

    private fun showLocationOnLocatedOff() {
        applyState(140, true, true, false, false)
    }

    private fun initView() {
        try {
            // If the lookup throws, the error is logged and banner stays null.
            banner = findViewById(R.IdResources.custom_gas_station_header_banner)
        } catch (e: Exception) {
            Logger2.debugLogger.error("[CouponsCardComponent][initView] ${e.localizedMessage}")
        }
    }

    private fun setType(type: Int) {
        // headerType is stored even when it matches none of the four states. In that case the
        // layout is not changed, and setData does nothing.
        headerType = Destination2.getHeaderType(type)
        when (headerType) {
            Destination2.LOCATION_OFF_USUAL_OFF -> {
                showLocationOffUsualOff()
            }
            Destination2.LOCATION_OFF_USUAL_ON -> {
                showLocationOffUsualOn()
            }
            Destination2.LOCATION_ON_LOCATED_OFF -> {
                showLocationOnLocatedOff()
            }
            Destination2.LOCATION_ON_LOCATED_ON -> {
                showLocationOnLocatedOn()
            }
            else -> {
            }
        }
    }


    /**
     * Extends BannerComponent.ActionListener so callers can pass a banner listener through this
     * header.
     */
    interface Listener : BannerComponent.ActionListener
}
