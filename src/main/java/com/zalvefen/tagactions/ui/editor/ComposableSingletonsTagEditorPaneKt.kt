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

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming")
internal object ComposableSingletonsTagEditorPaneKt {
    // Content of the save TextButton (line 99).
    internal val `lambda$1892499592`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.save),
                style = MaterialTheme.typography.titleMedium,
            )
        }

    // Manual UID field label (line 151).
    internal val `lambda$-1274359111`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.manual_uid_label),
            )
        }

    // Manual UID field placeholder (line 152).
    internal val `lambda$-1105107526`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.manual_uid_placeholder),
            )
        }

    // Content of the random UID warning Card (line 174).
    internal val `lambda$-1877626294`: @Composable ColumnScope.() -> Unit =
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

    // Name field label (line 185).
    internal val `lambda$1670787380`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.name_label),
            )
        }

    // Name field placeholder (line 186).
    internal val `lambda$-1151901323`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.name_placeholder),
            )
        }

    // Required-field error text (line 189).
    internal val `lambda$-203030872`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.err_required),
            )
        }

    // Content of the "add step" OutlinedButton (line 225).
    internal val `lambda$679830236`: @Composable RowScope.() -> Unit =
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

    // Content of the "delete tag" TextButton (line 243).
    internal val `lambda$-160258275`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.delete_tag),
                color = MaterialTheme.colorScheme.error,
            )
        }

    // NDEF text field label (line 271).
    internal val `lambda$1601852586`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_text_label),
            )
        }

    // NDEF text field placeholder (line 272).
    internal val `lambda$-55255671`: @Composable () -> Unit =
        {
            Text(
                text =
                    stringResource(
                        Res.string.ndef_text_placeholder,
                    ),
            )
        }

    // NDEF tip text (line 273).
    internal val `lambda$-1960069897`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_tip),
            )
        }

    // Content of the NDEF write Button (line 285).
    internal val `lambda$1900234596`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(Res.string.ndef_write),
            )
        }

    // Move-up icon (line 326).
    internal val `lambda$1561169907`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.ArrowUpward,
                contentDescription =
                    stringResource(
                        Res.string.move_up,
                    ),
            )
        }

    // Move-down icon (line 331).
    internal val `lambda$1120289052`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.ArrowDownward,
                contentDescription =
                    stringResource(
                        Res.string.move_down,
                    ),
            )
        }

    // Delete-step icon, tinted with the error color (line 336).
    internal val `lambda$2126970299`: @Composable () -> Unit =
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
