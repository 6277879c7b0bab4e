package app.repository3;

import ux.d;

/**
 * Returns a new RecoverLoginRepository on every call.
 */
public final class RecoverLoginRepositoryFactory implements d {
    public static RecoverLoginRepository create() {
        return new RecoverLoginRepository();
    }
}
