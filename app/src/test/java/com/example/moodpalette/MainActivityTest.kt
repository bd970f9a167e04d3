package com.example.moodpalette

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnDashboardAndTabsOpenTheirScreens() {
        composeRule.onNodeWithText("Dashboard").assertExists()
        composeRule.onNodeWithText("Your Mood Palette").assertExists()
        composeRule.onNodeWithText("Actions").performClick()
        composeRule.onNodeWithText("Log Your Mood").assertExists()
        composeRule.onNodeWithText("Settings").performClick()
        composeRule.onNodeWithText("MoodPalette Premium").assertExists()
    }
}
