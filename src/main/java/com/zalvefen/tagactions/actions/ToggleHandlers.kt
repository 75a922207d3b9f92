/*
 * Holds helpers for the toggle handlers: a permission check for writing secure settings and a
 * NotificationManager lookup.
 */
package com.zalvefen.tagactions.actions

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager

/** Whether we hold WRITE_SECURE_SETTINGS. */
internal fun hasSecureSettings(context: Context): Boolean =
    context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) ==
        PackageManager.PERMISSION_GRANTED

/**
 * Looked up again on each call; TheaterModeHandler uses it both to read and to set the
 * interruption filter.
 */
internal fun notificationManager(context: Context): NotificationManager =
    context.getSystemService(NotificationManager::class.java)
