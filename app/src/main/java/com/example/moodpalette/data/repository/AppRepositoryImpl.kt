/*
 * Connects the domain AppRepository to MoodDao. Reads come back as Flows whose entity lists are
 * mapped to MoodEntry, and writes convert a MoodEntry to MoodEntryEntity before handing it to the
 * DAO. Both private mappers copy the same nine fields one-to-one, so a field added to either model
 * must be added to both.
 */
package com.example.moodpalette.data.repository

import com.example.moodpalette.data.database.MoodDao
import com.example.moodpalette.data.database.MoodEntryEntity
import com.example.moodpalette.domain.model.MoodEntry
import com.example.moodpalette.domain.repository.AppRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AppRepositoryImpl @Inject constructor(
    private val moodDao: MoodDao
) : AppRepository {

    /**
     * Each DAO emission is a whole list, so the outer map transforms the Flow and the inner map
     * converts every entity in that list.
     */
    override fun getAllEntries(): Flow<List<MoodEntry>> =
        moodDao.getAllEntries().map { it.map { e -> e.toDomain() } }

    override fun getEntriesInRange(startDate: String, endDate: String): Flow<List<MoodEntry>> =
        moodDao.getEntriesInRange(startDate, endDate).map { it.map { e -> e.toDomain() } }

    override suspend fun saveMoodEntry(entry: MoodEntry) {
        moodDao.insertEntry(entry.toEntity())
    }

    override suspend fun deleteEntry(id: String) {
        moodDao.deleteEntry(id)
    }

    /**
     * Returns null when the DAO finds no entry for the date, because the ?. operator then skips
     * the conversion.
     */
    override suspend fun getEntryByDate(date: String): MoodEntry? =
        moodDao.getEntryByDate(date)?.toDomain()

    private fun MoodEntryEntity.toDomain() = MoodEntry(
        id = id,
        date = date,
        colorHue = colorHue,
        colorSaturation = colorSaturation,
        colorLightness = colorLightness,
        shapeSize = shapeSize,
        shapeOpacity = shapeOpacity,
        colorTag = colorTag,
        timestamp = timestamp
    )

    private fun MoodEntry.toEntity() = MoodEntryEntity(
        id = id,
        date = date,
        colorHue = colorHue,
        colorSaturation = colorSaturation,
        colorLightness = colorLightness,
        shapeSize = shapeSize,
        shapeOpacity = shapeOpacity,
        colorTag = colorTag,
        timestamp = timestamp
    )
}
