// Stand-in for the consent SDK's universal-consent purposes holder
// (com.lansano.otpublishers.headless.Internal.Helper.UcPurposesDataHandler): option choices made in
// the UI are held until saveConsents, then kept in SharedPreferences.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UcPurposesDataHandler {
    private static final String PREFS = "OT_UC_CONSENT";

    private final SharedPreferences prefs;
    private final JSONObject data;
    private final Map<String, Boolean> pending = new HashMap<>();

    public UcPurposesDataHandler(Context context, JSONObject data) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.data = data;
    }

    private static String key(String purposeId, String optionId) {
        return purposeId + ":" + optionId;
    }

    public void updateOptionConsent(String purposeId, String optionId, boolean consent) {
        pending.put(key(purposeId, optionId), consent);
    }

    /** 1 opted in, 0 opted out, -1 no choice made yet. */
    public int getOptionConsent(String optionId, String purposeId, String groupId) {
        Boolean held = pending.get(key(purposeId, optionId));
        if (held != null) {
            return held ? 1 : 0;
        }
        return prefs.getInt(key(purposeId, optionId), -1);
    }

    public void saveConsents() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Boolean> e : pending.entrySet()) {
            editor.putInt(e.getKey(), e.getValue() ? 1 : 0);
        }
        editor.apply();
        pending.clear();
    }

    /** A group is consented when one saved option of its purposes is opted in; -1 when the data has no such group. */
    public int getGroupConsent(String groupId) {
        JSONArray purposes = purposes();
        boolean known = false;
        for (int i = 0; i < purposes.length(); i++) {
            JSONObject purpose = purposes.optJSONObject(i);
            if (purpose == null || !groupId.equals(purpose.optString("groupId"))) {
                continue;
            }
            known = true;
            JSONArray options = purpose.optJSONArray("options");
            for (int j = 0; options != null && j < options.length(); j++) {
                JSONObject option = options.optJSONObject(j);
                if (option != null && prefs.getInt(key(purpose.optString("id"), option.optString("id")), -1) == 1) {
                    return 1;
                }
            }
        }
        return known ? 0 : -1;
    }

    public JSONArray purposes() {
        JSONObject uc = data.optJSONObject("uc");
        JSONArray purposes = uc == null ? null : uc.optJSONArray("purposes");
        return purposes == null ? new JSONArray() : purposes;
    }
}
