package com.sylano.core.data.database.dao

import androidx.room.Dao

/** Room access object of the database (no code queries it yet). */
@Dao
interface DealsShownDao
