// Stand-in for the consent SDK's purpose list (com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.ItemListener):
// one row per consent group with a switch that changes the group's consent in the SDK (kept until the
// preference center saves or closes); "always active" groups show the stored text instead of a switch.
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.adapter.ListRefreshListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import org.json.JSONArray
import org.json.JSONObject

class ItemListener(
    val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    private val eventListener: OTEventListener?,
    private val listener: ListRefreshListener,
    private val otConfiguration: OTConfiguration?,
    var groups: JSONArray,
    private val pcData: CmpUiData,
) : RecyclerView.Adapter<ItemListener.GroupHolder>() {

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.ot_group_name)
        val alwaysActive: TextView = view.findViewById(R.id.ot_group_always_active)
        val consent: SwitchCompat = view.findViewById(R.id.ot_group_consent_switch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.ot_pc_group_item, parent, false))

    override fun getItemCount() = groups.length()

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = groups.getJSONObject(position)
        val groupId = group.optString("groupId")
        holder.name.text = group.optString("groupName")
        val alwaysActive = group.optString("status").equals("always active", ignoreCase = true)
        holder.alwaysActive.visibility = if (alwaysActive) View.VISIBLE else View.GONE
        holder.alwaysActive.text = pcData.uiProperties?.alwaysActiveTextProperty?.text ?: pcDataJson.optString("alwaysActiveText")
        holder.consent.visibility = if (alwaysActive) View.GONE else View.VISIBLE
        holder.consent.setOnCheckedChangeListener(null)
        holder.consent.isChecked = sdk.getPurposeConsentLocal(groupId) == 1
        holder.consent.setOnCheckedChangeListener { _, checked ->
            sdk.updatePurposeConsent(groupId, checked)
        }
    }

    companion object {
        /** The preference center's stored data, for texts the rows show. */
        private var pcDataJson = JSONObject()

        @JvmStatic
        fun setPcDataJson(data: JSONObject) {
            pcDataJson = data
        }
    }
}
