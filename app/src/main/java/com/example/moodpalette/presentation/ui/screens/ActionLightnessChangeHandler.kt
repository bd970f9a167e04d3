/*
 * Wraps AppViewModel as a Float-to-Unit function that passes each lightness value unchanged to
 * onLightnessChange.
 */
package com.example.moodpalette.presentation.ui.screens

import com.example.moodpalette.presentation.viewmodel.AppViewModel

internal class ActionLightnessChangeHandler(private val viewModel: AppViewModel) :
    (Float) -> Unit {
    override fun invoke(lightness: Float) {
        viewModel.onLightnessChange(lightness)
    }
}
