/*
 * Runs the go-home action by building a MAIN intent with the HOME category and handing the launch
 * to startForResult.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import android.content.Intent
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_no_home
import com.zalvefen.tagactions.resources.result_went_home

/**
 * Fire the implicit HOME intent to bring the user back to the launcher.
 */
object GoHomeHandler : AndroidActionHandler {
    override val action = GoHomeAction

    /**
     * The launch and its outcome are left to startForResult, which is given the text for success
     * and the text for when no home activity is found.
     */
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult =
        context.startForResult(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            success = UiText.Res(Res.string.result_went_home),
            notFound = UiText.Res(Res.string.result_no_home),
        )
}
