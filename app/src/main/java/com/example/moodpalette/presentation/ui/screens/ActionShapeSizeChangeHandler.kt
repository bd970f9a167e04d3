/*
 * Wraps AppViewModel as a Float-to-Unit function that passes each size value unchanged to
 * onShapeSizeChange.
 */
package com.example.moodpalette.presentation.ui.screens

import com.example.moodpalette.presentation.viewmodel.AppViewModel

internal class ActionShapeSizeChangeHandler(private val viewModel: AppViewModel) :
    (Float) -> Unit {
    override fun invoke(size: Float) {
        viewModel.onShapeSizeChange(size)
    }
}
