package com.zalvefen.tagactions.actions

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.zalvefen.tagactions.actions.ActionResult.Failure
import com.zalvefen.tagactions.actions.ActionResult.Success
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.result_bt_connect_failed
import com.zalvefen.tagactions.resources.result_bt_connecting
import com.zalvefen.tagactions.resources.result_bt_no_device
import com.zalvefen.tagactions.resources.result_bt_not_paired
import com.zalvefen.tagactions.resources.result_bt_off
import com.zalvefen.tagactions.resources.result_bt_profile_failed
import com.zalvefen.tagactions.resources.result_bt_unsupported
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Connects to an already-paired device through a headset or A2DP profile proxy. The device is
 * looked up among the bonded devices by exact name, then by address, then by partial name; no scan
 * or discovery is performed.
 *
 * The profile proxy arrives asynchronously, so execution suspends cancellably and resumes on the
 * service callback. `connect` is not public API on the profile proxies, so it is invoked
 * reflectively; a (reflection) failure is reported as a result rather than thrown.
 */
object ConnectBluetoothHandler : AndroidActionHandler {
    override val action = ConnectBluetoothAction

    override fun requirements(context: Context, params: Map<String, String>) =
        Requirements.bluetooth(context)

    @SuppressLint("MissingPermission")
    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult {
        // A blank device name fails here, before the adapter or any permission is touched.
        val wantedName = param(params, ConnectBluetoothAction.DEVICE).trim()
        if (wantedName.isBlank()) return Failure(UiText.Res(Res.string.result_bt_no_device))

        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            ?: return Failure(UiText.Res(Res.string.result_bt_unsupported))
        if (!adapter.isEnabled) return Failure(UiText.Res(Res.string.result_bt_off))

        // Without permission to read bonded devices, the list is treated as empty, so the user
        // sees "not paired" instead of an exception.
        val bonded = try {
            adapter.bondedDevices.orEmpty()
        } catch (e: SecurityException) {
            emptySet()
        }
        // Matching order is exact name, then address, then partial name. The first hit wins, so a
        // looser rule never overrides a stricter one. A device without a name fails both name
        // checks.
        val device = bonded.firstOrNull { it.name.equals(wantedName, ignoreCase = true) }
            ?: bonded.firstOrNull { it.address.equals(wantedName, ignoreCase = true) }
            ?: bonded.firstOrNull { it.name?.contains(wantedName, ignoreCase = true) == true }
            ?: return Failure(UiText.Res(Res.string.result_bt_not_paired, wantedName))

        // Any value other than "headset", including a missing one, selects A2DP.
        val profile = if (param(params, ConnectBluetoothAction.PROFILE) == "headset") {
            BluetoothProfile.HEADSET
        } else {
            BluetoothProfile.A2DP
        }
        // Falls back to the typed name when the bonded device reports no name.
        val deviceName = device.name ?: wantedName

        return suspendCancellableCoroutine { continuation ->
            val listener = object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profileId: Int, proxy: BluetoothProfile) {
                    val outcome: ActionResult = try {
                        proxy.javaClass.getMethod("connect", BluetoothDevice::class.java)
                            .invoke(proxy, device)
                        Success(UiText.Res(Res.string.result_bt_connecting, deviceName))
                    } catch (e: Exception) {
                        // Method.invoke wraps what `connect` throws in InvocationTargetException,
                        // so the cause's message is shown. It may be empty.
                        val cause = (e.cause ?: e).message.orEmpty()
                        Failure(UiText.Res(Res.string.result_bt_connect_failed, cause))
                    } finally {
                        // The proxy is closed on both success and failure before the coroutine
                        // resumes.
                        adapter.closeProfileProxy(profileId, proxy)
                    }
                    // Success only means `connect` was called, not that a link exists. A cancelled
                    // caller gets nothing.
                    if (continuation.isActive) continuation.resume(outcome)
                }

                // Disconnection is ignored, so the result comes only from onServiceConnected or a
                // refused request.
                override fun onServiceDisconnected(profileId: Int) = Unit
            }
            val requested = adapter.getProfileProxy(context, listener, profile)
            // When the proxy request is refused, no callback will arrive, so the coroutine must be
            // resumed here or it would wait until cancelled.
            if (!requested && continuation.isActive) {
                continuation.resume(Failure(UiText.Res(Res.string.result_bt_profile_failed)))
            }
        }
    }
}
