/*
 * Dagger Factory for ConfigAppRepository; get() forwards to create(), so every call builds a new
 * repository without arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ConfigAppRepositoryFactory implements Factory<ConfigAppRepository> {
    @Override
    public ConfigAppRepository get() {
        return create();
    }

    public static ConfigAppRepository create() {
        return new ConfigAppRepository();
    }
}
