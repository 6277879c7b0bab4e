/*
 * Static helpers that each assign one dependency to a FinderActivity field. The method and
 * parameter names differ from the field they fill; for example, injectCoordinator stores a
 * CustomerRepository.
 */
package com.vellarix.crfmobile.finder.view;

import app.ecommerce.FavoriteListPresenter;

import app.finder.FinderPresenter;

import app.customer.CustomerRepository;

/** An injection class for {@link FinderActivity}. */
public final class FinderActivityFieldInjector {

    /**
     * A direct field write with no checks; a second call replaces the first value.
     */
    public static void injectCoordinator(FinderActivity finderActivity, CustomerRepository coordinator) {
        finderActivity.customerRepository = coordinator;
    }

    public static void injectNavigator(FinderActivity finderActivity, FavoriteListPresenter navigator) {
        finderActivity.favoriteListPresenter = navigator;
    }

    public static void injectTracker(FinderActivity finderActivity, FinderPresenter tracker) {
        finderActivity.finderPresenter = tracker;
    }
}
