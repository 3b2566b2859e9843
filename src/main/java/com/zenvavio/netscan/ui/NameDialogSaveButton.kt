/*
 * Renders the name dialog's Save button as a composable lambda object, sharing the label and error
 * states with the name field.
 */
package com.zenvavio.netscan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class NameDialogSaveButton(
    private val label: MutableState<String>,
    private val error: MutableState<String?>,
    private val onSave: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrimaryButton(text = "Save", onClick = {
            if (label.value.isBlank()) {
                error.value = "Enter a name."
            } else {
                onSave(label.value)
            }
        })
    }
}
