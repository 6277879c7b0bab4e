/*
 * Contract for injecting dependencies into a PointsCardDetailFragment.
 */
package com.vellarix.crfmobile.points_cards.view;

public interface PointsCardDetailInjector {
    void injectPointsCardDetailFragment(PointsCardDetailFragment fragment);
}
