/*
 * Builds a new FastPaymentPresenter with its no-argument constructor on each create call.
 */
package app.checkout.payment2;

public final class ControllerFactory implements app.injection.ModuleFactory {
    public static FastPaymentPresenter create() {
        return new FastPaymentPresenter();
    }
}
