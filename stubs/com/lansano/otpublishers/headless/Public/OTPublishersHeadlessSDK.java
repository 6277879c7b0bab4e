// Stand-in for the consent SDK's entry point (com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK).
// startSDK reads the consent data (purposes, their groups and options) from the JSON file
// otpublishers/<domainId>.json in the app's assets or, failing that, in the app's files folder,
// and keeps it; consent choices saved through the preference center are kept in
// SharedPreferences and answered back from there. The CMP preference center's group consents
// (OT_CMP_CONSENT_STATUS_MAP, group id -> 1/0) are changed in memory and kept on saveConsent.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Internal.Helper.UcPurposesDataHandler;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils;
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.UcPreferenceCenterFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class OTPublishersHeadlessSDK {

    public static final String PREFS = "OTT_DEFAULT_USER";
    public static final String KEY_DATA = "OT_CONSENT_DATA";
    public static final String KEY_CONSENT_SAVED = "OT_CONSENT_SAVED";
    static final String UC_TAG = "OT_UC_PURPOSES";

    private final Context context;
    private UcPurposesDataHandler ucpHandler;
    private final java.util.Map<String, Integer> updatedGroups = new java.util.HashMap<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, Object sdkParams, OTCallback callback) {
        String name = "otpublishers/" + domainId + ".json";
        String json;
        try {
            json = read(name);
            new JSONObject(json);
        } catch (IOException | JSONException e) {
            callback.onFailure(new OTResponse("OneTrust", 1, "No consent data for " + domainId + ": " + e.getMessage(), null));
            return;
        }
        prefs().edit().putString(KEY_DATA, json).apply();
        cmpPrefs().edit().putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", true).apply();
        ucpHandler = null;
        callback.onSuccess(new OTResponse("OneTrust", 0, "Consent data loaded for " + domainId + " (" + languageCode + ")", json));
    }

    private String read(String name) throws IOException {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException notInAssets) {
            in = new FileInputStream(new File(context.getFilesDir(), name));
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public boolean isSDKInitialized() {
        return prefs().getString(KEY_DATA, null) != null;
    }

    /** 1 consent given, 0 refused, -1 the group is unknown or the SDK has no data. */
    public int getConsentStatusForGroupId(String groupId) {
        JSONObject saved = savedGroups();
        if (saved.has(groupId)) {
            return saved.optInt(groupId);
        }
        UcPurposesDataHandler handler = getUcpHandler();
        return handler == null ? -1 : handler.getGroupConsent(groupId);
    }

    /** The banner is due while the SDK has data and no choice has been saved yet. */
    public boolean shouldShowBanner() {
        return isSDKInitialized() && !prefs().getBoolean(KEY_CONSENT_SAVED, false);
    }

    public void showBannerUI(FragmentActivity activity) {
        if (!MobileDataUtils.isRegistered(UC_TAG)) {
            new UcPreferenceCenterFragment().show(activity.getSupportFragmentManager(), UC_TAG);
        }
    }

    /** Keeps the choices made in the preference center; "Allow All"/"Reject All" set every group. */
    public void saveConsent(String interactionType) {
        UcPurposesDataHandler handler = getUcpHandler();
        if (handler != null) {
            handler.saveConsents();
            prefs().edit().putBoolean(KEY_CONSENT_SAVED, true).putString("OT_LAST_INTERACTION", interactionType).apply();
        }
        JSONObject saved = savedGroups();
        try {
            if (interactionType.endsWith("Allow All") || interactionType.endsWith("Reject All")) {
                int all = interactionType.endsWith("Allow All") ? 1 : 0;
                for (String groupId : com.lansano.otpublishers.headless.UI.mobiledatautils.GroupIdUtils.getGroupIds(
                        new com.lansano.otpublishers.headless.cmp.OTCmpWrapper(context).getPcGroups())) {
                    saved.put(groupId, all);
                }
            } else {
                for (java.util.Map.Entry<String, Integer> e : updatedGroups.entrySet()) {
                    saved.put(e.getKey(), e.getValue());
                }
            }
        } catch (JSONException e) {
            return;
        }
        updatedGroups.clear();
        cmpPrefs().edit().putString("OT_CMP_CONSENT_STATUS_MAP", saved.toString()).apply();
    }

    private SharedPreferences cmpPrefs() {
        return context.getSharedPreferences(com.lansano.otpublishers.headless.cmp.CmpConfig.CMP_PREFS, Context.MODE_PRIVATE);
    }

    private JSONObject savedGroups() {
        String map = cmpPrefs().getString("OT_CMP_CONSENT_STATUS_MAP", null);
        try {
            return map == null ? new JSONObject() : new JSONObject(map);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** A group's consent changed in the preference center, kept until saveConsent or resetUpdatedConsent. */
    public void updatePurposeConsent(String groupId, boolean consent) {
        updatedGroups.put(groupId, consent ? 1 : 0);
    }

    /** The group's consent as the preference center shows it: changed but unsaved, else saved (-1 unknown). */
    public int getPurposeConsentLocal(String groupId) {
        Integer updated = updatedGroups.get(groupId);
        return updated != null ? updated : getConsentStatusForGroupId(groupId);
    }

    /** Drops the changes not saved. */
    public void resetUpdatedConsent() {
        updatedGroups.clear();
    }

    /** The identifier the user's consent is kept under: the active profile, else one made for this user once. */
    public String getCurrentActiveProfile() {
        String profile = cmpPrefs().getString("OT_ACTIVE_PROFILE_ID", "");
        if (profile != null && !profile.isEmpty()) {
            return profile;
        }
        String id = prefs().getString("OT_GENERIC_PROFILE_ID", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            prefs().edit().putString("OT_GENERIC_PROFILE_ID", id).apply();
        }
        return id;
    }

    public UcPurposesDataHandler getUcpHandler() {
        if (ucpHandler == null) {
            String json = prefs().getString(KEY_DATA, null);
            if (json == null) {
                return null;
            }
            try {
                ucpHandler = new UcPurposesDataHandler(context, new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return ucpHandler;
    }
}
