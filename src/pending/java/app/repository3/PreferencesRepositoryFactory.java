package app.repository3;

import ux.d;

/**
 * Returns a new PreferencesRepository each call.
 */
public final class PreferencesRepositoryFactory implements d {
    public static PreferencesRepository create() {
        return new PreferencesRepository();
    }
}
