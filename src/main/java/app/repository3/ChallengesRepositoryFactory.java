/*
 * Dagger Factory for ChallengesRepository; get() and the static create() both yield a newly
 * constructed, argument-free instance.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ChallengesRepositoryFactory implements Factory<ChallengesRepository> {
    @Override
    public ChallengesRepository get() {
        return create();
    }

    public static ChallengesRepository create() {
        return new ChallengesRepository();
    }
}
