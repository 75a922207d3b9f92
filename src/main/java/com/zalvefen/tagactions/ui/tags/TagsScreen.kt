/*
 * Shows the saved tags next to an editor for one tag, adapting between one and two visible panes.
 * TagsScreen drives a list-detail navigator whose destinations are keyed by tag id strings. The
 * selected key is reported to the view model, and editor requests coming from the view model are
 * opened through openDetail and then consumed. Only one pane at a time receives the snackbar host.
 * While nothing is selected, the detail pane shows EmptyDetail instead of an editor.
 */
package com.zalvefen.tagactions.ui.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Nfc
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.navigation.BackNavigationBehavior
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.detail_placeholder
import com.zalvefen.tagactions.resources.detail_placeholder_manual
import com.zalvefen.tagactions.ui.AppViewModel
import com.zalvefen.tagactions.ui.editor.TagEditorPane

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * List-detail scaffold with the saved tags in the list pane and the selected tag's editor in the
 * detail pane. The navigator's `contentKey` identifies the selected tag.
 */
@Composable
fun TagsScreen(
    viewModel: AppViewModel,
    snackbarHostState: SnackbarHostState,
    grant: (Requirement) -> Unit,
) {
    val navigator = rememberListDetailPaneScaffoldNavigator<String>()
    val scope = rememberCoroutineScope()
    // Null when there is no destination or it carries no key; the detail pane then shows
    // EmptyDetail.
    val selectedKey = navigator.currentDestination?.contentKey

    // Tell the view model which tag the editor is showing.
    LaunchedEffect(selectedKey) { viewModel.onEditorShown(selectedKey) }

    // Open a pending editor target, then consume the request.
    val pendingEditor by viewModel.pendingEditor.collectAsStateWithLifecycle()
    // Keyed on the request value, so each new target restarts this effect.
    LaunchedEffect(pendingEditor) {
        // A null value means no request is pending, which includes the run after a request has
        // been consumed.
        val target = pendingEditor ?: return@LaunchedEffect
        navigator.openDetail(target)
        // Consumed only after navigation finishes. If consuming changes pendingEditor first, the
        // effect restarts and cancels the navigation that is still suspended.
        viewModel.consumePendingEditor()
    }

    // True when only the detail pane fits on screen. The editor then acts as a single pane and
    // takes the snackbar host, so messages never go to a hidden pane.
    val listHidden = navigator.scaffoldValue[ListDetailPaneScaffoldRole.List] == PaneAdaptedValue.Hidden

    ListDetailPaneScaffold(
        directive = navigator.scaffoldDirective,
        scaffoldState = navigator.scaffoldState,
        listPane = {
            AnimatedPane {
                // The navigator's methods suspend, so the plain callback launches them in the
                // remembered scope.
                TagListPane(
                    viewModel = viewModel,
                    selectedUid = selectedKey,
                    snackbarHostState = if (listHidden) null else snackbarHostState,
                    grant = grant,
                    onOpen = { uid -> scope.launch { navigator.openDetail(uid) } },
                )
            }
        },
        detailPane = {
            AnimatedPane {
                if (selectedKey == null) {
                    EmptyDetail(manualEntry = viewModel.platform.supportsManualTagEntry)
                } else {
                    // Scope composition state to the selected tag.
                    key(selectedKey) {
                        // Because draftKey is the selected key, switching tags gives the editor a
                        // different draft and fresh state under key().
                        TagEditorPane(
                            viewModel = viewModel,
                            draftKey = selectedKey,
                            singlePane = listHidden,
                            snackbarHostState = if (listHidden) snackbarHostState else null,
                            grant = grant,
                            onClose = { scope.launch { navigator.navigateBack(BackNavigationBehavior.PopLatest) } },
                        )
                    }
                }
            }
        },
    )
}

/**
 * Selects [key]'s tag in the detail pane -- replacing whatever tag is currently shown rather than
 * stacking one history entry per tag visited -- or does nothing when it's already selected.
 */
private suspend fun ThreePaneScaffoldNavigator<String>.openDetail(key: String) {
    val current = currentDestination
    // Example: when detail "a" is shown and "b" is opened, "a" is popped and "b" is pushed, so
    // back still leads to the list. When the list or no destination is current, the detail is
    // pushed directly.
    if (current?.pane == ListDetailPaneScaffoldRole.Detail) {
        if (currentDestination?.contentKey == key) return
        navigateBack(BackNavigationBehavior.PopLatest)
    }
    navigateTo(ListDetailPaneScaffoldRole.Detail, key)
}

/**
 * The placeholder fills the pane with a low container colour and centres a column capped at 360dp
 * wide.
 */
@Composable
private fun EmptyDetail(manualEntry: Boolean) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.widthIn(max = 360.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the hint text below it.
                Icon(
                    imageVector = Icons.Outlined.Nfc,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                // The hint depends on whether the platform supports manual tag entry.
                Text(
                    text = stringResource(
                        if (manualEntry) Res.string.detail_placeholder_manual else Res.string.detail_placeholder
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
