/*
 * Dagger Factory for PointsCardRepository; get() forwards to create(), which constructs a new
 * repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class PointsCardRepositoryFactory implements Factory<PointsCardRepository> {
    @Override
    public PointsCardRepository get() {
        return create();
    }

    public static PointsCardRepository create() {
        return new PointsCardRepository();
    }
}
