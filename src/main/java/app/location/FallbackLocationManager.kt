/*
 * Provides location through LocationUtils defaults alone, overriding none of its behavior.
 */
package app.location

import android.os.Looper
import zensatec.ZensaTecRepository

class FallbackLocationManager(looper: Looper, zensaTecRepository: ZensaTecRepository): LocationUtils()
{}
