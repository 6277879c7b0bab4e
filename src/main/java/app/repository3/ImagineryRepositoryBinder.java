/*
 * Stores an ImagineryClient in ImagineryRepository's mImagineryCall field through setSource.
 */
package app.repository3;

import app.account.ImagineryClient;

public final class ImagineryRepositoryBinder {
    public static void setSource(ImagineryRepository repository, ImagineryClient imagineryCall) {
        repository.mImagineryCall = imagineryCall;
    }
}
