/*
 * Contract for injecting dependencies into a PelsaBexActivity.
 */
package com.vellarix.crfmobile.points_cards.view;

public interface PelsaBexActivityInjector {
    void injectPelsaBexActivity(PelsaBexActivity activity);
}
