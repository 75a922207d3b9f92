/*
 * Launches the package chosen in LaunchAppAction params and reports the outcome as an
 * ActionResult. It checks in order: a blank package, then whether the package manager has a launch
 * intent, then whether startActivity throws. Each failing step returns a Failure with its own
 * message, and only a clean start gives Success.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_app_enter_package
import com.zalvefen.tagactions.resources.result_app_not_installed
import com.zalvefen.tagactions.resources.result_app_launch_failed
import com.zalvefen.tagactions.resources.result_opened

object LaunchAppHandler : AndroidActionHandler {
    override val action = LaunchAppAction

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val pkg = LaunchAppAction.packageName(params)
        // A blank package can only come from an empty custom field, and it is rejected before the
        // package manager is asked.
        if (pkg.isBlank()) {
            return ActionResult.Failure(UiText.Res(Res.string.result_app_enter_package))
        }
        val name = LaunchAppAction.appLabel(params)

        // Null here means the package is not installed or has no launcher activity, and both are
        // reported as not installed.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
            ?: return ActionResult.Failure(UiText.Res(Res.string.result_app_not_installed, name))
        return try {
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from a non-activity context requires it.
            context.startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            ActionResult.Success(UiText.Res(Res.string.result_opened, name))
        } catch (e: Exception) {
            // Any exception from the start is turned into a Failure, with an empty detail when the
            // exception has no message.
            ActionResult.Failure(UiText.Res(Res.string.result_app_launch_failed, e.message ?: ""))
        }
    }
}
