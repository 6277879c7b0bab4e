/*
 * Shows one text row per entry of a JSON array, using each entry's "name" field.
 * onCreateViewHolder inflates each row, and onBindViewHolder hands it to bindItem. bindItem sets
 * the text and color, then calls applyFocusStyle. Any error while binding is logged rather than
 * thrown. Focus highlight, border and the last-row focus trap are applied only while accessibility
 * is enabled.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewFocusHelper
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import org.json.JSONArray
import app.resources.LayoutRes2
import app.resources.ResourceIds

/**
 * RecyclerView adapter to present and manage purpose
 * name list of particular IAB vendor
 *
 * @param jsonArray The data for RecyclerView.
 * @param textColor purpose text color to be applied
 * @param context The context for accessibility checks.
 * @param highlightColor value for focus highlighting, -1 to use the default
 */
class VendorPurposesAdapter(
    val jsonArray: JSONArray,
    val textColor: String,
    val context: Context,
    val highlightColor: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = jsonArray.length()

    /**
     * The cast holds because onCreateViewHolder only ever creates PurposeViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as PurposeViewHolder)

    fun bindItem(holder: PurposeViewHolder) {
        // Holders are not reused, so focus ids set on the last row never carry over to a row bound
        // at another position.
        holder.setIsRecyclable(false)
        try {
            // If an entry has no "name" or is not an object, this throws. The exception is caught
            // below, and the row keeps no text, color or focus styling.
            holder.textView.text = jsonArray.getJSONObject(holder.adapterPosition).getString("name")
            // A malformed color string makes parseColor throw, so the row keeps its text but skips
            // the color and focus styling.
            holder.textView.setTextColor(Color.parseColor(textColor))
            UiHelper.setViewColor(holder.textView, textColor)
            applyFocusStyle(holder)
        } catch (e: Exception) {
            OTLogger.logError(
                "OneTrust",
                "error while rendering purpose items in Vendor detail screen ${e.message}"
            )
        }
    }

    fun applyFocusStyle(
        holder: PurposeViewHolder
    ) {
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            // A highlightColor of -1 selects the default background resource, and any other value
            // is passed through unchanged.
            ViewFocusHelper.setFocusHighlight(
                holder.itemView,
                if (highlightColor == -1) ResourceIds.bg_switch_a11y_focus else highlightColor
            )
            ViewFocusHelper.setFocusBorder(holder.itemView, ResourceIds.ot_tv_a11y_focus_border)
            // Keep focus on the last item instead of leaving the list
            if (holder.adapterPosition == jsonArray.length() - 1) {
                // With 3 items, the row at position 2 points down and forward focus at itself.
                holder.itemView.nextFocusDownId = holder.itemView.id
                holder.itemView.nextFocusForwardId = holder.itemView.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PurposeViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutRes2.vendor_info_item, parent, false)
        )

    class PurposeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // The inflated layout must contain txt_vendor_info.
        val textView: TextView = itemView.findViewById(ResourceIds.txt_vendor_info)
    }
}
