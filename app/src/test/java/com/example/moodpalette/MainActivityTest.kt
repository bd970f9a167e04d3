/*
 * Robolectric UI tests that launch MainActivity with ActivityScenario and drive it through an
 * empty Compose rule, which attaches to that activity once it composes. The helpers open and close
 * a fresh database object on each call. Seeding therefore finishes before start launches the
 * activity, and reads made after a UI save see what the activity wrote.
 */
package com.example.moodpalette

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.moodpalette.data.repository.AppRepositoryImpl
import com.example.moodpalette.di.AppModule
import com.example.moodpalette.domain.model.MoodEntry
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The jobs as a user runs them: MainActivity with the app's own Hilt component and Room database.
 * Entries are seeded, and read back, through a second handle on that database file.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Captured once per test; every seeded date and expected text is relative to it.
     */
    private val today = LocalDate.now()

    private fun entry(id: String, daysAgo: Long, lightness: Float, tag: String) =
        MoodEntry(id, today.minusDays(daysAgo).toString(), 215f, 0.8f, lightness, 0.6f, 0.8f, tag, 1000 - daysAgo)

    private fun <T> withRepository(block: suspend (AppRepositoryImpl) -> T): T = runBlocking {
        val database = AppModule.provideDatabase(app)
        // Closed in finally, even when the block throws, so no extra handle stays open after the
        // call.
        try { block(AppRepositoryImpl(database.moodDao())) } finally { database.close() }
    }

    private fun savedEntries() = withRepository { it.getAllEntries().first() }

    private fun start(vararg seeded: MoodEntry) {
        withRepository { repository -> seeded.forEach { repository.saveMoodEntry(it) } }
        // Launched only after seeding returns, so the activity's first reads find the seeded rows.
        ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Substring match, so text inside a longer string, such as the streak line, counts; the wait
     * fails after 5 seconds.
     */
    private fun waitForText(text: String) = composeRule.waitUntil(5_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The first node with a SetProgress action; the test takes it to be the hue slider on the
     * Action screen.
     */
    private val hueSlider get() = composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]

    @Test
    fun startsOnDashboardAndTabsOpenTheirScreens() {
        start()
        composeRule.onNodeWithText("Your Mood Palette").assertExists()
        composeRule.onNodeWithText("Actions").performClick()
        composeRule.onNodeWithText("Log Your Mood").assertExists()
        composeRule.onNodeWithText("Settings").performClick()
        composeRule.onNodeWithText("MoodPalette Premium").assertExists()
        composeRule.onNodeWithText("Dashboard").performClick()
        composeRule.onNodeWithText("Your Mood Palette").assertExists()
    }

    @Test
    fun logsTodaysMoodThenUpdatesTheSameEntry() {
        start()
        composeRule.onNodeWithText("Actions").performClick()
        // Sets the slider to 215, which moodDescriptionFromHue names Melancholy.
        hueSlider.performSemanticsAction(SemanticsActions.SetProgress) { it(215f) }
        composeRule.onNodeWithText("Melancholy").assertExists()
        composeRule.onNodeWithText("Sad").performScrollTo().performClick()
        val save = composeRule.onNodeWithText("Save Today's Mood").performScrollTo()
        // Stepping the clock by hand lets the wait see the Saved! text at the frame it appears,
        // rather than after the clock has run ahead.
        composeRule.mainClock.autoAdvance = false
        save.performClick()
        composeRule.waitUntil(5_000) {
            composeRule.mainClock.advanceTimeByFrame()
            composeRule.onAllNodesWithText("Saved!").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.mainClock.autoAdvance = true
        waitForText("Update Today's Mood")
        // single() also proves that exactly one row exists after the first save.
        val first = savedEntries().single()
        assertEquals(listOf(today.toString(), "Sad", 215f), listOf(first.date, first.colorTag, first.colorHue))

        composeRule.onNodeWithText("Joy").performScrollTo().performClick()
        composeRule.onNodeWithText("Update Today's Mood").performScrollTo().performClick()
        // Polls the database until the update lands, then checks that the id is unchanged: the
        // update replaces the row rather than adding one.
        composeRule.waitUntil(5_000) { savedEntries().single().colorTag == "Joy" }
        assertEquals(first.id, savedEntries().single().id)
    }

    @Test
    fun actionsTabOpensOnTodaysSavedValues() {
        // Hue 120 falls in the Peaceful band, and the slider must report 120 within 0..360.
        start(entry("today", 0, 0.6f, "Calm").copy(colorHue = 120f))
        waitForText("Today's colour")
        composeRule.onNodeWithText("Actions").performClick()
        composeRule.onNodeWithText("Update Today's Mood").assertExists()
        composeRule.onNodeWithText("Peaceful").assertExists()
        hueSlider.assert(SemanticsMatcher.expectValue(
            SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(120f, 0f..360f)))
    }

    @Test
    fun dashboardShowsStreakWarningAndEntriesAndDeletes() {
        val old = entry("old", 400, 0.6f, "Joy")
        // Five consecutive days ending today at lightness 0.2, plus one entry 400 days old at
        // lightness 0.6.
        start(*(0L..4).map { entry("dark$it", it, 0.2f, "Sad") }.toTypedArray(), old)
        waitForText("5-day streak")
        composeRule.onNodeWithText("You've been in darker tones lately").assertExists()
        composeRule.onNodeWithContentDescription(today.toString()).assertExists()
        // No swatch carries the old date, since it lies outside this month, while History still
        // lists it as text.
        composeRule.onAllNodesWithContentDescription(old.date).assertCountEquals(0)
        composeRule.onNodeWithText(old.date).assertExists()

        // Deleting today's entry must bring back the no-mood card, remove the row from the
        // database, and leave Log Mood opening the Action screen.
        composeRule.onNodeWithContentDescription("Delete $today").performScrollTo().performClick()
        waitForText("No mood logged today")
        assertTrue(savedEntries().none { it.id == "dark0" })
        composeRule.onNodeWithText("Log Mood").performScrollTo().performClick()
        composeRule.onNodeWithText("Log Your Mood").assertExists()
    }

    @Test
    fun exportSharesEntriesAsPlainText() {
        start(entry("a", 0, 0.5f, "Joy"), entry("b", 1, 0.5f, "Calm"))
        waitForText("Today's colour")
        composeRule.onNodeWithText("Settings").performClick()
        composeRule.onNodeWithText("Export").performScrollTo().performClick()
        // Robolectric records the started activity instead of showing a chooser, so the test reads
        // the intent back.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only containment is checked, so line order and number formats are not pinned.
        listOf(today.toString(), "Joy", today.minusDays(1).toString(), "Calm").forEach { assertTrue(text.contains(it)) }
    }
}
