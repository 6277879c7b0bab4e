package com.vellarix.crfmobile

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part of Android's runtime that Robolectric lacks: Android always sets a default
 * uncaught-exception handler before the app starts. Crashlytics hands an uncaught exception on to
 * the default handler, or calls System.exit when there is none, which would end the test JVM. This
 * one reports the exception as the JVM does without a handler (the thread ends; the JVM goes on).
 */
class UncaughtExceptionPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }
}
