/*
 * Lists three navigation destinations, each pairing a route string with a display label.
 */
package com.example.moodpalette.presentation.navigation

sealed class Screen(val route: String, val label: String) {
    object Dashboard : Screen("dashboard", "Dashboard")
    object Action : Screen("action", "Actions")
    object Settings : Screen("settings", "Settings")
}
