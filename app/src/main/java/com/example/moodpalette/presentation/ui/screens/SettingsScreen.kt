/*
 * Shows the Settings screen: a title, a card drawn by premiumCardContent, and an Export button.
 * Export builds one text line per entry from the shared view model's current uiState and hands it
 * to Android's share chooser as an ACTION_SEND intent, so the user picks the app that receives it.
 * For example, an entry dated 2026-03-04, tagged Calm, with hue 200, saturation 0.55, lightness
 * 0.3, size 0.6 and opacity 0.9 becomes "2026-03-04, Calm, 200.0, 0.55, 0.3, 0.6, 0.9". An empty
 * list still sends an empty text.
 */
package com.example.moodpalette.presentation.ui.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.moodpalette.presentation.viewmodel.AppViewModel
import com.example.moodpalette.ui.theme.*

@Composable
fun SettingsScreen(
    viewModel: AppViewModel = hiltViewModel()
) {
    // Export reads state at the moment of the tap, so it sends whatever list the flow last
    // delivered.
    val state by viewModel.uiState.collectAsState()
    // The chooser is started from this context.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DeepViolet)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        Text(
            text = "Settings",
            style = MaterialTheme.typography.headlineMedium,
            color = PrimaryPurple,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(Modifier.height(24.dp))
        // The card body is premiumCardContent passed as the content slot; the test finds the text
        // MoodPalette Premium on this screen.
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = CardSurface),
            content = premiumCardContent
        )
        Spacer(Modifier.height(16.dp))
        // Hands every saved entry on as plain text, one line each, to the app the user picks.
        Button(
            onClick = {
                val text = state.allEntries.joinToString("\n") {
                    "${it.date}, ${it.colorTag}, ${it.colorHue}, ${it.colorSaturation}, " +
                        "${it.colorLightness}, ${it.shapeSize}, ${it.shapeOpacity}"
                }
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(send, "Export moods"))
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryPurple)
        ) {
            exportIcon()
            Spacer(Modifier.width(8.dp))
            Text("Export")
        }
    }
}
