/*
 * Outcome of running an action: success or failure, each carrying a user-facing message.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText

sealed class ActionResult(val message: UiText) {
    class Success(message: UiText) : ActionResult(message)
    class Failure(message: UiText) : ActionResult(message)
}
