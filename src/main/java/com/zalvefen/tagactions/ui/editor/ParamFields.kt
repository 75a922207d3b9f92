/*
 * Builds Compose inputs for action parameters and writes each edit straight into a caller-owned
 * mutable map under the spec's key. ParamField picks the input from the spec's type. Choices get a
 * dropdown, contact phones get a field that also stores a display name under a second key, and all
 * other types get a text field with a matching keyboard. A validation error arrives as a string
 * resource and is shown as supporting text. The fields read back from the same map, so the shown
 * values only change when the caller observes these writes.
 */
package com.zalvefen.tagactions.ui.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.zalvefen.tagactions.actions.ParamSpec
import com.zalvefen.tagactions.actions.ParamType
import com.zalvefen.tagactions.actions.nameKey
import com.zalvefen.tagactions.platform.rememberContactPicker
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the input for one ParamSpec. The whole param map is passed in so
 * ContactPhone can write both the number (`key`) and the display name
 * (`nameKey`) into it.
 */
@Composable
fun ParamField(
    spec: ParamSpec,
    value: String,
    values: MutableMap<String, String>,
    error: StringResource?,
) {
    // Every input except the contact field writes through this lambda, which replaces only the
    // entry under spec.key.
    val onChange = { v: String -> values[spec.key] = v }
    when (val type = spec.type) {
        is ParamType.Choice -> {
            val label = stringResource(spec.label)
            // The first element of each pair is what gets stored and the second is the localized
            // text the user sees.
            val options = type.options.map { it.value to stringResource(it.label) }
            ChoiceField(label, options, value, onChange)
        }
        // ContactField works on the map itself rather than value and onChange, because one pick
        // sets two entries.
        ParamType.ContactPhone -> ContactField(spec, values, error)
        else -> {
            OutlinedTextField(
                value = value,
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(spec.label)) },
                placeholder = spec.hint?.let { { Text(stringResource(it)) } },
                supportingText = error?.let { { Text(stringResource(it)) } },
                isError = error != null,
                keyboardOptions = KeyboardOptions(
                    keyboardType = when (type) {
                        // Only Email, Number and Url get special keyboards, and Number asks for
                        // Decimal so a fraction separator is offered.
                        ParamType.Email -> KeyboardType.Email
                        ParamType.Number -> KeyboardType.Decimal
                        ParamType.Url -> KeyboardType.Uri
                        else -> KeyboardType.Text
                    }
                ),
                singleLine = type != ParamType.MultilineText,
                minLines = if (type == ParamType.MultilineText) 3 else 1,
            )
        }
    }
}

/**
 * Shows a phone number that is either typed or chosen with the platform contact picker, and keeps
 * a matching display name under nameKey.
 */
@Composable
private fun ContactField(
    spec: ParamSpec,
    values: MutableMap<String, String>,
    error: StringResource?,
) {
    val nameKey = spec.nameKey()
    // A pick overwrites the number and the name together, so the stored name always belongs to the
    // stored number.
    val picker = rememberContactPicker { contact ->
        values[spec.key] = contact.number
        values[nameKey] = contact.name
    }
    // A missing number becomes an empty string, so an unset field shows its placeholder.
    val number = values[spec.key].orEmpty()
    val supporting: (@Composable () -> Unit)? = error?.let { { Text(stringResource(it)) } }

    // Typing removes any stored name, because a name picked earlier would no longer match the
    // edited digits.
    if (picker == null) {
        // No contact picker on this platform: fall back to typing.
        OutlinedTextField(
            value = number,
            onValueChange = { values[spec.key] = it; values.remove(nameKey) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(spec.label)) },
            placeholder = { Text("+1 555 0100") },
            supportingText = supporting,
            isError = error != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        // Returning here keeps the read-only picker layout from also being emitted.
        return
    }

    // A blank or absent name falls back to the bare number, while name "Home" with number "123"
    // displays as "Home (123)".
    val name = values[nameKey]?.takeIf { it.isNotBlank() }
    val shown = if (name != null) "$name ($number)" else number

    // Contacts available: the field is read-only and tapping anywhere opens the picker.
    Box {
        OutlinedTextField(
            value = shown,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(stringResource(spec.label)) },
            placeholder = { Text("Tap to pick a contact") },
            trailingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            supportingText = supporting,
            isError = error != null,
        )
        // This overlay fills the field and is declared after it, so taps go to the picker instead
        // of being consumed by the read-only text field.
        Box(
            Modifier
                .matchParentSize()
                .clickable(onClick = picker)
        )
    }
}

/**
 * Shows a read-only field with the label of the selected option and opens a menu of options when
 * tapped.
 */
@Composable
fun ChoiceField(
    label: String,
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // The menu's open state lives only in this composable and is remembered across recompositions.
    var expanded by remember { mutableStateOf(false) }
    // A value that matches no option is shown as raw text instead of a blank field.
    val selectedLabel = options.firstOrNull { it.first == selected }?.second ?: selected
    Box {
        OutlinedTextField(
            value = selectedLabel,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { Icon(Icons.Default.ArrowDropDown, contentDescription = null) },
        )
        // The text field swallows taps, so overlay a click target.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable { expanded = true }
        )
        // Dismissing the menu closes it without calling onSelect, so the stored value stays
        // unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Choosing an item passes its stored key, not its label, to onSelect and then closes
            // the menu.
            options.forEach { (key, optLabel) ->
                DropdownMenuItem(
                    text = { Text(optLabel) },
                    onClick = {
                        onSelect(key)
                        expanded = false
                    }
                )
            }
        }
    }
}
