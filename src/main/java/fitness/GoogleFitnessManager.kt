/*
 * Reads step, distance and calorie totals for a time range in epoch milliseconds, and handles the
 * Google sign-in and subscriptions those reads need. For steps, a range starting at or after
 * today's local midnight is read from the local recording client, and an earlier one from the
 * fitness history client through the lazily built account. Before any step read, a subscription to
 * the local recording client is made once; a preference flag remembers success across instances.
 * Distance and calories are always read from the history client, and their failures reach the
 * caller instead of becoming zero.
 */
package fitness

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.LocalRecordingClient
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.LocalDataSet
import com.google.android.gms.fitness.data.LocalDataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.LocalDataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.LocalDataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.obneno.PreferenceStore
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The preference store holds the recording subscription flag, so instances sharing a store
 * subscribe only once between them.
 */
class GoogleFitnessManager(
    private val context: Context,
    private val localRecordingClient: LocalRecordingClient,
    private val hasActivityRecognitionPermission: Boolean,
    private val preferences: PreferenceStore,
) {
    /**
     * Shared by the account and by the sign-in intent, so the account the app signs in with asks
     * for the same data types as the one used for reads.
     */
    private val fitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.i)
        .addDataType(DataType.P, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.h)
        .build()

    /**
     * Built on first access and kept for the life of this instance, so a sign-in completed later
     * is not seen by an instance that has already used it.
     */
    private val account : GoogleSignInAccount by
        lazy {
            GoogleSignIn.getAccountForExtension(context, fitnessOptions)
        }

    /**
     * The flag is set only when subscribing succeeds, so a failed attempt is retried on the next
     * call. Its exception escapes this method and also getSteps, because getSteps calls this
     * outside any try.
     */
    suspend fun ensureRecordingSubscribed() {
        val subscribed = preferences.getBoolean("recording_api_subscribed")
        logging.Logger2.instance.debug("GoogleFitnessManager", "recordingApiSubscribed: $subscribed")
        if (!subscribed) {
            subscribeRecording(localRecordingClient)
        }
    }

    /**
     * If it is now 10:00, a start of 09:00 today goes to readStepsRa and a start of 23:00
     * yesterday goes to readStepsFit. The choice looks only at the start, so a range crossing
     * midnight is read whole from the history client.
     */
    suspend fun getSteps(startTime: Long, endTime: Long): Int = withContext(Dispatchers.IO) {
        ensureRecordingSubscribed()

        // Steps since today's midnight come from the local recording client, older ones from the fitness api
        if (!isSinceToday(startTime)) {
            readStepsFit(startTime, endTime)
        } else {
            readStepsRa(startTime = startTime, endTime = endTime)
        }
    }

    /**
     * Getting steps from the local recording api
     */
    private suspend fun readStepsRa(startTime: Long, endTime: Long): Int {
        // Any exception while building, reading or summing is logged and turns into 0 steps, so a
        // failed read cannot be told apart from a day with no steps.
        return try {
            // Results come back in one-day buckets over the requested range.
            val readRequest =
                LocalDataReadRequest.Builder()
                    .a(LocalDataType.b)
                    .b(1, TimeUnit.DAYS)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build()

            val task: Task<LocalDataReadResponse> = localRecordingClient.readData(readRequest)
            val response = task.await()

            // Data sets from every bucket are collected into one list so they can be summed in a
            // single pass.
            val ds: MutableList<LocalDataSet> = mutableListOf()

            val bucketList = response.buckets
            for (bucket in bucketList) {
                ds.addAll(bucket.dataSets)
            }

            val steps = ds.sumOf { sumRaSteps(it) }
            logging.Logger2.instance.debug("GoogleFitnessManager", "${formatRange(startTime, endTime)}, RA. Total steps: $steps")

            return steps
        } catch (e: Exception) {
            logging.Logger2.instance.error("GoogleFitnessManager", "Error getting steps RA", e)
            0
        }
    }

    /**
     * Each point's start and end times are logged before its values are added. Only the fields
     * passing the filter add to the total, and several such fields on one point are all added.
     */
    private fun sumRaSteps(dataSet: LocalDataSet): Int {
        var sums = 0
        val points = dataSet.dataPoints
        for (p in points) {
            logFormatted("<<- start", p.c(TimeUnit.MILLISECONDS))
            logFormatted("<<- finish", p.b(TimeUnit.MILLISECONDS))

            val stepValues = p.a().fields
                .filter { it.a() == Field.j.f1() }

            for ((index, field) in stepValues.withIndex()) {
                val value = p.d(field).a()
                logging.Logger2.instance.debug("GoogleFitnessManager","index: $index, aggregate: $value")
                sums+=value
            }
        }
        return sums
    }

    /**
     * Midnight is taken in the device's default zone, and a start exactly at midnight counts as
     * today because only a strictly earlier instant fails the check.
     */
    private fun isSinceToday(startTime: Long): Boolean {
        val today = LocalDate.now()
        val todayMidnight = today.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val startTimeInstant = Instant.ofEpochMilli(startTime)
        return !startTimeInstant.isBefore(todayMidnight)
    }

    /**
     * Getting steps from fitness api
     */
    private fun readStepsFit(startTime: Long, endTime: Long): Int {
        // Like readStepsRa, any failure is logged and reported as 0 steps.
        return try {
            val readRequest = DataReadRequest.Builder()
                .d(DataType.h)
                .b(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()

            val task: Task<DataReadResponse> = Fitness.a(context, account).readData(readRequest)

            // Blocks the current thread until the task completes; this is called from getSteps
            // inside withContext, so it runs on the dispatcher from Dispatchers.IO.
            val response = runBlocking {
                task.await()
            }

            // The total adds every data point in every data set of every day bucket.
            val steps = response.buckets.sumOf { bucket ->
                bucket.dataSets.sumOf { ds ->
                    ds.dataPoints.sumOf { dp ->
                        dp.k1(Field.j).f1()
                    }
                }
            }
            logging.Logger2.instance.debug("GoogleFitnessManager", "${formatRange(startTime, endTime)}, F. Total steps: $steps")
            return steps
        } catch (e: Exception) {
            logging.Logger2.instance.error("GoogleFitnessManager", "Error getting steps F", e)
            0
        }
    }

    companion object {
        /**
         * With the default pattern and the system zone set to UTC, 0 millis gives "01-01
         * 00:00:00"; the year is not shown.
         */
        fun formatDate(millis: Long, pattern: String = "dd-MM HH:mm:ss") : String {
            val instant = Instant.ofEpochMilli(millis)
            return LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))
        }

        /**
         * Used in the debug logs so each total shows the range it covers.
         */
        fun formatRange(from: Long, to: Long): String {
            return "${formatDate(from)} - ${formatDate(to)}"
        }

        /**
         * The tag argument becomes the log tag itself, not a prefix of the message.
         */
        fun logFormatted(tag: String, millis: Long, pattern: String = "dd-MM HH:mm:ss") {
            logging.Logger2.instance.debug(tag, formatDate(millis, pattern))
        }
    }

    /**
     * Suspends until the subscribe task reports back. On success the flag is stored before
     * resuming, so later calls skip subscribing. On failure the coroutine resumes with the task's
     * exception and the flag stays unset.
     */
    private suspend fun subscribeRecording(localRecordingClient: LocalRecordingClient) {
        logging.Logger2.instance.debug("GoogleFitnessManager", "hasActivityRecognitionPermission: $hasActivityRecognitionPermission")
        return suspendCancellableCoroutine { continuation ->
            val task = localRecordingClient.b(LocalDataType.b)
            task.addOnSuccessListener {
                logging.Logger2.instance.debug("GoogleFitnessManager", "RecordApi - Successfully subscribed!")
                preferences.putBoolean("recording_api_subscribed", true)
                continuation.resume(Unit)
            }.addOnFailureListener { e ->
                logging.Logger2.instance.error("GoogleFitnessManager","RecordApi - There was a problem subscribing", e)
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Returns at once without waiting. A failed task reaches both onSubscribeFailure and
     * onSubscribeComplete, so the failure is logged by each.
     */
    fun subscribeSteps() {
        Fitness.b(context, account)
            .D(DataType.i)
            .addOnFailureListener { e -> onSubscribeFailure(e) }
            .addOnCompleteListener { task -> onSubscribeComplete(task) }
    }

    private fun onSubscribeFailure(e: Exception) {
        e.printStackTrace()
        logging.Logger2.instance.error("GoogleFitnessManager", "Error subscribing to steps", e)
    }

    private fun onSubscribeComplete(task: Task<*>) {
        if (task.isSuccessful) {
            logging.Logger2.instance.info("GoogleFitnessManager","Successfully subscribed!")
        } else {
            logging.Logger2.instance.error("GoogleFitnessManager","Error subscribing to steps", task.exception)
        }
    }
    /**
     * Adding the same fitness options as the account lets the sign-in ask the user for access to
     * those data types.
     */
    fun getSignInIntent2() : Intent {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .addExtension(fitnessOptions)
            .build()
        val signingClient = GoogleSignIn.getClient(context, gso)
        return signingClient.signInIntent
    }

    /**
     * True for any last signed-in account, whether or not it was granted the fitness options.
     */
    fun hasSignedIn(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(context) != null
    }

    /**
     * There is no try here, so a failed read throws to the caller. Tasks.await blocks the current
     * thread, which withContext places on the IO dispatcher.
     */
    suspend fun getTotalDistance(startTime: Long, endTime: Long) : Float = withContext(Dispatchers.IO) {
        val readRequest = DataReadRequest.Builder()
            .d(DataType.s)
            .b(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()

        // Unlike getSteps, this read does not check or make the recording subscription.
        val readDataResult: DataReadResponse = Tasks.await(Fitness.a(context, account).readData(readRequest))

        var totalDistance = 0f
        for (bucket in readDataResult.buckets) {
            for (ds in bucket.dataSets) {
                for (dp in ds.dataPoints) {
                    totalDistance += dp.k1(Field.r).e1()
                }
            }
        }

        logging.Logger2.instance.debug("GoogleFitnessManager", "${formatRange(startTime, endTime)}, Total distance: $totalDistance")
        totalDistance
    }

    /**
     * Follows getTotalDistance: the same day buckets and blocking await on the IO dispatcher, and
     * errors reach the caller.
     */
    suspend fun getTotalCalories(startTime: Long, endTime: Long) : Float = withContext(Dispatchers.IO) {
        //read data from google fitness api
        val readRequest = DataReadRequest.Builder()
            .d(DataType.m)
            .b(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()

        val readDataResult: DataReadResponse = Tasks.await(Fitness.a(context, account).readData(readRequest))

        // Float sum of every data point across all buckets and data sets; with no points it stays
        // 0.
        var totalCalories = 0f
        for (bucket in readDataResult.buckets) {
            for (ds in bucket.dataSets) {
                for (dp in ds.dataPoints) {
                    totalCalories += dp.k1(Field.y).e1()
                }
            }
        }

        logging.Logger2.instance.debug("GoogleFitnessManager", "${formatRange(startTime, endTime)}, Total Kcal: $totalCalories")
        totalCalories
    }
}
