package app.repository3;

import ux.d;

/**
 * Every call to create builds a new DriveRepository, so callers that need one shared instance must
 * keep the first result.
 */
public final class DriveRepositoryFactory implements d {
    public static DriveRepository create() {
        return new DriveRepository();
    }
}
