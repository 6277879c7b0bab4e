/*
 * Stores a PollCall in PollRepository's mCall field through setValue.
 */
package app.repository3;

import app.account.PollCall;

public final class PollRepositoryBinder {
    public static void setValue(PollRepository repository, PollCall pollCall) {
        repository.mCall = pollCall;
    }
}
