/*
 * Static helpers that each store one dependency in a ClubFragment field: a CustomerRepository in
 * customerRepository and a ClubDashboardPresenter in presenter.
 */
package com.vellarix.crfmobile.club.view;

import club.telsanor.ClubDashboardPresenter;
import app.customer.CustomerRepository;

public final class ClubFragmentMembersInjector{

    public static void injectClubFragmentWidget(ClubFragment owner, CustomerRepository helper) {
        owner.customerRepository = helper;
    }

    public static void injectClubFragmentDependency(ClubFragment owner, ClubDashboardPresenter presenter) {
        owner.presenter = presenter;
    }

}
