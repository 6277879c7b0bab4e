/*
 * Builds GiftCardRepository with its GiftCardService passed to the constructor: get() takes one
 * service from the held Provider and passes it to create(), which constructs the repository. The
 * binder in this package can later assign a GiftCardService to giftCardActionCall as well.
 */
package app.repository3;

import app.giftcard.GiftCardService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftCardRepositoryFactory implements Factory<GiftCardRepository> {
    /**
     * Read on each get(), so every repository gets the service the Provider yields at that time.
     */
    private final Provider<GiftCardService> giftCardServiceProvider;

    public GiftCardRepositoryFactory(Provider<GiftCardService> giftCardServiceProvider) {
        this.giftCardServiceProvider = giftCardServiceProvider;
    }

    @Override
    public GiftCardRepository get() {
        return create(giftCardServiceProvider.get());
    }

    public static GiftCardRepository create(GiftCardService giftCardService) {
        return new GiftCardRepository(giftCardService);
    }
}
