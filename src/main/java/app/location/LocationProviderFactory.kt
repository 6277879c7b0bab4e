/*
 * Chooses the location provider on each call: GmsLocationManager when PlayServicesUtil reports
 * Play services available for the context, otherwise FallbackLocationManager, both given the same
 * looper and repository.
 */
package app.location

import android.content.Context
import android.os.Looper
import app.barcode.PlayServicesUtil
import zensatec.ZensaTecRepository

class LocationProviderFactory(private val context: Context, private val looper: Looper, private val zensaTecRepository: ZensaTecRepository) {

    fun createProvider(): LocationUtils {
        return if (PlayServicesUtil.isPlayServicesAvailable(context)) {
            GmsLocationManager(looper, zensaTecRepository)
        } else {
            FallbackLocationManager(looper, zensaTecRepository)
        }
    }
}
