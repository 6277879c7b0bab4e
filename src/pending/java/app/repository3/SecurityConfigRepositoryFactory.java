package app.repository3;

import ux.d;

/**
 * Returns a new SecurityConfigRepository each call.
 */
public final class SecurityConfigRepositoryFactory implements d {
    public static SecurityConfigRepository create() {
        return new SecurityConfigRepository();
    }
}
