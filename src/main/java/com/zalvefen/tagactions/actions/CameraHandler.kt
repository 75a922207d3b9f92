package com.zalvefen.tagactions.actions

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.req_camera
import com.zalvefen.tagactions.resources.result_camera_error
import com.zalvefen.tagactions.resources.result_camera_open_failed
import com.zalvefen.tagactions.resources.result_camera_opened
import com.zalvefen.tagactions.resources.result_camera_setup_failed
import com.zalvefen.tagactions.resources.result_capture_failed
import com.zalvefen.tagactions.resources.result_no_camera
import com.zalvefen.tagactions.resources.result_photo_save_failed
import com.zalvefen.tagactions.resources.result_photo_saved
import com.zalvefen.tagactions.resources.unknown_error
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Opens the camera app, or takes one photo with the back or front camera through camera2, without
 * a preview, and saves it to the gallery. Every camera callback is awaited with a timeout, so a
 * camera that never answers ends in a failure message instead of a hang.
 */
object CameraHandler : AndroidActionHandler {
    override val action = CameraAction

    private const val OPEN_TIMEOUT_MS = 5_000L
    private const val SETUP_TIMEOUT_MS = 5_000L
    private const val CAPTURE_TIMEOUT_MS = 5_000L

    /**
     * Preview frames run at most this long before the photo, so auto-exposure can settle; the
     * photo is taken when the wait ends even if it hasn't.
     */
    private const val WARM_UP_TIMEOUT_MS = 1_500L

    /** Ends a capture with [text] as its failure message. */
    private class CameraFailure(val text: UiText) : Exception()

    /**
     * Only the direct modes use the camera themselves; the camera app asks for its own permission.
     */
    override fun requirements(context: Context, params: Map<String, String>): List<Requirement> =
        when (param(params, CameraAction.MODE)) {
            CameraAction.OPEN_PHOTO, CameraAction.OPEN_VIDEO -> emptyList()
            else -> listOf(
                Requirements.permission(
                    context, "camera", Res.string.req_camera, listOf(Manifest.permission.CAMERA),
                ),
            )
        }

    override suspend fun execute(context: Context, params: Map<String, String>): ActionResult =
        when (param(params, CameraAction.MODE)) {
            CameraAction.OPEN_PHOTO -> openCameraApp(context, MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
            CameraAction.OPEN_VIDEO -> openCameraApp(context, MediaStore.INTENT_ACTION_VIDEO_CAMERA)
            CameraAction.DIRECT_FRONT -> takePhoto(context, CameraCharacteristics.LENS_FACING_FRONT)
            // DIRECT_BACK, and any stored mode that matches no option.
            else -> takePhoto(context, CameraCharacteristics.LENS_FACING_BACK)
        }

    private fun openCameraApp(context: Context, intentAction: String): ActionResult =
        context.startForResult(
            Intent(intentAction),
            UiText.Res(Res.string.result_camera_opened),
            UiText.Res(Res.string.result_no_camera),
        )

    private suspend fun takePhoto(context: Context, facing: Int): ActionResult {
        val jpeg = try {
            capture(context, facing)
        } catch (e: CameraFailure) {
            return ActionResult.Failure(e.text)
        }
        return try {
            withContext(Dispatchers.IO) { saveToGallery(context, jpeg) }
            ActionResult.Success(UiText.Res(Res.string.result_photo_saved))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ActionResult.Failure(UiText.Res(Res.string.result_photo_save_failed, reason(e)))
        }
    }

    /**
     * Opens the camera facing [facing], runs preview frames into a JPEG [ImageReader] until
     * auto-exposure settles, then takes one still and returns its bytes. Throws [CameraFailure].
     */
    @SuppressLint("MissingPermission")
    private suspend fun capture(context: Context, facing: Int): ByteArray {
        val manager = context.getSystemService(CameraManager::class.java)
            ?: throw CameraFailure(UiText.Res(Res.string.result_no_camera))
        val cameraId = orFail({ UiText.Res(Res.string.result_camera_open_failed, reason(it)) }) {
            manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing
            }
        } ?: throw CameraFailure(UiText.Res(Res.string.result_no_camera))

        val setupFailed = UiText.Res(Res.string.result_camera_setup_failed)
        val captureFailed = UiText.Res(Res.string.result_capture_failed)
        val opened = CompletableDeferred<CameraDevice>()
        val configured = CompletableDeferred<CameraCaptureSession>()
        val settled = CompletableDeferred<Unit>()
        val photo = CompletableDeferred<ByteArray>()
        // A device error at any stage ends whichever wait is pending; completed ones ignore it.
        fun fail(text: UiText) = listOf(opened, configured, photo).forEach {
            it.completeExceptionally(CameraFailure(text))
        }

        // Camera callbacks arrive on their own thread, so they never wait for the caller's.
        val thread = HandlerThread("CameraHandler").apply { start() }
        val handler = Handler(thread.looper)
        // camera and abandoned are read and written only on the handler thread.
        var camera: CameraDevice? = null
        var abandoned = false
        var reader: ImageReader? = null
        try {
            val characteristics = orFail({ setupFailed }) { manager.getCameraCharacteristics(cameraId) }
            val size = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.JPEG)
                ?.maxByOrNull { it.width.toLong() * it.height }
                ?: throw CameraFailure(setupFailed)
            val jpegReader = orFail({ setupFailed }) {
                ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, 2)
            }
            reader = jpegReader

            orFail({ UiText.Res(Res.string.result_camera_open_failed, reason(it)) }) {
                manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                    override fun onOpened(device: CameraDevice) {
                        // A device that opens after the capture gave up is closed at once.
                        if (abandoned) {
                            device.close()
                        } else {
                            camera = device
                            opened.complete(device)
                        }
                    }

                    override fun onDisconnected(device: CameraDevice) {
                        fail(UiText.Res(Res.string.result_camera_open_failed, UiText.Res(Res.string.unknown_error)))
                        device.close()
                    }

                    override fun onError(device: CameraDevice, error: Int) {
                        fail(UiText.Res(Res.string.result_camera_error, error))
                        device.close()
                    }
                }, handler)
            }
            val device = opened.awaitOr(
                OPEN_TIMEOUT_MS,
                UiText.Res(Res.string.result_camera_open_failed, UiText.Res(Res.string.unknown_error)),
            )

            orFail({ setupFailed }) {
                @Suppress("DEPRECATION")
                device.createCaptureSession(
                    listOf(jpegReader.surface),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            configured.complete(session)
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) = fail(setupFailed)
                    },
                    handler,
                )
            }
            val session = configured.awaitOr(SETUP_TIMEOUT_MS, setupFailed)

            // Set by the still's onCaptureStarted. Its frame carries the same timestamp, so the
            // warm-up frames before it are dropped. Only the handler thread reads and writes it.
            var stillStart = Long.MAX_VALUE
            jpegReader.setOnImageAvailableListener({ r ->
                r.acquireNextImage()?.use { image ->
                    if (image.timestamp >= stillStart) {
                        val buffer = image.planes[0].buffer
                        photo.complete(ByteArray(buffer.remaining()).also { buffer.get(it) })
                    }
                }
            }, handler)

            val preview = orFail({ setupFailed }) {
                device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    .apply { addTarget(jpegReader.surface) }
                    .build()
            }
            orFail({ captureFailed }) {
                session.setRepeatingRequest(preview, object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        result: TotalCaptureResult,
                    ) {
                        // Devices that don't report an exposure state count as settled.
                        when (result.get(CaptureResult.CONTROL_AE_STATE)) {
                            null,
                            CaptureResult.CONTROL_AE_STATE_CONVERGED,
                            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED,
                            CaptureResult.CONTROL_AE_STATE_LOCKED,
                            -> settled.complete(Unit)
                        }
                    }
                }, handler)
            }
            withTimeoutOrNull(WARM_UP_TIMEOUT_MS) { settled.await() }

            val still = orFail({ setupFailed }) {
                device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                    addTarget(jpegReader.surface)
                    // With no screen to follow, the photo is turned for a device held upright.
                    set(
                        CaptureRequest.JPEG_ORIENTATION,
                        characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0,
                    )
                }.build()
            }
            orFail({ captureFailed }) {
                session.stopRepeating()
                session.capture(still, object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureStarted(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        timestamp: Long,
                        frameNumber: Long,
                    ) {
                        stillStart = timestamp
                    }

                    override fun onCaptureFailed(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        failure: CaptureFailure,
                    ) = fail(captureFailed)
                }, handler)
            }
            return photo.awaitOr(CAPTURE_TIMEOUT_MS, captureFailed)
        } finally {
            // Runs after any onOpened already queued, so a device that opened in the meantime is
            // closed too.
            handler.post {
                abandoned = true
                camera?.close()
                reader?.close()
                // A camera still opening keeps the thread a while longer, so its late onOpened can
                // close it.
                if (opened.isCompleted) {
                    thread.quitSafely()
                } else {
                    handler.postDelayed({ thread.quitSafely() }, OPEN_TIMEOUT_MS)
                }
            }
        }
    }

    /** Inserts [jpeg] into MediaStore Images, under Pictures/TagActions from API 29. */
    private fun saveToGallery(context: Context, jpeg: ByteArray) {
        val resolver = context.contentResolver
        val name = "TagActions_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".jpg"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TagActions")
                // Hidden from other apps until the bytes are written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val uri = checkNotNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)) {
            "MediaStore refused the new image"
        }
        try {
            checkNotNull(resolver.openOutputStream(uri)) { "No output stream for $uri" }.use { it.write(jpeg) }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
            }
        } catch (e: Exception) {
            // A half-written entry would show as a broken photo in the gallery.
            resolver.delete(uri, null, null)
            throw e
        }
    }

    private fun reason(e: Exception): UiText =
        e.message?.let { UiText.Raw(it) } ?: UiText.Res(Res.string.unknown_error)

    /** Runs a camera call, turning whatever it throws into a [CameraFailure] with [failure]. */
    private inline fun <T> orFail(failure: (Exception) -> UiText, block: () -> T): T =
        try {
            block()
        } catch (e: Exception) {
            throw CameraFailure(failure(e))
        }

    private suspend fun <T> Deferred<T>.awaitOr(timeoutMs: Long, onTimeout: UiText): T =
        withTimeoutOrNull(timeoutMs) { await() } ?: throw CameraFailure(onTimeout)
}
