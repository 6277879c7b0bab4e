/*
 * Dagger Factory for PromotionsRepository; get() delegates to create(), which constructs a new
 * repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class PromotionsRepositoryFactory implements Factory<PromotionsRepository> {
    @Override
    public PromotionsRepository get() {
        return create();
    }

    public static PromotionsRepository create() {
        return new PromotionsRepository();
    }
}
