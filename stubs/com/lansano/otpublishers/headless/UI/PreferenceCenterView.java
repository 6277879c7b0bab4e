// Stand-in for the consent SDK's UI listener (com.lansano.otpublishers.headless.UI.PreferenceCenterView):
// told when a selection in the preference center changes.
package com.lansano.otpublishers.headless.UI;

public interface PreferenceCenterView {
    default void onSelectionChanged(int changeType) {
    }
}
