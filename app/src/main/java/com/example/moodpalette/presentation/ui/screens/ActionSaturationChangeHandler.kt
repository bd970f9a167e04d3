/*
 * Wraps AppViewModel as a Float-to-Unit function that passes each saturation value unchanged to
 * onSaturationChange.
 */
package com.example.moodpalette.presentation.ui.screens

import com.example.moodpalette.presentation.viewmodel.AppViewModel

internal class ActionSaturationChangeHandler(private val viewModel: AppViewModel) :
    (Float) -> Unit {
    override fun invoke(saturation: Float) {
        viewModel.onSaturationChange(saturation)
    }
}
