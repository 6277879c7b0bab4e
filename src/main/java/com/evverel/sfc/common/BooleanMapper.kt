package com.evverel.sfc.common

/** Reads a flag that may be missing (a failed lookup) as false. */
object BooleanMapper {
    fun map(value: Boolean?): Boolean = value ?: false

    fun orFalse(value: Boolean?): Boolean = value ?: false
}
