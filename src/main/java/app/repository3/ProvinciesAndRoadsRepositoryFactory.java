/*
 * Dagger Factory for ProvinciesAndRoadsRepository; get() forwards to create(), so every call
 * builds a new repository using the no-argument constructor.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ProvinciesAndRoadsRepositoryFactory implements Factory<ProvinciesAndRoadsRepository> {
    @Override
    public ProvinciesAndRoadsRepository get() {
        return create();
    }

    public static ProvinciesAndRoadsRepository create() {
        return new ProvinciesAndRoadsRepository();
    }
}
