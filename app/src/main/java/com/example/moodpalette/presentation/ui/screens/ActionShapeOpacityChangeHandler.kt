/*
 * Wraps AppViewModel as a Float-to-Unit function that passes each opacity value unchanged to
 * onShapeOpacityChange.
 */
package com.example.moodpalette.presentation.ui.screens

import com.example.moodpalette.presentation.viewmodel.AppViewModel

internal class ActionShapeOpacityChangeHandler(private val viewModel: AppViewModel) :
    (Float) -> Unit {
    override fun invoke(opacity: Float) {
        viewModel.onShapeOpacityChange(opacity)
    }
}
