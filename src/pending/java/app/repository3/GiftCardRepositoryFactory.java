package app.repository3;

import app.giftcard.GiftCardService;
import ux.d;

public final class GiftCardRepositoryFactory implements d {
    /**
     * The given service goes to the constructor and is set again through
     * GiftCardRepositoryBinder.setFirstSource.
     */
    public static GiftCardRepository create(GiftCardService giftCardService) {
        return new GiftCardRepository(giftCardService);
    }
}
