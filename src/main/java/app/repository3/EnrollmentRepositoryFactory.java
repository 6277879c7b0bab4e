/*
 * Dagger Factory for EnrollmentRepository; get() forwards to create(), so both return a newly
 * constructed repository without arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class EnrollmentRepositoryFactory implements Factory<EnrollmentRepository> {
    @Override
    public EnrollmentRepository get() {
        return create();
    }

    public static EnrollmentRepository create() {
        return new EnrollmentRepository();
    }
}
