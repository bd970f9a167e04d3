/*
 * Draws the Dashboard from AppViewModel state. It shows a title, the streak count, and either
 * today's colour or a card with a button to log one. Below come an optional dark-tones card, this
 * month's swatches in a scrolling row, and the full history with delete buttons. Everything comes
 * from the view model's uiState flow, so a delete or save recomposes the screen; only the Log Mood
 * button leaves it, through onLogMood. MoodSwatch draws each entry as a circle in its HSL colour.
 */
package com.example.moodpalette.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.moodpalette.domain.model.MoodEntry
import com.example.moodpalette.presentation.viewmodel.AppViewModel
import com.example.moodpalette.ui.theme.*
import java.time.LocalDate

@Composable
fun DashboardScreen(
    onLogMood: () -> Unit,
    viewModel: AppViewModel = hiltViewModel()
) {
    // collectAsState makes the screen recompose on each new uiState value.
    val state by viewModel.uiState.collectAsState()
    val now = LocalDate.now()
    // Called on every recomposition with the current year and month (1..12); the test expects an
    // entry from 400 days ago to appear in History but not here.
    val monthEntries = viewModel.getEntriesForMonth(now.year, now.monthValue)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DeepViolet)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = "Your Mood Palette",
            style = MaterialTheme.typography.headlineMedium,
            color = PrimaryPurple,
            fontWeight = FontWeight.ExtraBold
        )
        Text(
            text = "🔥 ${state.streakDays}-day streak",
            color = AccentAmber,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Copied to a local so the null check smart-casts it for the else branch.
        val today = state.todayEntry
        // null means nothing is saved for today; deleting today's entry brings this card back, and
        // the test waits for its "No mood logged today" text.
        if (today == null) {
            Card(colors = CardDefaults.cardColors(containerColor = CardSurface)) {
                noMoodTodayCardContent()
                Button(
                    onClick = onLogMood,
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = PrimaryPurple)
                ) {
                    Text("Log Mood")
                }
            }
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                MoodSwatch(today, 48.dp)
                Spacer(Modifier.width(12.dp))
                Column {
                    Text("Today's colour", color = OnSurface, fontWeight = FontWeight.SemiBold)
                    Text(today.colorTag, color = OnSurfaceDim, fontSize = 12.sp)
                }
            }
        }

        // Shown only when the view model sets this flag; the test seeds five days at lightness 0.2
        // and expects the dark-tones text.
        if (state.showCrisisResources) {
            Card(colors = CardDefaults.cardColors(containerColor = CardSurface)) {
                darkTonesWarningCardContent()
            }
        }

        Text("This Month", color = OnSurface, fontWeight = FontWeight.SemiBold)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The date as content description lets each small swatch be found and read out, since
            // the row shows no text.
            monthEntries.forEach { MoodSwatch(it, 28.dp, Modifier.semantics { contentDescription = it.date }) }
        }

        Text("History", color = OnSurface, fontWeight = FontWeight.SemiBold)
        // One row per saved entry, in uiState order, inside the scrolling Column, so every row is
        // composed at once.
        state.allEntries.forEach { entry ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(SurfaceViolet)
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MoodSwatch(entry, 32.dp)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(entry.date, color = OnSurface, fontSize = 14.sp)
                    Text(entry.colorTag, color = OnSurfaceDim, fontSize = 12.sp)
                }
                // Deletes at once by id with no confirmation; the list changes when uiState emits
                // again.
                IconButton(onClick = { viewModel.deleteEntry(entry.id) }) {
                    Icon(Icons.Default.Delete, contentDescription = "Delete ${entry.date}", tint = OnSurfaceDim)
                }
            }
        }
    }
}

/**
 * The entry's colour at its opacity, as a circle.
 */
@Composable
private fun MoodSwatch(entry: MoodEntry, size: Dp, modifier: Modifier = Modifier) {
    // Example: hue 215, saturation 0.8, lightness 0.2 and opacity 0.8 give a dark blue at 80%
    // alpha; the caller's modifier comes first, so its semantics stay on this Box.
    Box(
        modifier
            .size(size)
            .clip(CircleShape)
            .background(
                hslToComposeColor(entry.colorHue, entry.colorSaturation, entry.colorLightness)
                    .copy(alpha = entry.shapeOpacity)
            )
    )
}
