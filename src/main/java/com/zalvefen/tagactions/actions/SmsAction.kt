/*
 * Declares the send-SMS action with a contact phone number and a multiline message. Its summary
 * names only the contact, using the stored display name when there is one and the raw number
 * otherwise.
 */
package com.zalvefen.tagactions.actions

import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.action_sms_desc
import com.zalvefen.tagactions.resources.action_sms_name
import com.zalvefen.tagactions.resources.hint_sms_message
import com.zalvefen.tagactions.resources.param_contact
import com.zalvefen.tagactions.resources.param_sms_message
import com.zalvefen.tagactions.resources.summary_sms

object SmsAction : TagAction(
    id = "send_sms",
    name = Res.string.action_sms_name,
    description = Res.string.action_sms_desc,
) {
    /**
     * Uses the same key, "phone", as the share-location contact, so both read the display name
     * from "phone_name".
     */
    val CONTACT = ParamSpec("phone", Res.string.param_contact, ParamType.ContactPhone)
    val MESSAGE = ParamSpec("message", Res.string.param_sms_message, ParamType.MultilineText, hint = Res.string.hint_sms_message)

    override val params: List<ParamSpec> get() = listOf(CONTACT, MESSAGE)

    override fun summary(params: Map<String, String>): UiText =
        UiText.Res(Res.string.summary_sms, contactDisplay(CONTACT, params))
}
