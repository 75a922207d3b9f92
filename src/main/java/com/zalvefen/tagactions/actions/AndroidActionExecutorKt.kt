@file:JvmName("AndroidActionExecutorKt")

package com.zalvefen.tagactions.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_couldnt_open
import com.zalvefen.tagactions.resources.result_opened

/**
 * Starts [intent] if a handler exists, mapping the outcome to a message.
 * Adds FLAG_ACTIVITY_NEW_TASK so it also works from non-activity contexts.
 */
fun Context.startForResult(intent: Intent, success: UiText, notFound: UiText): ActionResult {
    return try {
        // addFlags changes the caller's intent in place, so it keeps FLAG_ACTIVITY_NEW_TASK
        // afterwards.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ActionResult.Success(success)
    } catch (e: ActivityNotFoundException) {
        ActionResult.Failure(notFound)
    }
}

/** Opens a settings screen for [action], returning a failure if no activity handles it. */
fun Context.openSettingsScreen(settingsAction: String, action: TagAction): ActionResult =
    startForResult(
        intent = Intent(settingsAction),
        success = UiText.Res(Res.string.result_opened, UiText.Res(action.name)),
        notFound = UiText.Res(Res.string.result_couldnt_open, UiText.Res(action.name)),
    )
