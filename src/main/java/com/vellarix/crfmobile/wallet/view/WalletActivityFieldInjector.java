/*
 * Static setters that write a CustomerRepository and a WalletPresenter straight into a
 * WalletActivity's fields; each assigns what it gets, null included, in either order.
 */
package com.vellarix.crfmobile.wallet.view;

import app.factory.WalletPresenter;
import app.customer.CustomerRepository;

public final class WalletActivityFieldInjector {
    public static void setWalletHandler(WalletActivity walletActivity, CustomerRepository customerRepository) {
        walletActivity.customerRepository = customerRepository;
    }

    public static void setWalletSettings(WalletActivity walletActivity, WalletPresenter walletPresenter) {
        walletActivity.presenter = walletPresenter;
    }
}
