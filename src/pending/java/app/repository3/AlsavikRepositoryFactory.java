package app.repository3;

import ux.d;

/**
 * Returns a new AlsavikRepository each call.
 */
public final class AlsavikRepositoryFactory implements d {
    public static AlsavikRepository create() {
        return new AlsavikRepository();
    }
}
