package com.zalvefen.tagactions.actions

import android.content.Context
import android.os.Build
import android.telephony.SmsManager

/**
 * From API 31 the SmsManager comes from the system service; older versions use the deprecated
 * getDefault().
 */
@Suppress("DEPRECATION")
fun smsManager(context: Context): SmsManager =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        context.getSystemService(SmsManager::class.java)
    else SmsManager.getDefault()

/**
 * Sends [text] to [recipient], in parts only when it needs more than one SMS. No sent or delivery
 * intents are given, so a return means the send was handed off, not delivered.
 */
fun sendSmsText(context: Context, recipient: String, text: String) {
    val manager = smsManager(context)
    val parts = manager.divideMessage(text)
    if (parts.size > 1) {
        manager.sendMultipartTextMessage(recipient, null, parts, null, null)
    } else {
        manager.sendTextMessage(recipient, null, text, null, null)
    }
}
