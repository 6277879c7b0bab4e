/*
 * Checks EmulatorDetector.isEmulator against Build values that Robolectric's ShadowBuild sets for
 * each case. The device helper writes all six fields read here and a fixed manufacturer, and then
 * each test asserts the verdict. A real-looking samsung profile is the baseline. Changing one
 * mark, either brand and device together, hardware alone or product alone, is enough to turn the
 * result true.
 */
package security

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class EmulatorDetectorTest {

    /**
     * Sets every field on each call, so a call fully replaces the previous profile within a test;
     * the manufacturer stays samsung in all cases.
     */
    private fun device(brand: String, device: String, fingerprint: String, hardware: String, model: String, product: String) {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setDevice(device)
        ShadowBuild.setFingerprint(fingerprint)
        ShadowBuild.setHardware(hardware)
        ShadowBuild.setModel(model)
        ShadowBuild.setProduct(product)
        ShadowBuild.setManufacturer("samsung")
    }

    @Test
    fun genericBrandAndDeviceIsEmulator() {
        device("generic_x86", "generic_x86", "samsung/a/b", "qcom", "SM-G991B", "o1sxeea")
        assertTrue(EmulatorDetector.isEmulator())
    }

    @Test
    fun anySingleEmulatorMarkIsEnough() {
        // Only hardware differs from the real-device profile; the second call restores it and
        // changes only product.
        device("samsung", "o1s", "samsung/o1s/release-keys", "ranchu", "SM-G991B", "o1sxeea")
        assertTrue(EmulatorDetector.isEmulator())
        device("samsung", "o1s", "samsung/o1s/release-keys", "qcom", "SM-G991B", "sdk_gphone64")
        assertTrue(EmulatorDetector.isEmulator())
    }

    @Test
    fun realDeviceIsNotEmulator() {
        // The baseline that every other case departs from by one or two fields.
        device("samsung", "o1s", "samsung/o1s/release-keys", "qcom", "SM-G991B", "o1sxeea")
        assertFalse(EmulatorDetector.isEmulator())
    }
}
