/*
 * Returns a fresh ClubCardDetailPresenter on each create call, which ConfigWriter's setters can
 * fill.
 */
package app.factory;

import app.injection.ModuleFactory;

public final class ConfigFactory implements ModuleFactory {
    public static ClubCardDetailPresenter create() {
        return new ClubCardDetailPresenter();
    }
}
