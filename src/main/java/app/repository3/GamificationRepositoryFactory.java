/*
 * Dagger Factory for GamificationRepository; get() delegates to create(), and each call constructs
 * a new repository without arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class GamificationRepositoryFactory implements Factory<GamificationRepository> {
    @Override
    public GamificationRepository get() {
        return create();
    }

    public static GamificationRepository create() {
        return new GamificationRepository();
    }
}
