/*
 * Dagger Factory for PreferencesRepository; get() forwards to create(), which returns a newly
 * built argument-free repository.
 */
package app.repository3;

import dagger.internal.Factory;

public final class PreferencesRepositoryFactory implements Factory<PreferencesRepository> {
    @Override
    public PreferencesRepository get() {
        return create();
    }

    public static PreferencesRepository create() {
        return new PreferencesRepository();
    }
}
