/*
 * Sets ConfigAppRepository's updateAppCall field to the supplied AppUpdateChecker; setGate does
 * nothing else.
 */
package app.repository3;

import app.session2.AppUpdateChecker;

public final class ConfigAppRepositoryBinder {
    public static void setGate(ConfigAppRepository repository, AppUpdateChecker updateAppCall) {
        repository.updateAppCall = updateAppCall;
    }
}
