/*
 * Dagger Factory for ClubCardRepository; get() routes through create(), which returns a newly
 * constructed repository with no arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class ClubCardRepositoryFactory implements Factory<ClubCardRepository> {
    @Override
    public ClubCardRepository get() {
        return create();
    }

    public static ClubCardRepository create() {
        return new ClubCardRepository();
    }
}
