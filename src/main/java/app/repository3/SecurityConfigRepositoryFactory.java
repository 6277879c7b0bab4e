/*
 * Dagger Factory for SecurityConfigRepository; get() forwards to create(), which builds a fresh
 * repository through its no-argument constructor.
 */
package app.repository3;

import dagger.internal.Factory;

public final class SecurityConfigRepositoryFactory implements Factory<SecurityConfigRepository> {
    @Override
    public SecurityConfigRepository get() {
        return create();
    }

    public static SecurityConfigRepository create() {
        return new SecurityConfigRepository();
    }
}
