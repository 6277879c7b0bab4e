package app.checkout.payment2;

/**
 * Creates a new FidelityCardPresenter on every call.
 */
public final class HandlerFactory implements dagger.internal.Factory {
    public static FidelityCardPresenter create() {
        return new FidelityCardPresenter();
    }
}
