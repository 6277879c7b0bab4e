/*
 * Stores the given GiftCardListPresenter, null included, into a CardListHost's presenter field.
 */
package com.vellarix.crfmobile.wallet.view;

import app.factory.GiftCardListPresenter;

public final class CardListFieldInjector {
    public static void setCardListField(CardListHost cardListHost, GiftCardListPresenter giftCardListPresenter) {
        cardListHost.presenter = giftCardListPresenter;
    }
}
