/*
 * Single method through which a generated component injects a ChooseCardFragment's dependencies.
 */
package com.vellarix.crfmobile.refuel.view;

public interface ChooseCardInjector {
    void inject(ChooseCardFragment chooseCardFragment);
}
