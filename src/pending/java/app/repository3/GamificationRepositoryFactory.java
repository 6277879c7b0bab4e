package app.repository3;

import ux.d;

/**
 * Returns a new GamificationRepository each call.
 */
public final class GamificationRepositoryFactory implements d {
    public static GamificationRepository create() {
        return new GamificationRepository();
    }
}
