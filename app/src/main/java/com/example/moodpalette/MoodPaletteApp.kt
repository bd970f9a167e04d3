/*
 * Hilt's root application, holding the singleton component that AppModule installs into.
 */
package com.example.moodpalette

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MoodPaletteApp : Hilt_MoodPaletteApp()
