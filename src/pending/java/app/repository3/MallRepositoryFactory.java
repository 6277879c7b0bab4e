package app.repository3;

import ux.d;

/**
 * Returns a new MallRepository; its six loader fields are filled later by MallRepositoryBinder.
 */
public final class MallRepositoryFactory implements d {
    public static MallRepository create() {
        return new MallRepository();
    }
}
