/*
 * Robolectric tests of AppRepositoryImpl over the database AppModule builds, with one database
 * object per test instance, closed after each test. They cover replacement by id, the newest-first
 * live list and its re-emission, and the inclusive date range.
 */
package com.example.moodpalette.data.repository

import androidx.test.core.app.ApplicationProvider
import com.example.moodpalette.di.AppModule
import com.example.moodpalette.domain.model.MoodEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data job over the Room database as the app's Hilt module builds it. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryImplTest {
    private val database = AppModule.provideDatabase(ApplicationProvider.getApplicationContext())
    private val dao = database.moodDao()
    private val repository = AppRepositoryImpl(dao)

    @After
    fun close() = database.close()

    /**
     * Every field except id, date, timestamp and tag is fixed, so the tests vary only those.
     */
    private fun entry(id: String, date: String, timestamp: Long, tag: String = "Calm") =
        MoodEntry(id, date, 200f, 0.55f, 0.3f, 0.6f, 0.9f, tag, timestamp)

    @Test
    fun savesReadsBackAndReplacesTheSameId() = runBlocking {
        repository.saveMoodEntry(entry("a", "2026-03-04", 1))
        // Data-class equality, so every field must come back from the table unchanged.
        assertEquals(entry("a", "2026-03-04", 1), repository.getEntryByDate("2026-03-04"))
        repository.saveMoodEntry(entry("a", "2026-03-04", 2, "Joy"))
        assertEquals("Joy", repository.getEntryByDate("2026-03-04")?.colorTag)
        // Saving the same id twice leaves one row, the second save replacing the first.
        assertEquals(1, dao.count())
        assertNull(repository.getEntryByDate("2026-03-05"))
    }

    @Test
    fun allEntriesComeNewestFirstAndEmitAgainAfterAChange() = runBlocking {
        repository.saveMoodEntry(entry("older", "2026-03-02", 1))
        // "newer" has the earlier date but the larger timestamp, so it must come first, because
        // order is by timestamp.
        repository.saveMoodEntry(entry("newer", "2026-03-01", 2))
        val emissions = Channel<List<String>>(Channel.UNLIMITED)
        // Collected on Dispatchers.IO and passed through an unlimited channel, so sending never
        // suspends the collector and each emission waits, in order, to be received.
        val collector = launch(Dispatchers.IO) {
            repository.getAllEntries().collect { list -> emissions.send(list.map { it.id }) }
        }
        withTimeout(5_000) {
            assertEquals(listOf("newer", "older"), emissions.receive())
            repository.deleteEntry("newer")
            // The delete alone triggers this second emission.
            assertEquals(listOf("older"), emissions.receive())
        }
        collector.cancel()
    }

    @Test
    fun rangeIsInclusiveAndClearAllEmptiesTheTable() = runBlocking {
        listOf("2026-02-28", "2026-03-31", "2026-03-01", "2026-03-15", "2026-04-01")
            .forEachIndexed { i, date -> repository.saveMoodEntry(entry("e$i", date, i.toLong())) }
        // Both ends are kept while 2026-02-28 and 2026-04-01 are dropped; the dates compare by
        // calendar because all are yyyy-MM-dd, and results come back in date order even though
        // they were saved out of order.
        assertEquals(
            listOf("2026-03-01", "2026-03-15", "2026-03-31"),
            repository.getEntriesInRange("2026-03-01", "2026-03-31").first().map { it.date }
        )
        dao.clearAll()
        assertEquals(0, dao.count())
    }
}
