/*
 * Static setter that assigns the given GiftCardActionPresenter, as given, to a
 * TransactionListHost's presenter field.
 */
package com.vellarix.crfmobile.wallet.view;

import app.factory.GiftCardActionPresenter;

public final class TransactionListFieldInjector {
    public static void setTransactionListField(TransactionListHost transactionListHost, GiftCardActionPresenter giftCardActionPresenter) {
        transactionListHost.presenter = giftCardActionPresenter;
    }
}
