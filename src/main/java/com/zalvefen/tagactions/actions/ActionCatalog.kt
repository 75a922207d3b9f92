/*
 * Lists every known tag action in a fixed order and looks them up by their string id. Callers such
 * as the executor use the catalog to get display names for ids.
 */
package com.zalvefen.tagactions.actions

/** Registry of available [TagAction]s, looked up by id. */
object ActionCatalog {
    val all: List<TagAction> = listOf(
        AirplaneModeAction,
        BluetoothAction,
        CameraAction,
        ConnectBluetoothAction,
        ClipboardAction,
        FlashlightAction,
        GoHomeAction,
        HotspotAction,
        LocationToggleAction,
        PlayMusicAction,
        LaunchAppAction,
        OpenUrlAction,
        QuickShareAction,
        SoundProfileAction,
        CastAction,
        EmailAction,
        SmsAction,
        VolumeAction,
        ShareLocationAction,
        SleepModeAction,
        TimerAction,
        TheaterModeAction,
        AudioRecorderAction,
        DelayAction,
        WebhookAction,
        WifiAction,
    )

    /**
     * Linear scan that returns the first action with a matching id, or null for an unknown id.
     */
    fun byId(id: String): TagAction? = all.find { it.id == id }
}
