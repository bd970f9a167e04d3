/*
 * Wraps AppViewModel as a Float-to-Unit function that passes each hue value unchanged to
 * onHueChange.
 */
package com.example.moodpalette.presentation.ui.screens

import com.example.moodpalette.presentation.viewmodel.AppViewModel

internal class ActionHueChangeHandler(private val viewModel: AppViewModel) :
    (Float) -> Unit {
    override fun invoke(hue: Float) {
        viewModel.onHueChange(hue)
    }
}
