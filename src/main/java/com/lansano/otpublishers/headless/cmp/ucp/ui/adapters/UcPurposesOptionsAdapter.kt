/*
 * Shows a purpose's options in a list as either checkboxes or radio buttons, chosen by
 * `selectionType`. Each click is written through `UcPurposesDataHandler.updateOptionConsent` and
 * also updates the clicked model's `consentStatus`. Rows first take their checked state from
 * `getOptionConsent`, where 1 counts as consented. In "BUTTONS" mode, once a radio is clicked,
 * `selectedPosition` alone decides which radio is drawn checked. `onSelectionChanged` redraws all
 * rows when the owning view reports change type 4.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutRes2
import com.lansano.otpublishers.headless.R.id as ResourceIds

import com.lansano.otpublishers.headless.Internal.Helper.UcPurposesDataHandler
import com.lansano.otpublishers.headless.UI.DataModels.PurposeOptionModel
import com.lansano.otpublishers.headless.UI.PreferenceCenterView

class UcPurposesOptionsAdapter(
    private val otUcPurposesOptionsModelArrayList: ArrayList<PurposeOptionModel>,
    private val selectionType: String,
    private val ucPurposesDataHandler: UcPurposesDataHandler,
    private val enabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PreferenceCenterView {

    /**
     * Fixed at "customPrefOptionType", so the outer `when` in `bindOptionViewHolder` always takes
     * its single branch.
     */
    private val type = "customPrefOptionType"

    /**
     * -1 means no radio has been clicked in this adapter yet, so radios still show stored consent;
     * any other value is the index of the one radio drawn checked.
     */
    private var selectedPosition: Int = -1

    companion object {
        /**
         * Radio click: checks the button and records the index. It then writes consent true for
         * the clicked option and false for every other option in the list. Only the clicked
         * model's `consentStatus` is set. The full redraw makes the other rows uncheck through
         * `selectedPosition`. Example: with three options and index 1 clicked, options 0 and 2 get
         * false and option 1 gets true.
         */
        @JvmStatic
        private val selectOption = { holder: OptionViewHolder, adapter: UcPurposesOptionsAdapter, position: Int, it: View ->
            holder.radioButton.isChecked = true
            adapter.selectedPosition = position

            adapter.ucPurposesDataHandler.updateOptionConsent(adapter.otUcPurposesOptionsModelArrayList[position].purposeId, adapter.otUcPurposesOptionsModelArrayList[position].optionId, true)
            for (option in adapter.otUcPurposesOptionsModelArrayList.indices) {
                if (option != position) {
                    adapter.ucPurposesDataHandler.updateOptionConsent(adapter.otUcPurposesOptionsModelArrayList[option].purposeId, adapter.otUcPurposesOptionsModelArrayList[option].optionId, false)
                }
            }
            adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_IN"
            adapter.notifyDataSetChanged()
        }

        /**
         * Checkbox click: Android has already flipped the box before the listener runs, so
         * `isChecked` is the new state. Only this one option's stored consent and status change,
         * and no redraw is needed.
         */
        @JvmStatic
        private val toggleOptionClick = { holder: OptionViewHolder, adapter: UcPurposesOptionsAdapter, position: Int, checkBox: View ->
            if (holder.checkBox.isChecked) {
                adapter.ucPurposesDataHandler.updateOptionConsent(adapter.otUcPurposesOptionsModelArrayList[position].purposeId, adapter.otUcPurposesOptionsModelArrayList[position].optionId, true)
                adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_IN"
            } else {
                adapter.ucPurposesDataHandler.updateOptionConsent(adapter.otUcPurposesOptionsModelArrayList[position].purposeId, adapter.otUcPurposesOptionsModelArrayList[position].optionId, false)
                adapter.otUcPurposesOptionsModelArrayList[position].consentStatus = "OPT_OUT"
            }
        }
    }

    /**
     * Change type 4 triggers a full redraw; every other value is ignored.
     */
    override fun onSelectionChanged(changeType: Int) {
        if (changeType == 4) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = otUcPurposesOptionsModelArrayList.size

    /**
     * Reads the row index from the holder rather than the bind argument, and applies `enabled` to
     * both controls before picking the mode. For a `selectionType` other than the two handled,
     * visibility stays as inflated or recycled, but the radio listener is still attached.
     */
    private fun UcPurposesOptionsAdapter.bindOptionViewHolder(
        holder: OptionViewHolder,
    ) {
        val position = holder.adapterPosition
        var selectedSubgroupOptions = true

        holder.checkBox.isEnabled = enabled
        holder.radioButton.isEnabled = enabled

        when (type) {
            "customPrefOptionType" -> {
                when (selectionType) {
                    "CHECKBOXES" -> {
                        holder.radioButton.visibility = View.GONE
                        holder.checkBox.visibility = View.VISIBLE
                        holder.checkBox.text = otUcPurposesOptionsModelArrayList[position].optionText
                        // Consent is only looked up when all identifiers are present; 1 means opted in
                        holder.checkBox.isChecked = otUcPurposesOptionsModelArrayList[position].optionId?.let { optionId ->
                            otUcPurposesOptionsModelArrayList[position].purposeId?.let { purposeId ->
                                otUcPurposesOptionsModelArrayList[position].groupId?.let { groupId ->
                                    ucPurposesDataHandler.getOptionConsent(optionId, purposeId, groupId)
                                }
                            }
                        } == 1
                        // The listener is rebound on every bind so its captured position matches
                        // the row this recycled holder now shows.
                        bindCheckBoxClick(holder, position)
                    }
                    "BUTTONS" -> {

                        holder.radioButton.text = otUcPurposesOptionsModelArrayList[position].optionText
                        holder.radioButton.tag = position
                        holder.checkBox.visibility = View.GONE
                        holder.radioButton.visibility = View.VISIBLE

                        // Before any radio click, radios use the same stored-consent rule as
                        // checkboxes; a null id, purpose or group leaves the row unchecked.
                        if (selectedPosition == -1) {
                            holder.radioButton.isChecked = otUcPurposesOptionsModelArrayList[position].optionId?.let { optionId ->
                                otUcPurposesOptionsModelArrayList[position].purposeId?.let { purposeId ->
                                    otUcPurposesOptionsModelArrayList[position].groupId?.let { groupId ->
                                        ucPurposesDataHandler.getOptionConsent(optionId, purposeId, groupId)
                                    }
                                }
                            } == 1
                        } else {
                            // After a click, only the matching row is checked. Example: with
                            // `selectedPosition` 2, row 2 is checked and rows 0 and 1 are not,
                            // whatever is stored.
                            selectedSubgroupOptions =  position == selectedPosition
                            holder.radioButton.isChecked = selectedSubgroupOptions
                        }
                    }
                }
                // Attached in both modes; in "CHECKBOXES" mode the radio is GONE, so it cannot be
                // clicked.
                holder.radioButton.setOnClickListener {
                    selectOption(holder, this, position, it)
                }
            }
        }
    }


    private fun bindCheckBoxClick(holder: OptionViewHolder, position: Int) {
        holder.checkBox.setOnClickListener {
            toggleOptionClick(holder, this, position, it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders only come from `onCreateViewHolder`, which always builds an `OptionViewHolder`,
        // so the cast holds.
        holder as OptionViewHolder
        bindOptionViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Not attached to the parent here, because RecyclerView adds the row view itself.
        val optionViewHolderLayout = layoutInflater.inflate(
            LayoutRes2.purposeOptionItem,
            parent,
            false
        )
        return OptionViewHolder(optionViewHolderLayout)
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` throws at creation if the row layout lacks either id.
         */
        val checkBox: CheckBox = itemView.findViewById<CheckBox>(ResourceIds.optionCheckbox)!!
        val radioButton: RadioButton = itemView.findViewById<RadioButton>(ResourceIds.optionRadioButton)!!
    }
}
