// Stand-in for the consent SDK's data loader (com.lansano.otpublishers.headless.cmp.CmpDataLoader):
// builds the preference center data from the consent data the SDK was started with,
// and the CMP preference center's properties from the stored preference-center data.
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.PurposeOptionModel;
import com.lansano.otpublishers.headless.UI.DataModels.UcPurposeModel;
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties;
import com.lansano.otpublishers.headless.UI.UIProperty.UcPropertiesModel;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CmpDataLoader {
    private final int style;
    private final Context context;

    /** style: the preference center's style resource (0 for the host's own). */
    public CmpDataLoader(int style, Context context) {
        this.style = style;
        this.context = context;
    }

    /** The preference center's texts and properties from its stored data. */
    public CmpUiData getOTPCProperty(JSONObject pcData, boolean isPreferenceCenter) {
        return new CmpUiData(pcData.optString("badgeText"), TvUiProperties.fromJson(pcData), pcData.optJSONObject("uiConfig"));
    }

    /** Null when the SDK holds no data. */
    public static UcPropertiesModel loadUcProperties(Context context) {
        String json = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFS, Context.MODE_PRIVATE)
                .getString(OTPublishersHeadlessSDK.KEY_DATA, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject uc = new JSONObject(json).optJSONObject("uc");
            if (uc == null) {
                return null;
            }
            List<UcPurposeModel> purposes = new ArrayList<>();
            JSONArray list = uc.optJSONArray("purposes");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                String purposeId = p.getString("id");
                String groupId = p.optString("groupId");
                ArrayList<PurposeOptionModel> options = new ArrayList<>();
                JSONArray opts = p.optJSONArray("options");
                for (int j = 0; opts != null && j < opts.length(); j++) {
                    JSONObject o = opts.getJSONObject(j);
                    options.add(new PurposeOptionModel(purposeId, o.getString("id"), groupId, o.optString("text"), o.optString("consentStatus", "NO_CHOICE")));
                }
                purposes.add(new UcPurposeModel(purposeId, groupId, p.optString("name"), p.optString("selectionType", "CHECKBOXES"), options));
            }
            return new UcPropertiesModel(uc.optString("title"), text(uc.optJSONObject("mainText")),
                    text(uc.optJSONObject("mainInfoText")), uc.optBoolean("showPoweredByLogo"), purposes);
        } catch (JSONException e) {
            return null;
        }
    }

    private static TextProperty text(JSONObject o) {
        return o == null ? null : new TextProperty(o.optString("text"), o.optString("isVisible", "true"));
    }
}
