package app.repository3;

import ux.d;

/**
 * Returns a fresh ProvinciesAndRoadsRepository on every call.
 */
public final class ProvinciesAndRoadsRepositoryFactory implements d {
    public static ProvinciesAndRoadsRepository create() {
        return new ProvinciesAndRoadsRepository();
    }
}
