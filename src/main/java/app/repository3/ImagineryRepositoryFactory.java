/*
 * Dagger Factory for ImagineryRepository; get() forwards to create(), which returns a freshly
 * built argument-free repository.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ImagineryRepositoryFactory implements Factory<ImagineryRepository> {
    @Override
    public ImagineryRepository get() {
        return create();
    }

    public static ImagineryRepository create() {
        return new ImagineryRepository();
    }
}
