/*
 * Implements Dagger's Factory for AlsavikRepository; get() simply forwards to the static create(),
 * so both paths build instances the same way.
 */
package app.repository3;

import dagger.internal.Factory;

/**
 * Returns a new AlsavikRepository each call.
 */
public final class AlsavikRepositoryFactory implements Factory<AlsavikRepository> {
    @Override
    public AlsavikRepository get() {
        return create();
    }

    public static AlsavikRepository create() {
        return new AlsavikRepository();
    }
}
