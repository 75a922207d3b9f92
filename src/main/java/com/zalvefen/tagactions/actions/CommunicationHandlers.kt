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
