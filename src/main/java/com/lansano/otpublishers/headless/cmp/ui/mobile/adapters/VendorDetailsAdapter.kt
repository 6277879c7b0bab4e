/*
 * Renders a vendor details list in a RecyclerView: a summary description row, a summary title row,
 * one row per string in the JSON array, and an empty last row. The summary texts are passed in
 * through the constructor. onBindViewHolder chooses the row kind by position and hides the views
 * that kind does not use. Item rows get their text and icon tint from textColor, and, when
 * vendorUiProperty is set, size, text properties and typeface through applyFontStyle. Binding
 * exceptions are logged, leaving the row partly styled.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutRes2
import com.lansano.otpublishers.headless.R.id as ResourceIds
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.Helper.BaseFragment6
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.VendorUiProperty
import org.json.JSONArray

class VendorDetailsAdapter(
    private val context: Context,
    private val jsonArray: JSONArray,
    private val textColor: String,
    private val vendorUiProperty: VendorUiProperty?,
    private val otConfiguration: OTConfiguration?,
    private val summaryTitle: String?,
    private val uiProperty: VendorUiProperty,
    private val summaryDescription: String?
) : RecyclerView.Adapter<VendorDetailsAdapter.VendorViewHolder>() {

    // Position 0 is the summary description, 1 the summary title, the last row stays empty.
    override fun getItemCount() = jsonArray.length() + 3

    /**
     * Holds the four views found in the shared item layout. Each row kind shows a subset of them.
     */
    class VendorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(ResourceIds.title)
        val descriptionText: TextView = itemView.findViewById(ResourceIds.tv_summary_description)
        val titleText: TextView = itemView.findViewById(ResourceIds.tv_summary_title)
        val detailText: TextView = itemView.findViewById(ResourceIds.badge)
    }

    private companion object {
        /**
         * Unlike a plain toFloat, toFloatOrNull skips an unparseable size and leaves the current
         * size in place instead of throwing into the bind catch. Sizes are applied in sp.
         */
        private fun applyTextSize(
            view: TextView,
            textProperty: TextProperty,
        ) {
            textProperty.fontProperty.fontSize
                ?.takeIf { it.isNotEmpty() }
                ?.toFloatOrNull()
                ?.let { view.textSize = it }
        }
    }

    private object DrawableTintHelper {
        /**
         * Tints the start, top, end and bottom drawables, skipping null slots. SRC_IN keeps each
         * drawable's shape and alpha but replaces its colour with the parsed one, so an
         * unparseable colour throws here.
         */
        fun tintCompoundDrawables(view: TextView, color: String) {
            view.compoundDrawablesRelative.forEach {
                it?.colorFilter = PorterDuffColorFilter(
                    Color.parseColor(color),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
    /**
     * Applies size, text properties and typeface to an item row's name view, in that order.
     * Everything is skipped when vendorUiProperty or its textProperty is null.
     */
    private fun applyFontStyle(holder: VendorViewHolder) {
        vendorUiProperty?.let { uiProp ->
            uiProp.textProperty?.let { textProperty ->
                
                applyTextSize(holder.nameText, textProperty)
                
                BottomSheetHelper.applyText(holder.nameText, textProperty.text)
                
                val fontProperty = textProperty.fontProperty
                val nameView = holder.nameText
                val fontName = fontProperty.fontName
                // A typeface configured for this font name wins over family and style.
                if (!CommonUtils.isEmptyString(fontName) && otConfiguration != null) {
                    val typeface = otConfiguration.getOtTypeFaceMap(fontName)
                    if (typeface != null) {
                        nameView.typeface = typeface
                        // The non-local return ends applyFontStyle, so a mapped typeface overrides
                        // the family and style below.
                        return
                    }
                }
                // Without a mapped typeface, the family is combined with the resolved style. When
                // no family is set, only the style is passed to BaseFragment6.
                val style = FontProperty.resolveTypefaceStyle(nameView, fontProperty.fontStyle)
                if (!CommonUtils.isEmptyString(fontProperty.fontFamily)) {
                    nameView.typeface = Typeface.create(fontProperty.fontFamily, style)
                    return
                }
                BaseFragment6.setTypefaceStyle(nameView, style)
            }
        }
    }

    /**
     * Branch order matters: the last-row check must precede position > 1, since the last position
     * also exceeds 1. With two array entries there are 5 rows. Positions 2 and 3 show entries 0
     * and 1, and position 4 is the empty row.
     */
    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        // Holders are never reused. Visibility set to GONE for a summary or last row therefore
        // cannot leak into an item row, whose branch does not reset visibility.
        holder.setIsRecyclable(false)
        try {
            when {
                // Binds no content. The row only hides the name, title and description views.
                position == jsonArray.length() + 2 -> {
                    holder.nameText.visibility = View.GONE
                    holder.titleText.visibility = View.GONE
                    holder.descriptionText.visibility = View.GONE
                }

                position > 1 -> {
                    // Position minus 2 maps the row to its array index, skipping the two summary
                    // rows.
                    holder.nameText.text = jsonArray.getString(position - 2)
                    holder.nameText.setTextColor(Color.parseColor(textColor))
                    // Matches the row's icons to its text colour, so both share the parsed
                    // textColor.
                    DrawableTintHelper.tintCompoundDrawables(holder.nameText, textColor)
                    if (vendorUiProperty != null) {
                        applyFontStyle(holder)
                    }
                }

                position == 0 -> {
                    holder.nameText.visibility = View.GONE
                    holder.titleText.visibility = View.GONE
                    holder.detailText.visibility = View.GONE
                    // The description view becomes visible and styled only when summaryDescription
                    // has text. Otherwise it is hidden as well.
                    if (!CommonUtils.isEmptyString(summaryDescription)) {
                        holder.descriptionText.visibility = View.VISIBLE
                        BottomSheetHelper.applySummaryText(context, holder.descriptionText, summaryDescription)
                        holder.descriptionText.setTextColor(Color.parseColor(textColor))

                        // Styling comes from detailsSummaryDescriptionTextProperty: font
                        // properties first, then text properties, then size.
                        val descriptionProperty =
                            uiProperty.detailsSummaryDescriptionTextProperty.fontProperty
                        BottomSheetHelper.applyFontProperty(
                            holder.descriptionText,
                            descriptionProperty,
                            otConfiguration
                        )
                        val summaryDescriptionUiProperty = uiProperty.detailsSummaryDescriptionTextProperty
                        BottomSheetHelper.applyText(holder.descriptionText, summaryDescriptionUiProperty.text)
                        applyTextSize(holder.descriptionText, summaryDescriptionUiProperty)
                    } else {
                        holder.descriptionText.visibility = View.GONE
                    }
                }

                position == 1 -> {
                    holder.nameText.visibility = View.GONE
                    holder.descriptionText.visibility = View.GONE
                    holder.detailText.visibility = View.GONE
                    if (!CommonUtils.isEmptyString(summaryTitle)) {
                        holder.titleText.visibility = View.VISIBLE
                        holder.titleText.text = summaryTitle
                        // The empty check keeps parseColor from throwing here. With an empty
                        // textColor the title keeps its layout colour.
                        if (textColor.isNotEmpty()) holder.titleText.setTextColor(Color.parseColor(textColor))
                        // Announces the title as a heading to accessibility services.
                        ViewCompat.setAccessibilityHeading(holder.titleText, true)

                        val titleProperty =
                            uiProperty.detailsSummaryTitleTextProperty.fontProperty
                        BottomSheetHelper.applyFontProperty(
                            holder.titleText,
                            titleProperty,
                            otConfiguration
                        )

                        val summaryTitleUiProperty = uiProperty.detailsSummaryTitleTextProperty
                        BottomSheetHelper.applyText(holder.titleText, summaryTitleUiProperty.text)
                        applyTextSize(holder.titleText, summaryTitleUiProperty)
                    } else {
                        holder.titleText.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from colour parsing, array access or tinting are logged, and the list keeps
            // rendering the other rows.
            OTLogger.h(
                "OneTrust",
                "error while rendering purpose items in Vendor detail screen " + e.message,
            )
        }
    }

    /**
     * A single layout serves every row kind. viewType is not used, so rows differ only in which
     * views their binding hides.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VendorViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.view_vendor_details_item, parent, false)
        )
}
