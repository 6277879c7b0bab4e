/*
 * Returns a new ClubCardPresenter on each create call, which BodyWriter's setters can fill.
 */
package app.factory;

import app.injection.ModuleFactory;

public final class BodyFactory implements ModuleFactory {
    public static ClubCardPresenter create() {
        return new ClubCardPresenter();
    }
}
