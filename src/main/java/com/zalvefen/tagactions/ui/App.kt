/*
 * Root UI that builds one shared view model from the platform services and passes it, with one
 * snackbar host and one requirement granter, to whichever destination is selected. View-model
 * messages flow into the snackbar host, and a non-null pending editor request forces the Tags
 * destination. The selected destination and each destination's saveable state are kept by the
 * saveable mechanisms, not by the view model.
 */
package com.zalvefen.tagactions.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.zalvefen.tagactions.model.resolve
import com.zalvefen.tagactions.platform.PlatformServices
import com.zalvefen.tagactions.platform.rememberRequirementGranter
import com.zalvefen.tagactions.ui.settings.SettingsScreen
import com.zalvefen.tagactions.ui.tags.TagsScreen
import com.zalvefen.tagactions.ui.theme.TagActionsTheme

import org.jetbrains.compose.resources.stringResource

/** Root composable: [NavigationSuiteScaffold] over the two destinations, with theme,
 *  snackbar host and requirement-granter plumbing. */
@Composable
fun App(platform: PlatformServices) {
    // The initializer lambda runs only when the owner has no instance yet, so later recompositions
    // reuse the same model and ignore a new platform argument.
    val model = viewModel { AppViewModel(platform) }
    TagActionsTheme {
        // Saved as an enum value, so the selected tab survives configuration changes and starts on
        // Tags.
        var destination by rememberSaveable { mutableStateOf(Destination.Tags) }
        val snackbarHostState = remember { SnackbarHostState() }
        val stateHolder = rememberSaveableStateHolder()
        // The view model's refresh is handed to the granter as its callback.
        val requirementGranter = rememberRequirementGranter(
            model::refresh
        )

        // Keyed on the model, so collection restarts only for a new model instance. showSnackbar
        // suspends until the snackbar is dismissed, so messages appear one at a time, in order.
        LaunchedEffect(model) {
            model.messages.collect { message ->
                snackbarHostState.showSnackbar(message.resolve())
            }
        }

        // A pending tag-editor request must surface the Tags tab.
        val pendingEditor by model.pendingEditor.collectAsStateWithLifecycle()
        // Reruns only when the value changes; a return to null leaves the current tab unchanged.
        LaunchedEffect(pendingEditor) {
            if (pendingEditor != null) destination = Destination.Tags
        }

        NavigationSuiteScaffold(
            navigationSuiteItems = {
                Destination.entries.forEach { entry ->
                    val selected = entry == destination
                    item(
                        selected = selected,
                        onClick = { destination = entry },
                        icon = {
                            Icon(
                                imageVector =
                                    if (selected) entry.selectedIcon else entry.icon,
                                contentDescription = null
                            )
                        },
                        label = { Text(stringResource(entry.label)) }
                    )
                }
            }
        ) {
            // Keep each tab's scroll position and edits alive across switches.
            stateHolder.SaveableStateProvider(destination.name) {
                when (destination) {
                    Destination.Tags ->
                        TagsScreen(viewModel = model, snackbarHostState = snackbarHostState,
                            grant = requirementGranter)
                    Destination.Settings ->
                        SettingsScreen(model = model, snackbarHostState = snackbarHostState,
                            requirementGranter = requirementGranter)
                }
            }
        }
    }
}
