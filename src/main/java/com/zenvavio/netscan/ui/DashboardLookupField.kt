/*
 * Provides a single-line input for an IP or hostname, whose text and error live in state the
 * caller owns and passes in. Every edit stores the new text and clears the error, so a message set
 * during submit lasts only until the next keystroke. The Go key calls the same submit, and the
 * focus requester lets the caller move focus into the field.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
private fun DashboardLookupField(
    focus: FocusRequester,
    submit: () -> Unit,
    text: MutableState<String>,
    error: MutableState<String?>,
) {
    TextField(
        value = text.value,
        onValueChange = {
            text.value = it
            error.value = null
        },
        modifier = Modifier.fillMaxWidth().focusRequester(focus),
        label = { Text("IP or hostname") },
        placeholder = { Text("example.com or 1.1.1.1") },
        supportingText = error.value?.let { { DashboardLookupErrorText(it) } },
        isError = error.value != null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = { submit() }),
        singleLine = true,
        // corner size given in percent
        shape = RoundedCornerShape(8),
        colors = fieldColors(),
    )
}
