// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.registration

import android.content.Context

class RegistrationManager(context: Context, applicationId: String) {

    private val prefs = context.getSharedPreferences("mcsdk_registration_$applicationId", Context.MODE_PRIVATE)

    fun getContactKey(): String? = prefs.getString("contact_key", null)

    fun edit(): Editor = Editor()

    inner class Editor {
        private val editor = prefs.edit()

        fun setContactKey(contactKey: String): Editor = apply { editor.putString("contact_key", contactKey) }

        fun commit(): Boolean = editor.commit()
    }
}
