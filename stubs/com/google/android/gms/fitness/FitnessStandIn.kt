// Stand-in for Google's fitness library (com.google.android.gms:play-services-fitness), which no
// registry reachable here serves. Only the members the app's code calls, under the names the app's
// code uses (the library's shrunk names). There is no fitness service on this build: every read or
// subscription answers with a failed task, which the callers treat as "no data".
package com.google.android.gms.fitness

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.LocalDataType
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

class HistoryClient {
    fun readData(request: DataReadRequest): Task<DataReadResponse> = unavailable()
}

/** `D` = subscribe. */
class RecordingClient {
    fun D(dataType: DataType): Task<Void> = unavailable()
}

/** Entry point of on-device recording (no account needed). */
object FitnessLocal {
    @JvmStatic fun getLocalRecordingClient(context: Context): LocalRecordingClient = LocalRecordingClient()
}

/** On-device recording: `b` = subscribe. */
class LocalRecordingClient {
    fun readData(request: LocalDataReadRequest): Task<LocalDataReadResponse> = unavailable()
    fun b(dataType: LocalDataType): Task<Void> = unavailable()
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
