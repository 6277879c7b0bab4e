/*
 * Dependency contract: an IO dispatcher, the Preferences DataStore, and services typed
 * DeviceStatusUseCase, WeatherService and SessionTokenLoader.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.device.DeviceStatusUseCase
import app.weather.WeatherService
import kotlinx.coroutines.CoroutineDispatcher
import session5.SessionTokenLoader

interface PreferencesComponent {

    val ioDispatcher: CoroutineDispatcher

    val dataStore: DataStore<Preferences>

    val database: DeviceStatusUseCase

    val repository: WeatherService

    val settings: SessionTokenLoader
}
