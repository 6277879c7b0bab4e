/*
 * Lists each consent purpose as a row with its name and a nested list of its options. getItemCount
 * reads the purpose count, or zero when the model or its purposes are null. Each bind gives the
 * row's inner list a linear layout and its own options adapter, and every options adapter shares
 * the one data handler.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lansano.otpublishers.headless.Internal.Helper.UcPurposesDataHandler
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.PreferenceCenterView
import com.lansano.otpublishers.headless.UI.UIProperty.UcPropertiesModel

/**
 * One row per universal-consent purpose: its name and its options, shown by UcPurposesOptionsAdapter.
 */
class UcPurposesAdapter(
    private val context: Context,
    private val consentData: UcPropertiesModel?,
    private val preferenceCenterView: PreferenceCenterView,
    private val ucPurposesDataHandler: UcPurposesDataHandler,
) : RecyclerView.Adapter<UcPurposesAdapter.PurposeViewHolder>() {

    override fun getItemCount() = consentData?.purposes?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeViewHolder =
        PurposeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ot_uc_purpose_item, parent, false))

    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {
        // The `!!` cannot fail here: when the data is null the count is zero, so no row is bound.
        val purpose = consentData!!.purposes[position]
        holder.name.text = purpose.name
        holder.options.layoutManager = LinearLayoutManager(context)
        // A new adapter on each bind keeps a recycled row from showing the previous purpose's
        // options.
        holder.options.adapter = UcPurposesOptionsAdapter(purpose.options, purpose.selectionType, ucPurposesDataHandler, true)
    }

    class PurposeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the inflated row lacks either id, `!!` fails when the holder is created, not later
         * when it is bound.
         */
        val name: TextView = itemView.findViewById<TextView>(R.id.ucPurposeName)!!
        val options: RecyclerView = itemView.findViewById<RecyclerView>(R.id.ucPurposeOptions)!!
    }
}
