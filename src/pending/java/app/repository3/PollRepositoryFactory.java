package app.repository3;

import ux.d;

/**
 * Returns a new PollRepository each call.
 */
public final class PollRepositoryFactory implements d {
    public static PollRepository create() {
        return new PollRepository();
    }
}
