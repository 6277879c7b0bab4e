/*
 * Dagger Factory for PollRepository; get() delegates to create(), which builds a fresh instance.
 */
package app.repository3;

import dagger.internal.Factory;

public final class PollRepositoryFactory implements Factory<PollRepository> {
    @Override
    public PollRepository get() {
        return create();
    }

    public static PollRepository create() {
        return new PollRepository();
    }
}
