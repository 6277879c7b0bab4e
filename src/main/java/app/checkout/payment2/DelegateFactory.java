package app.checkout.payment2;

/**
 * Creates a new SelnoraPresenter on every call.
 */
public final class DelegateFactory implements app.injection.ModuleFactory {
    public static SelnoraPresenter create() {
        return new SelnoraPresenter();
    }
}
