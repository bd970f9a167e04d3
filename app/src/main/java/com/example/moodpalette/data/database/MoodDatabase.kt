/*
 * Room database holding only the mood_entries entity at schema version 1, and handing out its DAO.
 */
package com.example.moodpalette.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [MoodEntryEntity::class], version = 1, exportSchema = false)
abstract class MoodDatabase : RoomDatabase() {
    abstract fun moodDao(): MoodDao
}
