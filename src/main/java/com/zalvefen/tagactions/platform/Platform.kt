package com.zalvefen.tagactions.platform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.zalvefen.tagactions.actions.Requirement
import com.zalvefen.tagactions.model.PickedContact
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.contacts_app_missing
import com.zalvefen.tagactions.resources.open_settings_failed
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/** Wall-clock time in milliseconds since the epoch. */
fun currentTimeMillis(): Long = System.currentTimeMillis()

/**
 * Sends one HTTP request on the IO dispatcher and returns the response status code. [body] is
 * sent only with POST and PUT, as JSON. Connection failures throw.
 */
suspend fun httpRequest(url: String, method: String, body: String?): Int = withContext(Dispatchers.IO) {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        if (body != null && (method == "POST" || method == "PUT")) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }
        connection.responseCode
    } finally {
        connection.disconnect()
    }
}

private const val TIMEOUT_MILLIS = 15_000

/**
 * Grants a requirement: asks for its runtime permissions, or else opens its settings screen.
 * [onResult] runs once the permission dialog or the settings screen returns.
 */
@Composable
fun rememberRequirementGranter(onResult: () -> Unit): (Requirement) -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val currentOnResult by rememberUpdatedState(onResult)
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { currentOnResult() }
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { currentOnResult() }
    return remember(context, permissionLauncher, settingsLauncher) {
        { requirement ->
            val settingsAction = requirement.settingsAction
            if (requirement.runtimePermissions.isNotEmpty()) {
                permissionLauncher.launch(requirement.runtimePermissions.toTypedArray())
            } else if (settingsAction != null) {
                try {
                    settingsLauncher.launch(Intent(settingsAction))
                } catch (e: ActivityNotFoundException) {
                    scope.launch {
                        val text = getString(Res.string.open_settings_failed, getString(requirement.label))
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                    }
                    currentOnResult()
                }
            }
        }
    }
}

/**
 * The system contact picker for a phone number; the picked number and display name go to
 * [onPicked]. Null once no contacts app answered, so the caller falls back to typing.
 */
@Composable
fun rememberContactPicker(onPicked: (PickedContact) -> Unit): (() -> Unit)? {
    val context = LocalContext.current
    val currentOnPicked by rememberUpdatedState(onPicked)
    var missing by remember { mutableStateOf(false) }
    val missingText = stringResource(Res.string.contacts_app_missing)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            readPhoneContact(context, uri)?.let { currentOnPicked(it) }
        }
    }
    if (missing) return null
    return {
        try {
            launcher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, missingText, Toast.LENGTH_LONG).show()
            missing = true
        }
    }
}

/** Reads the number and display name of the picked phone row; null if the row is gone. */
private fun readPhoneContact(context: Context, uri: Uri): PickedContact? {
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
    )
    return try {
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val number = cursor.getString(0) ?: return@use null
            PickedContact(number = number, name = cursor.getString(1).orEmpty())
        }
    } catch (e: SecurityException) {
        null
    }
}

/** The wallpaper-based colours of Android 12 and later; null before that. */
@Composable
fun dynamicColorScheme(isDark: Boolean): ColorScheme? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
    val context = LocalContext.current
    return if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
}
