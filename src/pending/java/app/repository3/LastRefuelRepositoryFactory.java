package app.repository3;

import ux.d;

/**
 * Returns a new LastRefuelRepository each time; its collaborators are set afterwards through
 * LastRefuelRepositoryBinder.
 */
public final class LastRefuelRepositoryFactory implements d {
    public static LastRefuelRepository create() {
        return new LastRefuelRepository();
    }
}
