package app.repository3;

import ux.d;

/**
 * Returns a fresh ChallengesRepository on every call.
 */
public final class ChallengesRepositoryFactory implements d {
    public static ChallengesRepository create() {
        return new ChallengesRepository();
    }
}
