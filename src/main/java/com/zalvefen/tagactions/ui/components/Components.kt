/*
 * Renders two status widgets for Compose screens: a one-line row that tells whether a single
 * requirement is met, and an error card shown when NFC can't be used. Neither keeps any state.
 * Each maps its inputs directly to an icon, text, colour and an optional button. User taps go back
 * through callbacks, so the caller decides what granting a requirement or opening settings does.
 * Strings come from the shared resource table, and the requirement's label is filled into each row
 * message.
 */
package com.zalvefen.tagactions.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.model.NfcState
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.nfc_off
import com.zalvefen.tagactions.resources.nfc_open_settings
import com.zalvefen.tagactions.resources.nfc_unsupported
import com.zalvefen.tagactions.resources.req_grant
import com.zalvefen.tagactions.resources.req_granted
import com.zalvefen.tagactions.resources.req_granted_cd
import com.zalvefen.tagactions.resources.req_needed
import com.zalvefen.tagactions.resources.req_needed_cd
import com.zalvefen.tagactions.resources.req_unavailable
import com.zalvefen.tagactions.ui.theme.LocalStatusColors
import org.jetbrains.compose.resources.stringResource

@Composable
fun RequirementRow(
    requirement: Requirement,
    isMet: Boolean,
    onGrant: (Requirement) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Status colours come from a composition local, so LocalStatusColors must be provided above
    // this composable. The met state uses its granted colour, while both unmet states use the
    // theme's error colour.
    val status = LocalStatusColors.current
    // Resolved once here and passed as the format argument to whichever of the three messages is
    // chosen below.
    val label = stringResource(requirement.label)
    Row(
        modifier = modifier.fillMaxWidth().padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (isMet) Icons.Filled.CheckCircle else Icons.Filled.Warning,
            contentDescription = stringResource(if (isMet) Res.string.req_granted_cd else Res.string.req_needed_cd),
            modifier = Modifier.size(18.dp),
            tint = if (isMet) status.granted else MaterialTheme.colorScheme.error,
        )
        Spacer(Modifier.width(8.dp))
        // There are three cases. Met shows the granted message, unmet but grantable shows the
        // needed message, and unmet and not grantable shows the unavailable message. For example,
        // isMet=false with canGrant=false shows the unavailable text and no button. The weight(1f)
        // makes the text fill the remaining width, so any button sits at the row's end.
        Text(
            if (isMet) stringResource(Res.string.req_granted, label)
            else if (requirement.canGrant) stringResource(Res.string.req_needed, label)
            else stringResource(Res.string.req_unavailable, label),
            modifier = Modifier.weight(1f),
            color = if (isMet) status.granted else MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
        // Shown only when the requirement is unmet and can be granted. Tapping it passes this same
        // requirement to onGrant.
        if (!isMet && requirement.canGrant) {
            TextButton(onClick = { onGrant(requirement) }) { Text(stringResource(Res.string.req_grant)) }
        }
    }
}

@Composable
fun NfcProblemCard(state: NfcState, onOpenSettings: () -> Unit, modifier: Modifier = Modifier) {
    // Enabled draws nothing, so callers can place the card unconditionally.
    if (state == NfcState.Enabled) return
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
        ),
    ) {
        Column(Modifier.padding(16.dp)) {
            // Unsupported gets its own message. Every other non-enabled state shows the NFC-off
            // message.
            Text(
                stringResource(if (state == NfcState.Unsupported) Res.string.nfc_unsupported else Res.string.nfc_off),
                style = MaterialTheme.typography.titleSmall,
            )
            // Only the Disabled state offers the settings button. Unsupported and any other state
            // show the message alone.
            if (state == NfcState.Disabled) {
                TextButton(onClick = onOpenSettings) { Text(stringResource(Res.string.nfc_open_settings)) }
            }
        }
    }
}
