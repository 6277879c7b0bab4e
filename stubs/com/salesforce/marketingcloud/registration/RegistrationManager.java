// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.registration;

import android.content.Context;
import android.content.SharedPreferences;

public final class RegistrationManager {
    private final SharedPreferences prefs;

    public RegistrationManager(Context context, String applicationId) {
        this.prefs = context.getSharedPreferences("mcsdk_registration_" + applicationId, Context.MODE_PRIVATE);
    }

    public String getContactKey() { return prefs.getString("contact_key", null); }

    public Editor edit() { return new Editor(); }

    public final class Editor {
        private final SharedPreferences.Editor editor = prefs.edit();

        public Editor setContactKey(String contactKey) {
            editor.putString("contact_key", contactKey);
            return this;
        }

        public boolean commit() { return editor.commit(); }
    }
}
