// Stand-in for Google's fitness library (com.google.android.gms:play-services-fitness), which no
// registry reachable here serves. Only the members the app's code calls, under the names the app's
// code uses (the library's shrunk names). There is no fitness service on this build: the account's
// subscription answers with a failed task; reads (history and on-device recording) give back what
// the device's step sensor recorded (FitnessDevice), and on-device recording subscribes.
package com.google.android.gms.fitness

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Value
import com.google.android.gms.fitness.data.LocalBucket
import com.google.android.gms.fitness.data.LocalDataPoint
import com.google.android.gms.fitness.data.LocalDataSet
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.data.LocalValue
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.LocalDataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal fun <T> unavailable(): Task<T> =
    Tasks.forException(UnsupportedOperationException("Google fitness service is not available"))

/** Entry point: `a` = getHistoryClient, `b` = getRecordingClient. */
object Fitness {
    @JvmStatic fun a(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()
    @JvmStatic fun b(context: Context, account: GoogleSignInAccount): RecordingClient = RecordingClient()
}

/** The account's history: the steps the device recorded within the time range (no distance or calories are recorded). */
class HistoryClient {
    fun readData(request: DataReadRequest): Task<DataReadResponse> {
        val points = FitnessDevice.walks.filter { it.start >= request.startMillis && it.end <= request.endMillis }
            .map { DataPoint(if (request.dataType == DataType.h) mapOf("steps" to Value(it.steps)) else emptyMap()) }
        return Tasks.forResult(DataReadResponse(listOf(Bucket(listOf(DataSet(points))))))
    }
}

/** `D` = subscribe. */
class RecordingClient {
    fun D(dataType: DataType): Task<Void> = unavailable()
}

/** Entry point of on-device recording (no account needed). */
object FitnessLocal {
    @JvmStatic fun getLocalRecordingClient(context: Context): LocalRecordingClient = LocalRecordingClient()
}

/** On-device recording: `b` = subscribe; a read gives the steps the device recorded within its time range. */
class LocalRecordingClient {
    fun readData(request: LocalDataReadRequest): Task<LocalDataReadResponse> {
        val points = FitnessDevice.walks.filter { it.start >= request.startMillis && it.end <= request.endMillis }
            .map { LocalDataPoint(LocalDataType.b, it.start, it.end, mapOf("steps" to LocalValue(it.steps))) }
        return Tasks.forResult(LocalDataReadResponse(listOf(LocalBucket(listOf(LocalDataSet(points))))))
    }
    fun b(dataType: LocalDataType): Task<Void> = Tasks.forResult(null)
}

/** The device's step sensor: the walks it counted (start and end in milliseconds, steps). */
object FitnessDevice {
    class Walk(val start: Long, val end: Long, val steps: Int)

    internal val walks = mutableListOf<Walk>()

    fun record(start: Long, end: Long, steps: Int) { walks += Walk(start, end, steps) }

    fun clear() = walks.clear()
}

/** The data types a sign-in asks access to; attached to the sign-in options as an extension. */
class FitnessOptions private constructor(private val types: Map<DataType, Int>) : GoogleSignInOptionsExtension {
    override fun getExtensionType(): Int = 3
    override fun getImpliedScopes(): List<Scope> = types.keys.map { Scope(it.name) }
    override fun toBundle(): Bundle = Bundle()

    class Builder {
        private val types = LinkedHashMap<DataType, Int>()
        fun addDataType(dataType: DataType): Builder = addDataType(dataType, ACCESS_READ)
        fun addDataType(dataType: DataType, access: Int): Builder = apply { types[dataType] = access }
        fun build(): FitnessOptions = FitnessOptions(types)
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1
        @JvmStatic fun builder(): Builder = Builder()
    }
}
