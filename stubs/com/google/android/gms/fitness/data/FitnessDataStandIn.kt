// Stand-in for the data classes of Google's fitness library (play-services-fitness, served by no
// registry reachable here): the members the app's code calls, under the library's shrunk names.
package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

/** `i`, `h` = step count (cumulative, delta), `P` = activity segment, `s` = distance, `m` = calories. */
class DataType(val name: String) {
    companion object {
        @JvmField val i = DataType("com.google.step_count.cumulative")
        @JvmField val h = DataType("com.google.step_count.delta")
        @JvmField val P = DataType("com.google.activity.segment")
        @JvmField val s = DataType("com.google.distance.delta")
        @JvmField val m = DataType("com.google.calories.expended")
    }
}

/** `j` = steps, `r` = distance, `y` = calories; `f1` = its name. */
class Field(private val name: String) {
    fun f1(): String = name

    companion object {
        @JvmField val j = Field("steps")
        @JvmField val r = Field("distance")
        @JvmField val y = Field("calories")
    }
}

/** A reading: `f1` = asInt, `e1` = asFloat. */
class Value(private val number: Number) {
    fun f1(): Int = number.toInt()
    fun e1(): Float = number.toFloat()
}

/** `k1` = getValue. */
class DataPoint(private val values: Map<String, Value>) {
    fun k1(field: Field): Value = values[field.f1()] ?: Value(0)
}

class DataSet(val dataPoints: List<DataPoint>)

class Bucket(val dataSets: List<DataSet>)

/** On-device data: `b` = step count delta. */
class LocalDataType(val fields: List<LocalField>) {
    companion object {
        @JvmField val b = LocalDataType(listOf(LocalField("steps")))
    }
}

/** `a` = getName. */
class LocalField(private val name: String) {
    fun a(): String = name
}

/** `a` = asInt. */
class LocalValue(private val number: Int) {
    fun a(): Int = number
}

/** `a` = getDataType, `b`/`c` = end/start time, `d` = getValue. */
class LocalDataPoint(
    private val type: LocalDataType,
    private val start: Long,
    private val end: Long,
    private val values: Map<String, LocalValue>
) {
    fun a(): LocalDataType = type
    fun b(unit: TimeUnit): Long = unit.convert(end, TimeUnit.MILLISECONDS)
    fun c(unit: TimeUnit): Long = unit.convert(start, TimeUnit.MILLISECONDS)
    fun d(field: LocalField): LocalValue = values[field.a()] ?: LocalValue(0)
}

class LocalDataSet(val dataPoints: List<LocalDataPoint>)

class LocalBucket(val dataSets: List<LocalDataSet>)
