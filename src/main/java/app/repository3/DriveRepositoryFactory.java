/*
 * Dagger Factory for DriveRepository; get() delegates to create(), which constructs a fresh
 * argument-free instance.
 */
package app.repository3;

import dagger.internal.Factory;

public final class DriveRepositoryFactory implements Factory<DriveRepository> {
    @Override
    public DriveRepository get() {
        return create();
    }

    public static DriveRepository create() {
        return new DriveRepository();
    }
}
