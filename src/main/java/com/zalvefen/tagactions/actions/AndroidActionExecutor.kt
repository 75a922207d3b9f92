/*
 * Dispatches an action id first to CommonActions and then to the Android-specific handler
 * registered for that id. If neither can run it, the executor returns a failure naming the action.
 * It also provides intent-launching helpers that turn a missing activity into a failure result
 * instead of an exception.
 */
package com.zalvefen.tagactions.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import com.zalvefen.tagactions.engine.ActionExecutor
import com.zalvefen.tagactions.engine.CommonActions
import com.zalvefen.tagactions.model.UiText
import com.zalvefen.tagactions.resources.Res
import com.zalvefen.tagactions.resources.msg_not_supported
import com.zalvefen.tagactions.resources.result_couldnt_open
import com.zalvefen.tagactions.resources.result_opened

/** Routes actions to common/per-platform handlers, or reports unsupported. */
class AndroidActionExecutor(private val context: Context) : ActionExecutor {

    private companion object {
        /**
         * The map is keyed by each handler's action id; if two handlers share an id, associateBy
         * keeps the later one.
         */
        val handlers: Map<String, AndroidActionHandler> = listOf(
            AirplaneModeHandler,
            AudioRecorderHandler,
            BluetoothHandler,
            CameraHandler,
            CastHandler,
            ClipboardHandler,
            ConnectBluetoothHandler,
            EmailHandler,
            FlashlightHandler,
            GoHomeHandler,
            HotspotHandler,
            LaunchAppHandler,
            LocationToggleHandler,
            OpenUrlHandler,
            PlayMusicHandler,
            QuickShareHandler,
            ShareLocationHandler,
            SleepModeHandler,
            SmsHandler,
            SoundProfileHandler,
            TheaterModeHandler,
            TimerHandler,
            VolumeHandler,
            WifiHandler,
        ).associateBy { it.action.id }
    }

    /**
     * True when either path can run the id, matching the order that execute uses.
     */
    override fun isSupported(actionId: String): Boolean =
        CommonActions.supports(actionId) || handlers.containsKey(actionId)

    /**
     * Only Android handlers declare requirements; ids handled by CommonActions or unknown ids give
     * an empty list.
     */
    override fun requirements(actionId: String, params: Map<String, String>): List<Requirement> =
        handlers[actionId]?.requirements(context, params).orEmpty()

    override suspend fun execute(actionId: String, params: Map<String, String>): ActionResult {
        // CommonActions takes precedence: a non-null result returns at once and the Android
        // handler is never consulted.
        CommonActions.execute(actionId, params)?.let { return it }
        // The failure names the action by its catalog name resource, or by the raw id when the
        // catalog does not know it.
        val handler = handlers[actionId]
            ?: return ActionResult.Failure(
                UiText.Res(
                    Res.string.msg_not_supported,
                    ActionCatalog.byId(actionId)?.name?.let { UiText.Res(it) }
                        ?: UiText.Raw(actionId),
                ),
            )
        return handler.execute(context, params)
    }
}

/**
 * Starts [intent] if a handler exists, mapping the outcome to a message.
 * Adds FLAG_ACTIVITY_NEW_TASK so it also works from non-activity contexts.
 */
fun Context.startForResult(intent: Intent, success: UiText, notFound: UiText): ActionResult {
    // Success means only that an activity was started, not that it completed anything.
    return try {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ActionResult.Success(success)
    } catch (e: ActivityNotFoundException) {
        ActionResult.Failure(notFound)
    }
}

/** Opens a settings screen for [action], returning a failure if no activity handles it. */
fun Context.openSettingsScreen(settingsAction: String, action: TagAction): ActionResult =
    startForResult(
        intent = Intent(settingsAction),
        success = UiText.Res(Res.string.result_opened, UiText.Res(action.name)),
        notFound = UiText.Res(Res.string.result_couldnt_open, UiText.Res(action.name)),
    )
