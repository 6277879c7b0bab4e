package app.repository3;

import ux.d;

/**
 * Builds a new EnrollmentRepository per call; its seven call fields start unset until the binder
 * fills them.
 */
public final class EnrollmentRepositoryFactory implements d {
    public static EnrollmentRepository create() {
        return new EnrollmentRepository();
    }
}
