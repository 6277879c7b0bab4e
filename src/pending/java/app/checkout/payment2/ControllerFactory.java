package app.checkout.payment2;

/**
 * Creates a new FastPaymentPresenter on every call.
 */
public final class ControllerFactory implements dagger.internal.Factory {
    public static FastPaymentPresenter create() {
        return new FastPaymentPresenter();
    }
}
