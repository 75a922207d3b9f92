/*
 * Sends a text to the configured contact once SEND_SMS is granted, after checking that neither the
 * recipient nor the message is blank. Any exception from sendSmsText becomes a Failure instead of
 * propagating.
 */
package com.zalvefen.tagactions.actions

import android.content.Context
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_no_phone
import com.zalvefen.tagactions.resources.result_sms_empty
import com.zalvefen.tagactions.resources.result_sms_failed
import com.zalvefen.tagactions.resources.result_sms_sent

object SmsHandler : AndroidActionHandler {
    override val action = SmsAction

    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        listOf(Requirements.sms(context))

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        val recipient = param(params, SmsAction.CONTACT)
        val text = param(params, SmsAction.MESSAGE)
        // The recipient is checked first, so when both are blank the user sees the missing-phone
        // message.
        if (recipient.isBlank()) return ActionResult.Failure(UiText.Res(Res.string.result_no_phone))
        if (text.isBlank()) return ActionResult.Failure(UiText.Res(Res.string.result_sms_empty))

        return try {
            // Success means the send was handed off, not delivered.
            sendSmsText(context, recipient, text)
            ActionResult.Success(UiText.Res(Res.string.result_sms_sent, contactDisplay(SmsAction.CONTACT, params)))
        } catch (e: Exception) {
            // An exception without a message is reported with an empty string as the detail.
            ActionResult.Failure(UiText.Res(Res.string.result_sms_failed, e.message ?: ""))
        }
    }
}
