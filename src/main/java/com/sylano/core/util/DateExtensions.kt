package com.sylano.core.util

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Whole days from today to [date] (an ISO date, optionally with a time after it); negative once past. */
fun daysUntil(date: String): Int =
    ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date.take(10))).toInt()
