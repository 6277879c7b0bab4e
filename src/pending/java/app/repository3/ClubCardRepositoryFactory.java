package app.repository3;

import ux.d;

/**
 * Returns a new ClubCardRepository each call.
 */
public final class ClubCardRepositoryFactory implements d {
    public static ClubCardRepository create() {
        return new ClubCardRepository();
    }
}
