/*
 * Stores the given PointsCardPresenter in the fragment's presenter field, replacing any earlier
 * value.
 */
package com.vellarix.crfmobile.points_cards.view;

import app.pelsabex.PointsCardPresenter;

public final class PointsCardDetailMembersInjector {

    public static void injectDependency(
            final PointsCardDetailFragment pointsCardDetailFragment, final PointsCardPresenter mPelsaBexPresenter) {
        pointsCardDetailFragment.presenter = mPelsaBexPresenter;
    }

}
