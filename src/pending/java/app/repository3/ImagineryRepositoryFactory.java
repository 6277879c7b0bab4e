package app.repository3;

import ux.d;

/**
 * Returns a new ImagineryRepository each call.
 */
public final class ImagineryRepositoryFactory implements d {
    public static ImagineryRepository create() {
        return new ImagineryRepository();
    }
}
