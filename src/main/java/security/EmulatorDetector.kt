/*
 * Guesses whether the app runs on an emulator by matching android.os.Build fields against known
 * emulator markers. A generic brand together with a generic device settles it at once. Otherwise
 * any single marker found in the fingerprint, hardware, model, manufacturer or product makes the
 * result true.
 */
package security

import android.os.Build

class EmulatorDetector {
    companion object {
        fun isEmulator(): Boolean {
            var isEmulator = false

            // BRAND and DEVICE must both start with generic; if only one does, the wider checks
            // below still run.
            if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
                isEmulator = true
            } else {
                val phoneModel by lazy { Build.FINGERPRINT }
                val buildProduct by lazy { Build.PRODUCT }
                val buildHardware by lazy { Build.HARDWARE }
                val buildModel by lazy { Build.MODEL }
                val buildManufacturer by lazy { Build.MANUFACTURER }
                // Every test is case-sensitive; the fingerprint uses prefix tests and the other
                // fields use substring tests.
                isEmulator = phoneModel.startsWith("generic") ||
                        phoneModel.startsWith("unknown") ||
                        buildHardware.contains("goldfish") ||
                        buildHardware.contains("ranchu") ||
                        buildModel.contains("google_sdk") ||
                        buildModel.contains("Emulator") ||
                        buildModel.contains("Android SDK built for x86") ||
                        buildManufacturer.contains("Genymotion") ||
                        buildProduct.contains("sdk_google") ||
                        buildProduct.contains("google_sdk") ||
                        buildProduct.contains("sdk") ||
                        buildProduct.contains("sdk_x86") ||
                        buildProduct.contains("vbox86p") ||
                        buildProduct.contains("emulator") ||
                        buildProduct.contains("simulator")
            }

            return isEmulator
        }
    }
}
