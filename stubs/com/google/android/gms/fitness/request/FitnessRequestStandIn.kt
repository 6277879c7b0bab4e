// Stand-in for the read requests of Google's fitness library (play-services-fitness, served by no
// registry reachable here): the builders' members the app's code calls, under the library's shrunk
// names.
package com.google.android.gms.fitness.request

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.LocalDataType
import java.util.concurrent.TimeUnit

class DataReadRequest(val dataType: DataType?, val bucketMillis: Long, val startMillis: Long, val endMillis: Long) {
    /** `d` = aggregate, `b` = bucketByTime. */
    class Builder {
        private var type: DataType? = null
        private var bucket = 0L
        private var start = 0L
        private var end = 0L
        fun d(dataType: DataType): Builder = apply { type = dataType }
        fun b(duration: Int, unit: TimeUnit): Builder = apply { bucket = unit.toMillis(duration.toLong()) }
        fun setTimeRange(startTime: Long, endTime: Long, unit: TimeUnit): Builder = apply {
            start = unit.toMillis(startTime); end = unit.toMillis(endTime)
        }
        fun build(): DataReadRequest = DataReadRequest(type, bucket, start, end)
    }
}

class LocalDataReadRequest(val dataType: LocalDataType?, val bucketMillis: Long, val startMillis: Long, val endMillis: Long) {
    /** `a` = aggregate, `b` = bucketByTime. */
    class Builder {
        private var type: LocalDataType? = null
        private var bucket = 0L
        private var start = 0L
        private var end = 0L
        fun a(dataType: LocalDataType): Builder = apply { type = dataType }
        fun b(duration: Int, unit: TimeUnit): Builder = apply { bucket = unit.toMillis(duration.toLong()) }
        fun setTimeRange(startTime: Long, endTime: Long, unit: TimeUnit): Builder = apply {
            start = unit.toMillis(startTime); end = unit.toMillis(endTime)
        }
        fun build(): LocalDataReadRequest = LocalDataReadRequest(type, bucket, start, end)
    }
}
