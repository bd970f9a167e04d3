/*
 * Starts the app's Compose UI inside MoodPaletteTheme and links a three-tab bottom bar to a
 * NavHost holding the Dashboard, Action and Settings screens. MoodPaletteNavigation creates the
 * NavController and one AppViewModel that all three screens receive, so they read the same state.
 * Every tab tap, and the Dashboard's log button, goes through one navigate helper. That helper
 * keeps the start destination at the bottom of the back stack and saves and restores each tab's
 * state.
 */
package com.example.moodpalette

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.moodpalette.presentation.navigation.Screen
import com.example.moodpalette.presentation.ui.screens.ActionScreen
import com.example.moodpalette.presentation.ui.screens.DashboardScreen
import com.example.moodpalette.presentation.ui.screens.SettingsScreen
import com.example.moodpalette.presentation.viewmodel.AppViewModel
import com.example.moodpalette.ui.theme.DarkPurple
import com.example.moodpalette.ui.theme.MoodPaletteTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets Hilt inject this activity, which the hiltViewModel() call below needs; the annotation's
 * argument names ComponentActivity as the class that Hilt_MainActivity extends.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MoodPaletteTheme {
                MoodPaletteNavigation()
            }
        }
    }
}

/**
 * Bar order is list order, and each tab's route is also what marks it selected.
 */
private val TABS = listOf(
    Screen.Dashboard to Icons.Default.Home,
    Screen.Action to Icons.Default.Create,
    Screen.Settings to Icons.Default.Settings
)

@Composable
private fun MoodPaletteNavigation() {
    val navController = rememberNavController()
    // One view model for the activity, so the entries it has loaded are there when a tab opens
    // (ActionScreen reads today's entry once, on entering).
    val viewModel: AppViewModel = hiltViewModel()
    // Read as state so the bar recomposes after every navigation; it is null until the NavHost has
    // a destination, and then no tab shows as selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val open = { screen: Screen ->
        navController.navigate(screen.route) {
            // Example: from Dashboard, open Action and then Settings; Action is popped with its
            // state saved, the stack becomes Dashboard, Settings, and Back returns to Dashboard.
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            // Tapping the tab already on screen does not push a second copy of it.
            launchSingleTop = true
            restoreState = true
        }
    }

    Scaffold(
        bottomBar = {
            NavigationBar(containerColor = DarkPurple) {
                TABS.forEach { (screen, icon) ->
                    NavigationBarItem(
                        selected = currentRoute == screen.route,
                        onClick = { open(screen) },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(screen.label) }
                    )
                }
            }
        }
    ) { padding ->
        NavHost(navController, Screen.Dashboard.route, Modifier.padding(padding)) {
            // The log button goes through the same helper, so it lands exactly as a tap on the
            // Actions tab would.
            composable(Screen.Dashboard.route) { DashboardScreen(onLogMood = { open(Screen.Action) }, viewModel) }
            composable(Screen.Action.route) { ActionScreen(viewModel) }
            composable(Screen.Settings.route) { SettingsScreen(viewModel) }
        }
    }
}
