package com.zalvefen.tagactions.actions

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.req_flashlight
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Turns the device torch on/off via the camera2 [CameraManager]. Reading the current state
 * is best-effort: we listen for a torch callback for a short time and fall back to off.
 */
object FlashlightHandler : ToggleHandler(FlashlightAction) {

    private fun cameraManager(context: Context) =
        context.getSystemService(CameraManager::class.java)

    /**
     * Picks the first camera that reports a flash unit. isOn and setOn both use it, so they read
     * and switch the same torch. Null when no camera has a flash.
     */
    private fun torchCameraId(manager: CameraManager): String? =
        manager.cameraIdList.firstOrNull { id ->
            manager.getCameraCharacteristics(id)
                .get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        }

    override fun requirements(context: Context, params: Map<String, String>) = listOf(
        // Needs a camera with a flash unit.
        Requirement("flashlight", Res.string.req_flashlight) {
            torchCameraId(cameraManager(context)) != null
        },
    )

    override suspend fun isOn(context: Context): Boolean {
        val manager = cameraManager(context)!!
        // With no flash camera, the torch is reported as off instead of failing.
        val targetId = torchCameraId(manager) ?: return false
        // The framework reports the current torch state through a TorchCallback registered
        // on the main thread; wait briefly for it.
        return withTimeoutOrNull(500) {
            suspendCancellableCoroutine { cont ->
                val callback = object : CameraManager.TorchCallback() {
                    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                        // The callback fires for every camera, so other ids are ignored. The
                        // isActive check stops a second resume after a timeout or an earlier
                        // report.
                        if (cameraId == targetId && cont.isActive) {
                            manager.unregisterTorchCallback(this)
                            cont.resume(enabled)
                        }
                    }
                }
                manager.registerTorchCallback(callback, Handler(Looper.getMainLooper()))
                // On timeout, withTimeoutOrNull cancels this coroutine, so the callback is removed
                // here and isOn returns false.
                cont.invokeOnCancellation { manager.unregisterTorchCallback(callback) }
            }
        } ?: false
    }

    override suspend fun setOn(context: Context, on: Boolean): UiText? {
        val manager = cameraManager(context)!!
        val id = torchCameraId(manager)
            ?: error("No flashlight found")
        manager.setTorchMode(id, on)
        return null
    }
}
