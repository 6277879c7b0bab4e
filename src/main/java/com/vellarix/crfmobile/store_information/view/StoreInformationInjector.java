/*
 * Injection contract the generated component implements for StoreInformationActivity, called from
 * injectActivityOnce.
 */
package com.vellarix.crfmobile.store_information.view;

public interface StoreInformationInjector {
    void injectActivity(StoreInformationActivity activity);
}
