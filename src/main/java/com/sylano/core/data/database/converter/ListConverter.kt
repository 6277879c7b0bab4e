package com.sylano.core.data.database.converter

/** Room type converter of the database (no stored column uses it yet). */
class ListConverter
