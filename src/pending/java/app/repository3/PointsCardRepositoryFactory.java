package app.repository3;

import ux.d;

/**
 * Returns a new PointsCardRepository each call.
 */
public final class PointsCardRepositoryFactory implements d {
    public static PointsCardRepository create() {
        return new PointsCardRepository();
    }
}
