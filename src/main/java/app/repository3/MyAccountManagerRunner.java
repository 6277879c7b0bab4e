/*
 * Invokes initObservers() on a MyAccountManager; runTask holds no state and returns nothing.
 */
package app.repository3;

public final class MyAccountManagerRunner {
    public static void runTask(MyAccountManager manager) {
        manager.initObservers();
    }
}
