package app.checkout.payment2;

/**
 * Creates a new SelnoraPresenter on every call.
 */
public final class DelegateFactory implements dagger.internal.Factory {
    public static SelnoraPresenter create() {
        return new SelnoraPresenter();
    }
}
