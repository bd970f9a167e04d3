/*
 * Provides two fixed, parameterless composable lambdas. Their ColumnScope receiver lets them fill
 * any content slot typed ColumnScope.() -> Unit, such as a Material 3 Card body. Each lays out a
 * 16dp-padded Row holding a leading visual, then a 12dp gap, then a Column with a heading and a
 * smaller body text. They hold no state, so every call renders the same strings in the shared
 * theme colours.
 */
package com.example.moodpalette.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.moodpalette.ui.theme.AccentCoral
import com.example.moodpalette.ui.theme.OnSurface
import com.example.moodpalette.ui.theme.OnSurfaceDim

// Card content shown when recent moods lean towards dark colours.
internal val darkTonesWarningCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // With contentDescription null, screen readers skip the icon and the heading carries the
        // meaning. Top alignment keeps the icon level with the heading when the body wraps.
        Icon(Icons.Default.Warning, contentDescription = null, tint = AccentCoral)
        Column {
            Text(
                "You've been in darker tones lately",
                color = AccentCoral,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // A 4dp gap separates the heading from the body here, unlike the no-mood content
            // below, which stacks its two texts directly.
            Spacer(Modifier.height(4.dp))
            Text(
                "If you're struggling, please reach out to a mental health professional or call a crisis line in your country.",
                color = OnSurfaceDim,
                fontSize = 12.sp
            )
        }
    }
}

// Card content shown when no mood has been logged for today.
internal val noMoodTodayCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The emoji is drawn as 28sp text rather than an Icon, and CenterVertically centres it
        // against the two-line column beside it.
        Text("🌙", fontSize = 28.sp)
        Column {
            Text(
                "No mood logged today",
                color = OnSurface,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                "Tap 'Log Mood' to paint your day",
                color = OnSurfaceDim,
                fontSize = 12.sp
            )
        }
    }
}
