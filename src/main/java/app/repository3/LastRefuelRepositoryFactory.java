/*
 * Dagger Factory for LastRefuelRepository; get() delegates to create(), which constructs a new
 * repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class LastRefuelRepositoryFactory implements Factory<LastRefuelRepository> {
    @Override
    public LastRefuelRepository get() {
        return create();
    }

    public static LastRefuelRepository create() {
        return new LastRefuelRepository();
    }
}
