// Stand-in for the consent SDK's vendor and SDK list sheets (com.lansano.otpublishers.headless.UI.fragment.
// VendorListFragment, SdkListFragment, DismissListener): bottom sheets listing the vendors ("vendors") and
// the SDKs ("sdks", limited to the groups in OT_GROUP_ID_LIST) of the consent data the SDK was started with.
package com.lansano.otpublishers.headless.UI.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.adapter.ListRefreshListener
import org.json.JSONArray
import org.json.JSONObject

interface DismissListener {
    fun onDismiss(resultCode: Int)
}

/** The named entries of one list of the SDK's consent data, one line each. */
private fun listView(context: Context, key: String, keep: (JSONObject) -> Boolean): View {
    val data = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFS, Context.MODE_PRIVATE)
        .getString(OTPublishersHeadlessSDK.KEY_DATA, null)
    val entries = data?.let { JSONObject(it).optJSONArray(key) } ?: JSONArray()
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    for (i in 0 until entries.length()) {
        val entry = entries.optJSONObject(i) ?: continue
        if (keep(entry)) {
            column.addView(TextView(context).apply {
                text = entry.optString("name")
                setPadding(padding, padding, padding, padding)
            })
        }
    }
    return ScrollView(context).apply { addView(column) }
}

class VendorListFragment : BottomSheetDialogFragment() {
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var listener: ListRefreshListener? = null
    private var eventListener: OTEventListener? = null
    private var otConfiguration: OTConfiguration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        listView(requireContext(), "vendors") { true }

    /** Closing the list tells the preference center to make a fresh one for next time. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onResult(3)
    }

    companion object {
        @JvmStatic
        fun newInstance(eventListener: OTEventListener?, otConfiguration: OTConfiguration?) = VendorListFragment().also {
            it.eventListener = eventListener
            it.otConfiguration = otConfiguration
        }
    }
}

class SdkListFragment : BottomSheetDialogFragment() {
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var listener: ListRefreshListener? = null
    var otConfiguration: OTConfiguration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // OT_GROUP_ID_LIST is the groups' list as text, e.g. "[C0001, C0002]".
        val groups = arguments?.getString("OT_GROUP_ID_LIST")
            ?.trim('[', ']')?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        return listView(requireContext(), "sdks") { groups == null || it.optString("groupId") in groups }
    }
}
