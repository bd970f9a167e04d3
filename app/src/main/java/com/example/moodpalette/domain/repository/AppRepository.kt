/*
 * Contract over stored mood entries: two live Flow queries (all entries, or a date range) and
 * suspend calls to save, delete and look up one day.
 */
package com.example.moodpalette.domain.repository

import com.example.moodpalette.domain.model.MoodEntry
import kotlinx.coroutines.flow.Flow

interface AppRepository {
    fun getAllEntries(): Flow<List<MoodEntry>>

    fun getEntriesInRange(startDate: String, endDate: String): Flow<List<MoodEntry>>

    suspend fun saveMoodEntry(entry: MoodEntry)

    suspend fun deleteEntry(id: String)

    suspend fun getEntryByDate(date: String): MoodEntry?
}
