/*
 * Tests AppViewModel's tag selection, streak, dark-tone and month rules against a repository that
 * only serves one fixed list. Each check builds a view model, then reads uiState or calls a
 * method. Entries are dated relative to today so the date-based rules hold on any run.
 */
package com.example.moodpalette.presentation.viewmodel

import com.example.moodpalette.domain.model.MoodEntry
import com.example.moodpalette.domain.repository.AppRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view model's rules, over a repository whose entries are fixed (newest first). On the main
 * looper's thread, viewModelScope collects them before the constructor returns.
 */
@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {
    /**
     * Only getAllEntries is served; the other members throw IllegalStateException, so a test that
     * reaches them fails.
     */
    private class FixedRepository(private val entries: List<MoodEntry>) : AppRepository {
        override fun getAllEntries(): Flow<List<MoodEntry>> = flowOf(entries)
        override fun getEntriesInRange(startDate: String, endDate: String) = error("unused")
        override suspend fun saveMoodEntry(entry: MoodEntry) = error("unused")
        override suspend fun deleteEntry(id: String) = error("unused")
        override suspend fun getEntryByDate(date: String) = error("unused")
    }

    /**
     * The id joins date and lightness, for example "2026-03-050.5", so two entries on one day stay
     * distinct.
     */
    private fun entry(date: String, lightness: Float = 0.5f) =
        MoodEntry(date + lightness, date, 10f, 0.5f, lightness, 0.5f, 0.5f, "", 0L)

    private fun daysAgo(days: Long, lightness: Float = 0.5f) =
        entry(LocalDate.now().minusDays(days).toString(), lightness)

    /**
     * Reads the state straight after construction, relying on collection finishing before the
     * constructor returns.
     */
    private fun state(vararg entries: MoodEntry) = AppViewModel(FixedRepository(entries.toList())).uiState.value

    @Test
    fun tagChipSelectsAndASecondTapClears() {
        val viewModel = AppViewModel(FixedRepository(emptyList()))
        viewModel.onTagSelected("Sad")
        // Choosing a different tag replaces the previous one rather than clearing it.
        viewModel.onTagSelected("Joy")
        assertEquals("Joy", viewModel.uiState.value.selectedTag)
        viewModel.onTagSelected("Joy")
        assertEquals("", viewModel.uiState.value.selectedTag)
    }

    @Test
    fun streakCountsConsecutiveDaysUpToTodayEachDayOnce() {
        // The two entries for today count as one day, and the gap at day 3 stops the count at 3;
        // without an entry today the streak is 0.
        assertEquals(3, state(daysAgo(0), daysAgo(0, 0.2f), daysAgo(1), daysAgo(2), daysAgo(4)).streakDays)
        assertEquals(0, state(daysAgo(1), daysAgo(2)).streakDays)
    }

    @Test
    fun darkTonesNeedFiveDarkAmongTheSevenNewest() {
        val dark = (0L..4).map { daysAgo(it, 0.2f) }
        val light = (5L..6).map { daysAgo(it, 0.6f) }
        assertTrue(state(*(dark + light).toTypedArray()).showCrisisResources)
        // In list order, the first seven entries (days 1 to 7) hold only four dark ones, so the
        // dark entry for today, listed eighth, is not counted.
        assertFalse(state(*(dark.drop(1) + light + daysAgo(7, 0.6f) + dark[0]).toTypedArray()).showCrisisResources)
        // Only four entries in all, none light, still falls short of five dark.
        assertFalse(state(*dark.drop(1).toTypedArray()).showCrisisResources)
    }

    @Test
    fun entriesForMonthMatchTheZeroPaddedMonth() {
        val viewModel = AppViewModel(FixedRepository(listOf(entry("2026-03-05"), entry("2026-11-03"), entry("2025-03-09"))))
        // "2026-11-03" has 03 only as its day, and "2025-03-09" is the wrong year, so neither
        // matches.
        assertEquals(listOf("2026-03-05"), viewModel.getEntriesForMonth(2026, 3).map { it.date })
    }
}
