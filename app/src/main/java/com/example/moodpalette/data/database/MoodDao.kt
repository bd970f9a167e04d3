/*
 * Room queries over mood_entries: an insert that replaces by primary key, a live list, a lookup by
 * day, an inclusive date range, and count, delete and clear. Dates are compared as text, which
 * follows calendar order for yyyy-MM-dd.
 */
package com.example.moodpalette.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MoodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntry(entry: MoodEntryEntity)

    /**
     * Sorted by timestamp, not by date, so an entry saved later comes first even if its date is
     * earlier.
     */
    @Query("SELECT * FROM mood_entries ORDER BY timestamp DESC")
    fun getAllEntries(): Flow<List<MoodEntryEntity>>

    @Query("SELECT * FROM mood_entries WHERE date = :date LIMIT 1")
    suspend fun getEntryByDate(date: String): MoodEntryEntity?

    @Query("SELECT * FROM mood_entries WHERE date >= :startDate AND date <= :endDate ORDER BY date ASC")
    fun getEntriesInRange(startDate: String, endDate: String): Flow<List<MoodEntryEntity>>

    @Query("SELECT COUNT(*) FROM mood_entries")
    suspend fun count(): Int

    @Query("DELETE FROM mood_entries WHERE id = :id")
    suspend fun deleteEntry(id: String)

    @Query("DELETE FROM mood_entries")
    suspend fun clearAll()
}
