/*
 * Sets LastRefuelRepository's account manager field via setTarget and, through run(), calls its
 * register() method.
 */
package app.repository3;

public final class LastRefuelRepositoryBinder {
    public static void setTarget(LastRefuelRepository repository, MyAccountManager myAccountManager) {
        repository.mMyAccountManager = myAccountManager;
    }

    public static void run(LastRefuelRepository repository) {
        repository.register();
    }
}
