/*
 * Dagger Factory for RecoverLoginRepository; get() delegates to create(), which returns a newly
 * constructed repository without any arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class RecoverLoginRepositoryFactory implements Factory<RecoverLoginRepository> {
    @Override
    public RecoverLoginRepository get() {
        return create();
    }

    public static RecoverLoginRepository create() {
        return new RecoverLoginRepository();
    }
}
