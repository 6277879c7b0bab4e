/*
 * Builds a new FidelityCardPresenter with its no-argument constructor on each create call.
 */
package app.checkout.payment2;

public final class HandlerFactory implements app.injection.ModuleFactory {
    public static FidelityCardPresenter create() {
        return new FidelityCardPresenter();
    }
}
