/*
 * Builds the Requirement values that action handlers return from requirements(). Each one holds an
 * id, a label and an isMet check, which captures the given Context and queries the system again on
 * every call. Permission requirements list the permissions to request, while the Do Not Disturb
 * requirement names a settings screen instead.
 */
package com.zalvefen.tagactions.actions

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.req_bluetooth
import com.zalvefen.tagactions.resources.req_dnd
import com.zalvefen.tagactions.resources.req_sms
import org.jetbrains.compose.resources.StringResource

/** Shared prerequisite builders. */
object Requirements {

    /**
     * Passes every entry of permissions on as runtimePermissions, but isMet tests only the first,
     * so the list must not be empty because first() throws on an empty list. For example, the
     * location requirement lists fine then coarse location, and it counts as met only once fine
     * location is granted.
     */
    fun permission(
        context: Context,
        id: String,
        label: StringResource,
        permissions: List<String>,
        optional: Boolean = false,
    ): Requirement =
        Requirement(
            id = id,
            label = label,
            runtimePermissions = permissions,
            isMet = {
                // Only the first permission decides whether the requirement is met.
                ContextCompat.checkSelfPermission(context, permissions.first()) ==
                    PackageManager.PERMISSION_GRANTED
            },
            optional = optional,
        )

    /**
     * BLUETOOTH_CONNECT exists only from Android 12 (S) on, so older versions get an empty list
     * instead of a requirement.
     */
    fun bluetooth(context: Context): List<Requirement> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                permission(
                    context, "bluetooth", Res.string.req_bluetooth,
                    listOf(Manifest.permission.BLUETOOTH_CONNECT),
                ),
            )
        } else {
            emptyList()
        }

    /**
     * A required SEND_SMS check that both SmsHandler and ShareLocationHandler use.
     */
    fun sms(context: Context): Requirement =
        permission(context, "sms", Res.string.req_sms, listOf(Manifest.permission.SEND_SMS))

    /**
     * Do Not Disturb access is not a runtime permission. The user grants it on the settings screen
     * named by settingsAction, and isMet re-reads the grant on each call.
     */
    fun doNotDisturb(context: Context): Requirement =
        Requirement(
            id = "dnd",
            label = Res.string.req_dnd,
            settingsAction = Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
            isMet = {
                context.getSystemService(NotificationManager::class.java)
                    .isNotificationPolicyAccessGranted
            },
        )
}
