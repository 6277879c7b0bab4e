/*
 * Implements SelnoraRepository mostly by wrapping DeviceStatus queries and flows in successful
 * Results. Only the enabled check reaches the remote service. uploadDocument validates a file
 * name, decodes Base64 content into a file at the device's download path and returns a Uri for
 * that file built with the given provider.
 */
package app.loyalty

import android.net.Uri
import android.util.Base64
import api.call.safeApiCall
import app.core.LocationResult2
import app.core.RootStatus
import app.core.ToggleStatus as BiometricStatus
import app.core.TypedFlag
import app.rewards2.SelnoraRepository
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService
import device.status.DeviceStatus
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CarrefourRepository(
    private val apiNoDynamic: CarrefourApiService,
    private val deviceData: DeviceStatus
) : SelnoraRepository {

    override fun observeSelnoraStates(): Flow<TypedFlag> {
        return deviceData.networkStates()
    }

    override suspend fun getSelnoraState(): Result<TypedFlag> {
        return Result.success(deviceData.activeNetworkState())
    }

    override suspend fun isSelnoraEnabled(): Result<Boolean> {
        // The check succeeds only when the ping through safeApiCall succeeds; the response itself
        // is ignored, and a failed call returns its original exception.
        val result = safeApiCall {
            apiNoDynamic.pingCarrefourAsync()
        }
        return if (result.isSuccess) {
            Result.success(true)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    override suspend fun hasPendingSelnora(): Result<Boolean> {
        return Result.success(value = deviceData.isInternetReachable())
    }

    override suspend fun getSelnoraLimits(): Result<RootStatus> {
        val status = deviceData.securityState()
        return Result.success(status)
    }

    override fun uploadDocument(base64: String, fileName: String, extensionType: String, provider: String): Result<Uri> {
        // The extension is appended as given, so it must include its own dot, for example "report"
        // plus ".pdf" gives "report.pdf".
        val filename = fileName + extensionType
        // The combined name is checked before any decoding or disk access, so a rejected name
        // touches no file.
        if (!isPlainFileName(filename)) {
            return Result.failure(IOException("Invalid file name"))
        }
        try {
            // Descodificar la cadena de texto a bytes
            val fileContent = try {
                // Malformed Base64 raises IllegalArgumentException, which the outer IOException
                // handler would not catch, so it is turned into a failure here.
                Base64.decode(base64, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return Result.failure(e)
            }

            // Obtener la ruta del archivo
            val file = File(deviceData.downloadPath(filename))

            file.canRead()
            // Si el archivo no existe se crea
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return Result.failure(e)
                }
            }
            // Clase para escribir en el archivo
            FileOutputStream(file).use { fop ->

                file.canWrite()

                // Escribimos el contenido en el archivo
                fop.write(fileContent)
                fop.flush()
                fop.close()
            }
            // The path is computed again from the same filename, so the Uri refers to the file
            // just written; a null Uri becomes an IOException that the catch below returns as a
            // failure.
            val uri = deviceData.fileUri(deviceData.downloadPath(filename), provider)
            return Result.success(uri ?: throw IOException("Exception null uri"))
        } catch (e: IOException) {
            e.printStackTrace()
            return Result.failure(e)
        }
    }

    override fun observeChequezums(): Flow<LocationResult2> {
        return deviceData.locationStates()
    }

    /**
     * Wraps whatever biometricState returns in a successful Result; this method produces no
     * failure of its own.
     */
    fun getDeviceIdentifier() : Result<BiometricStatus>{
        val id =  deviceData.biometricState()
        return Result.success(id)
    }

    /**
     * Accepts only a single plain name that cannot point into another directory. For example,
     * "a.txt" passes, while "", "..", "a/b" and names containing NUL fail, as does any name whose
     * File.name differs from the whole string.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name.isNotEmpty() &&
            name != "." &&
            name != ".." &&
            !name.contains('/') &&
            !name.contains('\u0000') &&
            File(name).name == name
    }
}
