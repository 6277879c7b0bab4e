// Stand-in for the consent SDK's group helper (com.lansano.otpublishers.headless.UI.mobiledatautils.GroupIdUtils):
// the ids of the consent groups and of their sub-groups ("children").
package com.lansano.otpublishers.headless.UI.mobiledatautils

import org.json.JSONArray

object GroupIdUtils {
    @JvmStatic
    fun getGroupIds(groups: JSONArray): List<String> {
        val ids = ArrayList<String>()
        for (i in 0 until groups.length()) {
            val group = groups.optJSONObject(i) ?: continue
            ids.add(group.optString("groupId"))
            group.optJSONArray("children")?.let { ids.addAll(getGroupIds(it)) }
        }
        return ids
    }
}
