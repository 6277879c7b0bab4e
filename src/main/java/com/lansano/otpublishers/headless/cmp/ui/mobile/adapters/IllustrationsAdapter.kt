/*
 * Renders a RecyclerView list made of two summary rows, one row per string in the JSON array, and
 * a closing badge row. onBindViewHolder picks the row kind from the position, hides the views that
 * kind does not use, and styles the view it shows from VendorUiProperty values and OTConfiguration
 * typefaces. Item rows get their text colour from textColor. When vendorUiProperty is set,
 * applyFontStyle also gives them size, text properties and typeface. Any exception during binding
 * is logged, and the row keeps whatever styling was applied before the failure.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import com.lansano.otpublishers.headless.cmp.constants.AppRoutes
import com.lansano.otpublishers.headless.cmp.ui.HtmlTextHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import org.json.JSONArray

class IllustrationsAdapter(
    private val context: Context,
    private val jsonArray: JSONArray,
    private val textColor: String,
    private val vendorUiProperty: VendorUiProperty?,
    private val otConfiguration: OTConfiguration?,
    private val uiProperty: VendorUiProperty,
    private val pcData: CmpUiData
) : RecyclerView.Adapter<IllustrationsAdapter.IllustrationViewHolder>() {

    // Position 0 is the summary description, 1 the summary title, the last row the badge.
    override fun getItemCount() = jsonArray.length() + 3

    /**
     * Looks up all six views once per inflated row. Every row kind uses this one layout and shows
     * only the views it needs.
     */
    class IllustrationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(ResourceIds.vl_vendor_title_b)
        val containerLayout: RelativeLayout= itemView.findViewById(ResourceIds.container_layout)
        val separatorView: View= itemView.findViewById(ResourceIds.separator_view)
        val descriptionText: TextView = itemView.findViewById(ResourceIds.tv_summary_description)
        val titleText: TextView = itemView.findViewById(ResourceIds.tv_summary_title)
        val badgeText: TextView = itemView.findViewById(ResourceIds.badge)
    }
    private val summaryDescription = ""
    private val summaryTitle = ""
    private companion object {
        /**
         * Sets the text size in sp from the size string. A non-numeric size makes toFloat throw,
         * and that exception reaches the catch in onBindViewHolder, so the rest of that row's
         * styling is skipped.
         */
        private fun applyTextSize(
            view: TextView,
            textProperty: TextProperty,
        ) {
            if (!CommonUtils.isEmptyString(textProperty.fontProperty.fontSize)) {
                AppRoutes.inspectValue(textProperty.fontProperty.fontSize,"uiProperty.fontProperty.fontSize")
                textProperty.fontProperty.fontSize
                    ?.let {
                        view.setTextSize(it.toFloat())
                    }
            }
        }
    }
    /**
     * Styles an item row's name view in a fixed order: text size, then the text properties, then
     * the typeface. Each step is skipped when its part of vendorUiProperty is null.
     */
    private fun applyFontStyle(holder: IllustrationViewHolder) {
        AppRoutes.inspectValue(vendorUiProperty,"vendorDetailsUIProperty")
        vendorUiProperty?.let { uiProp ->
            uiProp.textProperty?.let { textProperty ->
                applyTextSize(holder.nameText, textProperty)
            }
        }
        vendorUiProperty?.textProperty?.text?.let {
            BottomSheetHelper.applyText(holder.nameText, it)
        }
        vendorUiProperty?.textProperty?.let { textProperty ->
            val fontProperty = textProperty.fontProperty
            val nameView = holder.nameText
            val fontName = fontProperty.fontName
            // A typeface configured for this font name wins over family and style.
            if (!CommonUtils.isEmptyString(fontName) && otConfiguration != null) {
                val typeface = otConfiguration.getOtTypeFaceMap(fontName)
                if (typeface != null) {
                    nameView.typeface = typeface
                    // Because let is inline, this return leaves applyFontStyle itself, so the
                    // family and style steps below are skipped.
                    return
                }
            }
            // With no configured typeface, the resolved style is used with the font family when
            // one is given. Otherwise the style alone is handed to BaseFragment6.
            val style = FontProperty.resolveTypefaceStyle(nameView, fontProperty.fontStyle)
            if (!CommonUtils.isEmptyString(fontProperty.fontFamily)) {
                nameView.typeface = Typeface.create(fontProperty.fontFamily, style)
                return
            }
            BaseFragment6.setTypefaceStyle(nameView, style)
        }

    }


    /**
     * Branch order matters: the badge check must come before position > 1, because the last
     * position is also greater than 1. For example, with three array entries getItemCount returns
     * 6. Positions 2, 3 and 4 show entries 0, 1 and 2, and position 5 shows the badge.
     */
    override fun onBindViewHolder(holder: IllustrationViewHolder, position: Int) {
        // Branches set views to GONE without resetting them. Keeping holders out of reuse stops a
        // hidden view from one row kind carrying over into another row bound later.
        holder.setIsRecyclable(false)
        try {
            when {
                position == jsonArray.length() + 2 -> {
                    holder.nameText.visibility = View.GONE
                    holder.titleText.visibility = View.GONE
                    holder.descriptionText.visibility = View.GONE
                    HtmlTextHelper.applyHtmlToTextView(
                        holder.badgeText,
                        otConfiguration,
                        pcData.badgeText
                    )
                }

                position > 1 -> {
                    // Position 2 is the first item row, so only that row hides its separator.
                    if (position==2) {
                        holder.separatorView.visibility=View.GONE
                    }
                    // Array index is position minus 2, which skips the two summary rows.
                    holder.containerLayout.visibility=View.VISIBLE
                    BottomSheetHelper.applySummaryText(context,
                        holder.nameText,
                        jsonArray.getString(position - 2))
                    // An unparseable textColor makes parseColor throw IllegalArgumentException,
                    // which is logged below. The row then has its text but no colour or font
                    // styling.
                    holder.nameText.setTextColor(Color.parseColor(textColor))
                    if (vendorUiProperty != null) {
                        applyFontStyle(holder)
                    }
                }

                position == 0 -> {
                    holder.nameText.visibility = View.GONE
                    holder.titleText.visibility = View.GONE
                    holder.badgeText.visibility = View.GONE
                    // The description row shows its view only when the summary text is non-empty.
                    // Otherwise the row renders with every text view hidden.
                    if (!CommonUtils.isEmptyString(summaryDescription)) {
                        holder.descriptionText.visibility = View.VISIBLE
                        BottomSheetHelper.applySummaryText(context, holder.descriptionText, summaryDescription)
                        holder.descriptionText.setTextColor(Color.parseColor(textColor))

                        // Font properties come from detailsSummaryDescriptionTextProperty, then
                        // its text properties, then its size, applied in that order.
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
                    holder.badgeText.visibility = View.GONE
                    if (!CommonUtils.isEmptyString(summaryTitle)) {
                        holder.titleText.visibility = View.VISIBLE
                        holder.titleText.text = summaryTitle
                        holder.titleText.setTextColor(Color.TRANSPARENT)
                        // Marks the title as an accessibility heading so screen readers announce
                        // it as one.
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
            // Errors from parsing colours, reading the JSON array or applying sizes end up here,
            // so one bad row does not stop the list from rendering.
            OTLogger.h(
                "OneTrust",
                "error while rendering purpose items in Illustrations screen " + e.message,
            )
        }
    }

    /**
     * Every position inflates the same layout and viewType is ignored. Row kinds differ only in
     * which views onBindViewHolder hides.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IllustrationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.view_illustration_item, parent, false)
        )
}
