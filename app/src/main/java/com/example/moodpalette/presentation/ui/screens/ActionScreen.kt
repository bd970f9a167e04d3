/*
 * Builds the mood-logging screen, which shows a live circle preview of the chosen color and shape,
 * five sliders, a tag picker and a save button. All displayed values come from the view model's
 * uiState. Slider moves go to handler objects built around the view model, tag taps go to
 * onTagSelected and the button goes to saveMoodEntry, so each input returns as a new state and
 * triggers recomposition. The screen asks for today's entry once when it enters composition. The
 * save button's bounce follows isSaved and reports back through resetSavedFlag when each animation
 * settles.
 */
package com.example.moodpalette.presentation.ui.screens

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.moodpalette.presentation.viewmodel.AppViewModel
import com.example.moodpalette.ui.theme.*

// ─────────────────────────────────────────────────────────────────────────────
// Mood tag chip config
// ─────────────────────────────────────────────────────────────────────────────
val MOOD_TAGS = listOf("Joy", "Calm", "Anxious", "Sad", "Angry", "Tired", "Neutral", "Excited")

/**
 * Keys must match the strings in MOOD_TAGS exactly, because MoodTagGrid looks colors up by tag
 * name; every tag currently has an entry, and Excited uses a literal color instead of a theme
 * constant.
 */
val TAG_COLORS = mapOf(
    "Joy"     to MoodJoy,
    "Calm"    to MoodCalm,
    "Sad"     to MoodSad,
    "Anxious" to MoodAnxious,
    "Angry"   to MoodAngry,
    "Tired"   to MoodTired,
    "Neutral" to MoodNeutral,
    "Excited" to Color(0xFFFF9F1C)
)

// ─────────────────────────────────────────────────────────────────────────────
// Main Screen
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun ActionScreen(
    viewModel: AppViewModel = hiltViewModel()
) {
    // Delegated state, so each new uiState emission recomposes the screen and re-reads every
    // slider value, the preview and the button label.
    val state by viewModel.uiState.collectAsState()
    // Remembered so the scroll position survives recomposition while sliders are dragged.
    val scrollState = rememberScrollState()

    // Save button scale animation
    val saveScale by animateFloatAsState(
        targetValue = if (state.isSaved) 1.1f else 1.0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy),
        label = "save_scale",
        finishedListener = { viewModel.resetSavedFlag() }
    )

    // Live preview color from HSL
    val previewColor = hslToComposeColor(state.selectedHue, state.selectedSaturation, state.selectedLightness)

    // Load today's entry when screen opens
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, not on every
        // recomposition; it runs again only if the screen leaves and re-enters.
        viewModel.loadTodayEntry()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DeepViolet)
            .verticalScroll(scrollState)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ── Header ────────────────────────────────────────────────────────────
        Text(
            text = "Log Your Mood",
            style = MaterialTheme.typography.headlineMedium,
            color = PrimaryPurple,
            fontWeight = FontWeight.ExtraBold
        )
        Text(
            text = "No words needed — just color & shape",
            style = MaterialTheme.typography.bodyMedium,
            color = OnSurfaceDim
        )

        Spacer(Modifier.height(24.dp))

        // ── Live Preview Canvas ───────────────────────────────────────────────
        Box(
            modifier = Modifier
                .size(160.dp)
                .clip(CircleShape)
                .background(DarkPurple),
            contentAlignment = Alignment.Center
        ) {
            // Three layers are drawn in order, so later circles paint over earlier ones: a faint
            // full-size glow, the mood shape, then a small white highlight.
            Canvas(Modifier.fillMaxSize()) {
                // Half the box's smaller side; for the 160dp box this is 80dp. The shape size
                // slider is limited to 0.2 to 1.0, so the fill circle spans 16dp to 80dp. The
                // highlight is 0.35 of that, so 28dp at full size, and it is shifted up and left
                // by 12dp.
                val radius = size.minDimension / 2f
                // Outer glow
                drawCircle(
                    color = previewColor.copy(alpha = 0.15f),
                    radius = radius
                )
                // Shape fill
                drawCircle(
                    color = previewColor.copy(alpha = state.selectedShapeOpacity),
                    radius = radius * state.selectedShapeSize
                )
                // Inner highlight
                drawCircle(
                    color = Color.White.copy(alpha = 0.15f),
                    radius = radius * state.selectedShapeSize * 0.35f,
                    center = Offset(center.x - radius * 0.15f, center.y - radius * 0.15f)
                )
            }
        }

        Spacer(Modifier.height(8.dp))
        // The label is tinted with the preview color, so it changes hue along with the circle.
        Text(
            text = moodDescriptionFromHue(state.selectedHue),
            color = previewColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(Modifier.height(28.dp))

        // ── Sliders ───────────────────────────────────────────────────────────
        SliderSection("Color (Mood Hue)") {
            // The hue handler object is built again on each recomposition, with the view model as
            // its only input.
            HueSlider(
                hue = state.selectedHue,
                onHueChange = ActionHueChangeHandler(viewModel)
            )
        }

        SliderSection("Intensity") {
            // The gradient runs from faint white to the current preview color, so the track shows
            // what full intensity will look like.
            GradientSlider(
                value = state.selectedSaturation,
                onValueChange = ActionSaturationChangeHandler(viewModel),
                startColor = Color.White.copy(alpha = 0.3f),
                endColor = previewColor,
                range = 0f..1f
            )
        }

        SliderSection("Brightness") {
            // The range stops at 0.1 and 0.9, so this slider can never output fully black or fully
            // white lightness.
            GradientSlider(
                value = state.selectedLightness,
                onValueChange = ActionLightnessChangeHandler(viewModel),
                startColor = Color(0xFF111111),
                endColor = Color.White,
                range = 0.1f..0.9f
            )
        }

        SliderSection("Impact (Shape Size)") {
            // The 0.2 lower bound keeps the preview fill circle from shrinking below a fifth of
            // the canvas radius.
            GradientSlider(
                value = state.selectedShapeSize,
                onValueChange = ActionShapeSizeChangeHandler(viewModel),
                startColor = previewColor.copy(alpha = 0.2f),
                endColor = previewColor,
                range = 0.2f..1.0f
            )
        }

        SliderSection("Depth (Opacity)") {
            // Opacity is limited to 0.2 to 1.0, so the shape stays at least partly visible; the
            // transparent start color lets the dark background show through the left end of the
            // track.
            GradientSlider(
                value = state.selectedShapeOpacity,
                onValueChange = ActionShapeOpacityChangeHandler(viewModel),
                startColor = Color.Transparent,
                endColor = previewColor,
                range = 0.2f..1.0f
            )
        }

        Spacer(Modifier.height(20.dp))

        // ── Mood Tag ─────────────────────────────────────────────────────────
        Text(
            text = "Color Tag (optional)",
            color = OnSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.align(Alignment.Start)
        )
        Spacer(Modifier.height(8.dp))
        // A function reference, so the grid passes the tapped tag name straight to the view model.
        MoodTagGrid(selectedTag = state.selectedTag, onTagSelected = viewModel::onTagSelected)

        Spacer(Modifier.height(28.dp))

        // ── Save Button ───────────────────────────────────────────────────────
        Button(
            onClick = { viewModel.saveMoodEntry() },
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .scale(saveScale),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryPurple)
        ) {
            // isSaved switches the content to a check mark and the word Saved; the same flag
            // drives the scale animation above.
            if (state.isSaved) {
                Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("Saved!", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            } else {
                // A todayEntry that is not null means a mood is already stored for today, so the
                // wording changes from save to update.
                Text(
                    text = if (state.todayEntry != null) "Update Today's Mood" else "Save Today's Mood",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Extra scrollable space below the button, so it can be scrolled up away from the bottom
        // edge.
        Spacer(Modifier.height(100.dp))
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// Sub-composables
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun SliderSection(label: String, content: @Composable () -> Unit) {
    // A shared wrapper that puts a dim label above any slider and adds fixed spacing after it,
    // which keeps all five sections evenly spaced.
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            color = OnSurfaceDim,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 4.dp)
        )
        content()
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Hue picker whose track is a rainbow gradient over the 0 to 360 range; red appears at both ends,
 * so 0 and 360 look the same, matching how hue wraps around.
 */
@Composable
private fun HueSlider(hue: Float, onHueChange: (Float) -> Unit) {
    // Remembered so the color list is not rebuilt on every drag frame.
    val hueColors = remember {
        listOf(
            Color.Red, Color.Yellow, Color.Green,
            Color.Cyan, Color.Blue, Color.Magenta,
            Color.Red
        )
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Brush.horizontalGradient(hueColors)),
        contentAlignment = Alignment.TopStart
    ) {
        // Both tracks are transparent, so only the white thumb is drawn over the Box's gradient
        // background.
        Slider(
            value = hue,
            onValueChange = onHueChange,
            valueRange = 0f..360f,
            modifier = Modifier.fillMaxWidth(),
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent
            )
        )
    }
}

/**
 * The same transparent-track technique as HueSlider, but with a two-color gradient and a
 * caller-supplied range. The slider reports raw values in that range, and the callers pass them on
 * without scaling.
 */
@Composable
private fun GradientSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    startColor: Color,
    endColor: Color,
    range: ClosedFloatingPointRange<Float>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(Brush.horizontalGradient(listOf(startColor, endColor))),
        contentAlignment = Alignment.TopStart
    ) {
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = range,
            modifier = Modifier.fillMaxWidth(),
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent
            )
        )
    }
}

/**
 * Lays out MOOD_TAGS as pill chips; chunked(4) splits the eight tags into two rows of four, and a
 * ninth tag would start a third row.
 */
@Composable
private fun MoodTagGrid(selectedTag: String, onTagSelected: (String) -> Unit) {
    // Tags laid out in rows of four
    val rows = MOOD_TAGS.chunked(4)
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEach { row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // PrimaryPurple is the fallback color for any tag missing from TAG_COLORS.
                row.forEach { tag ->
                    val tagColor = TAG_COLORS[tag] ?: PrimaryPurple
                    // Selection is matched by exact string equality, so a selectedTag that equals
                    // none of the names highlights no chip.
                    val isSelected = selectedTag == tag
                    // The border modifier is added only when the chip is selected, and the
                    // selected fill is the tag color at 30 percent alpha over the unselected
                    // SurfaceViolet look. Tapping a chip that is already selected still calls
                    // onTagSelected with the same name.
                    Surface(
                        modifier = Modifier
                            .clickable { onTagSelected(tag) }
                            .then(
                                if (isSelected) Modifier.border(
                                    2.dp, tagColor, RoundedCornerShape(20.dp)
                                ) else Modifier
                            ),
                        shape = RoundedCornerShape(20.dp),
                        color = if (isSelected) tagColor.copy(alpha = 0.3f) else SurfaceViolet
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // A small dot in the tag's color is shown whether or not the chip is
                            // selected, so the color is visible before the chip is chosen.
                            Canvas(Modifier.size(8.dp)) {
                                drawCircle(tagColor)
                            }
                            Text(
                                text = tag,
                                color = if (isSelected) tagColor else OnSurfaceDim,
                                fontSize = 12.sp,
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            }
        }
    }
}
