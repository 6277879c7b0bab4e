/*
 * Dagger Factory for MallRepository; get() forwards to create(), which builds a new argument-free
 * instance.
 */
package app.repository3;

import dagger.internal.Factory;

public final class MallRepositoryFactory implements Factory<MallRepository> {
    @Override
    public MallRepository get() {
        return create();
    }

    public static MallRepository create() {
        return new MallRepository();
    }
}
