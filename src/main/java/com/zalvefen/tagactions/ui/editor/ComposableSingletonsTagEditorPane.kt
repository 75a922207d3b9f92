/*
 * Holds fixed composable lambdas that draw the labels, placeholders, button contents, warning text
 * and step icons of the tag editor. Each lambda is built once as the value of a property of a
 * singleton object, so every read returns the same instance. The text of each lambda comes from
 * stringResource when it composes, not when the object is created, so a locale change is picked up
 * on the next composition. No lambda holds state or takes arguments, and none depends on the order
 * in which they are read.
 */
package com.zalvefen.tagactions.ui.editor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.add_step
import com.zalvefen.tagactions.resources.delete_step
import com.zalvefen.tagactions.resources.delete_tag
import com.zalvefen.tagactions.resources.manual_uid_label
import com.zalvefen.tagactions.resources.manual_uid_placeholder
import com.zalvefen.tagactions.resources.move_down
import com.zalvefen.tagactions.resources.move_up
import com.zalvefen.tagactions.resources.name_label
import com.zalvefen.tagactions.resources.name_placeholder
import com.zalvefen.tagactions.resources.ndef_text_label
import com.zalvefen.tagactions.resources.ndef_text_placeholder
import com.zalvefen.tagactions.resources.ndef_tip
import com.zalvefen.tagactions.resources.ndef_write
import com.zalvefen.tagactions.resources.err_required
import com.zalvefen.tagactions.resources.random_uid_warning
import com.zalvefen.tagactions.resources.save

import org.jetbrains.compose.resources.stringResource

/**
 * The receiver type of each lambda matches the slot it fills. The button contents are RowScope
 * lambdas, and the warning content is a ColumnScope lambda, so each can only be passed where that
 * scope is offered. Labels, placeholders, the error text and the icons take no receiver. The
 * add-step icon has a null contentDescription, so accessibility services skip it, and the Text
 * beside it, set 8 dp away by the Spacer, carries the meaning. The move and delete icons stand
 * alone, so each has its own description. The delete-tag text and the delete-step tint use
 * colorScheme.error.
 */
internal object ComposableSingletonsTagEditorPane {
    // Content of the save TextButton.
    internal val saveButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.save),
                style = MaterialTheme.typography.titleMedium,
            )
        }

    // Manual UID field label.
    internal val manualUidLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.manual_uid_label),
            )
        }

    // Manual UID field placeholder.
    internal val manualUidPlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.manual_uid_placeholder),
            )
        }

    // Content of the random UID warning Card.
    internal val randomUidWarningContent: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text =
                    stringResource(Res.string.random_uid_warning),
                style = MaterialTheme.typography.bodySmall,
                modifier =
                    Modifier.padding(
                        Dp(12f),
                    ),
            )
        }

    // Name field label.
    internal val nameLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.name_label),
            )
        }

    // Name field placeholder.
    internal val namePlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.name_placeholder),
            )
        }

    // Required-field error text.
    internal val requiredError: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.err_required),
            )
        }

    // Content of the "add step" OutlinedButton.
    internal val addStepButtonContent: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(Dp(8f)))
            Text(
                text =
                    stringResource(
                        Res.string.add_step,
                    ),
            )
        }

    // Content of the "delete tag" TextButton.
    internal val deleteTagButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.delete_tag),
                color = MaterialTheme.colorScheme.error,
            )
        }

    // NDEF text field label.
    internal val ndefTextLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_text_label),
            )
        }

    // NDEF text field placeholder.
    internal val ndefTextPlaceholder: @Composable () -> Unit =
        {
            Text(
                text =
                    stringResource(
                        Res.string.ndef_text_placeholder,
                    ),
            )
        }

    // NDEF tip text.
    internal val ndefTip: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_tip),
            )
        }

    // Content of the NDEF write Button.
    internal val ndefWriteButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_write),
            )
        }

    // Move-up icon.
    internal val moveUpIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.ArrowUpward,
                contentDescription =
                    stringResource(
                        Res.string.move_up,
                    ),
            )
        }

    // Move-down icon.
    internal val moveDownIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.ArrowDownward,
                contentDescription =
                    stringResource(
                        Res.string.move_down,
                    ),
            )
        }

    // Delete-step icon, tinted with the error color.
    internal val deleteStepIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription =
                    stringResource(
                        Res.string.delete_step,
                    ),
                tint = MaterialTheme.colorScheme.error,
            )
        }
}
