package connectivity

/**
 * The app's watch of its connection as the no-connection screen's presenter joins it: a
 * [LifecycleListener] is one that the application's [ConnectivityReceiver] holds while its screen is
 * shown (the application takes the receiver back when the screen goes).
 */
object ConnectionMonitor {
    interface LifecycleListener : ConnectivityReceiver.Listener
}
