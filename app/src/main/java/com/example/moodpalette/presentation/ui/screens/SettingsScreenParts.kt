/*
 * Provides the premium card body as a ColumnScope lambda and the export action's icon as a
 * receiver-less composable lambda, which fits icon slots typed @Composable () -> Unit. Both are
 * stateless, and the icon's "Export" description gives screen readers a label for it.
 */
package com.example.moodpalette.presentation.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.moodpalette.ui.theme.AccentPink
import com.example.moodpalette.ui.theme.AccentTeal
import com.example.moodpalette.ui.theme.OnSurfaceDim

// Card content describing the premium tier.
internal val premiumCardContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(20.dp)) {
        Text(
            "MoodPalette Premium",
            color = AccentPink,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Spacers of 6dp and then 16dp keep the description close to the title and set the tagline
        // further apart.
        Spacer(Modifier.height(6.dp))
        Text(
            "All features are unlocked and free. Log unlimited moods, view color graphs, custom canvases, and export artwork without restrictions.",
            color = OnSurfaceDim,
            fontSize = 13.sp
        )
        Spacer(Modifier.height(16.dp))
        // AccentTeal with ExtraBold weight sets this tagline off from both the pink title and the
        // dim description.
        Text(
            "PRO TIER: FREE FOR LIFE",
            color = AccentTeal,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

// Icon for the export action.
internal val exportIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "Export")
}
