/*
 * Declares one StringResource per string key, each built lazily and pointing at a byte range
 * inside a single strings.commonMain.cvr file, plus a function that registers every one of them in
 * a caller-supplied map under its key. All entries share the private MD path prefix, so the only
 * data that differ per entry are the key, the byte offset and the byte count. Nothing is read from
 * disk here: a resource object is created on the first read of its property and cached, and the
 * text itself is fetched later by the resources library from the recorded range. The collector
 * reads every property, so calling it creates all the objects at once, and no other call order is
 * needed.
 */
package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * MD is joined in front of "values/strings.commonMain.cvr" in every item below, so all entries
 * resolve to one path under composeResources; the trailing slash is what keeps the package folder
 * and "values" apart. Changing this value moves every string at once, while the offsets below stay
 * tied to the content of that one file.
 */
private const val MD: String = "composeResources/com.zalvefen.tagactions.resources/"

/**
 * The receiver only lets call sites write Res.string.about_random_ids; the getter never reads it,
 * and the suppression covers exactly that.
 */
@Suppress("UnusedReceiverParameter")
val Res.string.about_random_ids : StringResource by lazy {
      // The lazy block runs once, on the first read, and every later read gets the same instance,
      // with Kotlin's default synchronized lazy covering a concurrent first read. The arguments
      // are the id ("string:" plus the key), the key itself and the set of variants. The key must
      // match the one the collector below uses as the map key. Here the range is bytes 236 to 407
      // (236 + 172 = 408, exclusive), and no entry in this set claims any byte before 236.
      StringResource("string:about_random_ids", "about_random_ids", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 236, 172)
      ))
    }

/**
 * An empty qualifier set marks an item as the default variant, and since each set here holds just
 * that one item, every lookup of these keys reads the same byte range, with no per-language
 * alternative in this file.
 */
@Suppress("UnusedReceiverParameter")
val Res.string.about_tags : StringResource by lazy {
      // At 274 bytes this is the largest count in the set: it starts at 409 and ends at byte 682
      // (409 + 274 = 683, exclusive).
      StringResource("string:about_tags", "about_tags", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 409, 274)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.about_title : StringResource by lazy {
      // In file order, each entry starts exactly one byte after the previous one ends. Here that
      // is bytes 684 to 710, and the next entry opens at 712. Changing one count without shifting
      // every later offset would make neighbouring entries read the wrong bytes.
      StringResource("string:about_title", "about_title", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 684, 27)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.about_version : StringResource by lazy {
      // 712 + 37 = 749, so this range ends at byte 748 and the next entry begins at 750.
      StringResource("string:about_version", "about_version", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 712, 37)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_airplane_desc : StringResource by lazy {
      // Bytes 750 to 945; the matching name entry follows at 947.
      StringResource("string:action_airplane_desc", "action_airplane_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 750, 196)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_airplane_name : StringResource by lazy {
      // Bytes 947 to 994.
      StringResource("string:action_airplane_name", "action_airplane_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 947, 48)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_bluetooth_desc : StringResource by lazy {
      // 996 + 149 = 1145, so the last byte read is 1144.
      StringResource("string:action_bluetooth_desc", "action_bluetooth_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 996, 149)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_bluetooth_name : StringResource by lazy {
      // Bytes 1146 to 1186.
      StringResource("string:action_bluetooth_name", "action_bluetooth_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1146, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_camera_desc : StringResource by lazy {
      // Bytes 1188 to 1321, with the camera name at 1323.
      StringResource("string:action_camera_desc", "action_camera_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1188, 134)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_camera_name : StringResource by lazy {
      // Bytes 1323 to 1356.
      StringResource("string:action_camera_name", "action_camera_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1323, 34)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_cast_desc : StringResource by lazy {
      // 1358 + 60 = 1418 exclusive, so the range ends at 1417.
      StringResource("string:action_cast_desc", "action_cast_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1358, 60)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_cast_name : StringResource by lazy {
      // Bytes 1419 to 1458.
      StringResource("string:action_cast_name", "action_cast_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1419, 40)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_clipboard_desc : StringResource by lazy {
      // Bytes 1460 to 1604.
      StringResource("string:action_clipboard_desc", "action_clipboard_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1460, 145)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_clipboard_name : StringResource by lazy {
      // 1606 + 61 = 1667, so this ends at byte 1666, and the Bluetooth connect description starts
      // at 1668.
      StringResource("string:action_clipboard_name", "action_clipboard_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1606, 61)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_connect_bt_desc : StringResource by lazy {
      // Bytes 1668 to 1817.
      StringResource("string:action_connect_bt_desc", "action_connect_bt_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1668, 150)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_connect_bt_name : StringResource by lazy {
      // Bytes 1819 to 1880.
      StringResource("string:action_connect_bt_name", "action_connect_bt_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1819, 62)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_delay_desc : StringResource by lazy {
      // 1882 + 113 = 1995, so the last byte is 1994.
      StringResource("string:action_delay_desc", "action_delay_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1882, 113)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_delay_name : StringResource by lazy {
      // Bytes 1996 to 2028.
      StringResource("string:action_delay_name", "action_delay_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 1996, 33)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_email_desc : StringResource by lazy {
      // Bytes 2030 to 2166.
      StringResource("string:action_email_desc", "action_email_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2030, 137)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_email_name : StringResource by lazy {
      // Bytes 2168 to 2208.
      StringResource("string:action_email_name", "action_email_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2168, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_flashlight_desc : StringResource by lazy {
      // Bytes 2210 to 2295.
      StringResource("string:action_flashlight_desc", "action_flashlight_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2210, 86)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_flashlight_name : StringResource by lazy {
      // 2297 + 46 = 2343, so this ends at 2342, and the next range starts at 2344.
      StringResource("string:action_flashlight_name", "action_flashlight_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2297, 46)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_go_home_desc : StringResource by lazy {
      // At 259 bytes this is the second-largest count here, after about_tags: bytes 2344 to 2602.
      StringResource("string:action_go_home_desc", "action_go_home_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2344, 259)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_go_home_name : StringResource by lazy {
      // Bytes 2604 to 2654.
      StringResource("string:action_go_home_name", "action_go_home_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2604, 51)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_hotspot_desc : StringResource by lazy {
      // Bytes 2656 to 2730.
      StringResource("string:action_hotspot_desc", "action_hotspot_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2656, 75)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_hotspot_name : StringResource by lazy {
      // 2732 + 55 = 2787, so the range ends at 2786.
      StringResource("string:action_hotspot_name", "action_hotspot_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2732, 55)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_label : StringResource by lazy {
      // This key has no _name or _desc suffix, but it is stored the same way: bytes 2788 to 2815.
      StringResource("string:action_label", "action_label", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2788, 28)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_launch_app_desc : StringResource by lazy {
      // Bytes 2817 to 2930.
      StringResource("string:action_launch_app_desc", "action_launch_app_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2817, 114)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_launch_app_name : StringResource by lazy {
      // Bytes 2932 to 2973.
      StringResource("string:action_launch_app_name", "action_launch_app_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2932, 42)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_location_desc : StringResource by lazy {
      // 2975 + 184 = 3159, so the last byte is 3158.
      StringResource("string:action_location_desc", "action_location_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 2975, 184)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_location_name : StringResource by lazy {
      // Bytes 3160 to 3199.
      StringResource("string:action_location_name", "action_location_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3160, 40)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_media_desc : StringResource by lazy {
      // Bytes 3201 to 3357.
      StringResource("string:action_media_desc", "action_media_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3201, 157)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_media_name : StringResource by lazy {
      // Bytes 3359 to 3403.
      StringResource("string:action_media_name", "action_media_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3359, 45)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_open_url_desc : StringResource by lazy {
      // 3405 + 72 = 3477, so this ends at 3476.
      StringResource("string:action_open_url_desc", "action_open_url_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3405, 72)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_open_url_name : StringResource by lazy {
      // Bytes 3478 to 3521.
      StringResource("string:action_open_url_name", "action_open_url_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3478, 44)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_quick_share_desc : StringResource by lazy {
      // Bytes 3523 to 3577.
      StringResource("string:action_quick_share_desc", "action_quick_share_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3523, 55)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_quick_share_name : StringResource by lazy {
      // Bytes 3579 to 3625.
      StringResource("string:action_quick_share_name", "action_quick_share_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3579, 47)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_recorder_desc : StringResource by lazy {
      // 3627 + 112 = 3739, so the range ends at 3738.
      StringResource("string:action_recorder_desc", "action_recorder_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3627, 112)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_recorder_name : StringResource by lazy {
      // Bytes 3740 to 3787.
      StringResource("string:action_recorder_name", "action_recorder_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3740, 48)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_ringer_desc : StringResource by lazy {
      // Bytes 3789 to 3874.
      StringResource("string:action_ringer_desc", "action_ringer_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3789, 86)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_ringer_name : StringResource by lazy {
      // Bytes 3876 to 3917.
      StringResource("string:action_ringer_name", "action_ringer_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3876, 42)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_share_location_desc : StringResource by lazy {
      // 3919 + 198 = 4117, so this ends at 4116 and the name entry starts at 4118.
      StringResource("string:action_share_location_desc", "action_share_location_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 3919, 198)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_share_location_name : StringResource by lazy {
      // Bytes 4118 to 4171.
      StringResource("string:action_share_location_name", "action_share_location_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4118, 54)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_sleep_desc : StringResource by lazy {
      // Bytes 4173 to 4285.
      StringResource("string:action_sleep_desc", "action_sleep_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4173, 113)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_sleep_name : StringResource by lazy {
      // Bytes 4287 to 4327.
      StringResource("string:action_sleep_name", "action_sleep_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4287, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_sms_desc : StringResource by lazy {
      // 4329 + 107 = 4436, so the last byte is 4435.
      StringResource("string:action_sms_desc", "action_sms_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4329, 107)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_sms_name : StringResource by lazy {
      // Bytes 4437 to 4483.
      StringResource("string:action_sms_name", "action_sms_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4437, 47)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_theater_desc : StringResource by lazy {
      // Bytes 4485 to 4603.
      StringResource("string:action_theater_desc", "action_theater_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4485, 119)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_theater_name : StringResource by lazy {
      // Bytes 4605 to 4647.
      StringResource("string:action_theater_name", "action_theater_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4605, 43)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_timer_desc : StringResource by lazy {
      // 4649 + 145 = 4794, so this ends at 4793.
      StringResource("string:action_timer_desc", "action_timer_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4649, 145)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_timer_name : StringResource by lazy {
      // Bytes 4795 to 4835.
      StringResource("string:action_timer_name", "action_timer_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4795, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_unavailable_here : StringResource by lazy {
      // A standalone key between the timer and volume entries: bytes 4837 to 4907.
      StringResource("string:action_unavailable_here", "action_unavailable_here", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4837, 71)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_volume_desc : StringResource by lazy {
      // 4909 + 190 = 5099, so the range ends at 5098.
      StringResource("string:action_volume_desc", "action_volume_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 4909, 190)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_volume_name : StringResource by lazy {
      // Bytes 5100 to 5141.
      StringResource("string:action_volume_name", "action_volume_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5100, 42)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_webhook_desc : StringResource by lazy {
      // Bytes 5143 to 5289.
      StringResource("string:action_webhook_desc", "action_webhook_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5143, 147)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_webhook_name : StringResource by lazy {
      // Bytes 5291 to 5349.
      StringResource("string:action_webhook_name", "action_webhook_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5291, 59)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_wifi_desc : StringResource by lazy {
      // 5351 + 156 = 5507, so the last byte is 5506.
      StringResource("string:action_wifi_desc", "action_wifi_desc", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5351, 156)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.action_wifi_name : StringResource by lazy {
      // Bytes 5508 to 5539.
      StringResource("string:action_wifi_name", "action_wifi_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5508, 32)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.add_step : StringResource by lazy {
      // Bytes 5541 to 5580.
      StringResource("string:add_step", "add_step", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5541, 40)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.add_tag : StringResource by lazy {
      // Bytes 5582 to 5608.
      StringResource("string:add_tag", "add_tag", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5582, 27)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.app_name : StringResource by lazy {
      // Bytes 5610 to 5641.
      StringResource("string:app_name", "app_name", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5610, 32)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.app_settings_title : StringResource by lazy {
      // Bytes 5643 to 5688. The next bytes, from 5690, belong to background_notification_tip, not
      // to the back entry declared after this one.
      StringResource("string:app_settings_title", "app_settings_title", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5643, 46)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.back : StringResource by lazy {
      // Declaration order here does not follow file order: this entry sits at 6681, after every
      // background_ entry, because background_title ends at 6679. Offsets therefore cannot be
      // assumed to rise down the declarations. Its range is 6681 to 6700.
      StringResource("string:back", "back", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6681, 20)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_notification_tip : StringResource by lazy {
      // This picks up directly after app_settings_title: 5690 + 159 = 5849, so the last byte is
      // 5848.
      StringResource("string:background_notification_tip", "background_notification_tip", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5690, 159)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_off : StringResource by lazy {
      // Bytes 5850 to 5931.
      StringResource("string:background_off", "background_off", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5850, 82)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_on : StringResource by lazy {
      // Bytes 5933 to 6045.
      StringResource("string:background_on", "background_on", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 5933, 113)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_tip_lock : StringResource by lazy {
      // 6047 + 187 = 6234, so this ends at 6233.
      StringResource("string:background_tip_lock", "background_tip_lock", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6047, 187)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_tip_oem : StringResource by lazy {
      // Bytes 6235 to 6476.
      StringResource("string:background_tip_oem", "background_tip_oem", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6235, 242)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_tip_screen : StringResource by lazy {
      // Bytes 6478 to 6614.
      StringResource("string:background_tip_screen", "background_tip_screen", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6478, 137)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.background_title : StringResource by lazy {
      // 6616 + 64 = 6680, so this ends at 6679, and the back entry fills the next slot at 6681.
      StringResource("string:background_title", "background_title", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6616, 64)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.cancel : StringResource by lazy {
      // Bytes 6702 to 6723, so this follows back's range in the file.
      StringResource("string:cancel", "cancel", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6702, 22)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_clock : StringResource by lazy {
      // Bytes 6725 to 6756.
      StringResource("string:choice_app_clock", "choice_app_clock", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6725, 32)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_custom : StringResource by lazy {
      // 6758 + 65 = 6823, so the range ends at 6822.
      StringResource("string:choice_app_custom", "choice_app_custom", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6758, 65)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_keep : StringResource by lazy {
      // Bytes 6824 to 6862.
      StringResource("string:choice_app_keep", "choice_app_keep", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6824, 39)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_maps : StringResource by lazy {
      // Bytes 6864 to 6902.
      StringResource("string:choice_app_maps", "choice_app_maps", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6864, 39)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_spotify : StringResource by lazy {
      // Bytes 6904 to 6941.
      StringResource("string:choice_app_spotify", "choice_app_spotify", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6904, 38)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_whatsapp : StringResource by lazy {
      // Bytes 6943 to 6981.
      StringResource("string:choice_app_whatsapp", "choice_app_whatsapp", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6943, 39)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_app_youtube : StringResource by lazy {
      // 6983 + 38 = 7021, so this ends at 7020.
      StringResource("string:choice_app_youtube", "choice_app_youtube", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 6983, 38)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_bt_a2dp : StringResource by lazy {
      // Bytes 7022 to 7099.
      StringResource("string:choice_bt_a2dp", "choice_bt_a2dp", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7022, 78)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_bt_headset : StringResource by lazy {
      // Bytes 7101 to 7161.
      StringResource("string:choice_bt_headset", "choice_bt_headset", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7101, 61)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_camera_back : StringResource by lazy {
      // Bytes 7163 to 7220.
      StringResource("string:choice_camera_back", "choice_camera_back", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7163, 58)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_camera_front : StringResource by lazy {
      // 7222 + 63 = 7285, so the last byte is 7284.
      StringResource("string:choice_camera_front", "choice_camera_front", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7222, 63)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_camera_open_photo : StringResource by lazy {
      // Bytes 7286 to 7349. The video entry that follows has the same count, 64, and runs from
      // 7351 to 7414.
      StringResource("string:choice_camera_open_photo", "choice_camera_open_photo", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7286, 64)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_camera_open_video : StringResource by lazy {
      StringResource("string:choice_camera_open_video", "choice_camera_open_video", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7351, 64)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_media_next : StringResource by lazy {
      // Bytes 7416 to 7456.
      StringResource("string:choice_media_next", "choice_media_next", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7416, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_media_pause : StringResource by lazy {
      // 7458 + 34 = 7492, so this ends at 7491, and the byte range that follows at 7493 is
      // play_pause's, not play's.
      StringResource("string:choice_media_pause", "choice_media_pause", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7458, 34)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_media_play : StringResource by lazy {
      // The play entry is declared before play_pause but stored after it, at 7541 to 7573.
      StringResource("string:choice_media_play", "choice_media_play", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7541, 33)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_media_play_pause : StringResource by lazy {
      // Bytes 7493 to 7539; play starts right after, at 7541.
      StringResource("string:choice_media_play_pause", "choice_media_play_pause", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7493, 47)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_media_previous : StringResource by lazy {
      // 7575 + 49 = 7624, so the range ends at 7623.
      StringResource("string:choice_media_previous", "choice_media_previous", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7575, 49)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_ringer_ring : StringResource by lazy {
      // Bytes 7625 to 7658.
      StringResource("string:choice_ringer_ring", "choice_ringer_ring", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7625, 34)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_ringer_silent : StringResource by lazy {
      // Bytes 7660 to 7695.
      StringResource("string:choice_ringer_silent", "choice_ringer_silent", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7660, 36)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_ringer_toggle_silent : StringResource by lazy {
      // Bytes 7697 to 7771.
      StringResource("string:choice_ringer_toggle_silent", "choice_ringer_toggle_silent", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7697, 75)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_ringer_vibrate : StringResource by lazy {
      // Bytes 7773 to 7813.
      StringResource("string:choice_ringer_vibrate", "choice_ringer_vibrate", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7773, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_alarm : StringResource by lazy {
      // 7815 + 35 = 7850, so this ends at 7849.
      StringResource("string:choice_volume_alarm", "choice_volume_alarm", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7815, 35)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_all : StringResource by lazy {
      // Bytes 7851 to 7891.
      StringResource("string:choice_volume_all", "choice_volume_all", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7851, 41)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_call : StringResource by lazy {
      // Bytes 7893 to 7934.
      StringResource("string:choice_volume_call", "choice_volume_call", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7893, 42)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_media : StringResource by lazy {
      // Bytes 7936 to 7982.
      StringResource("string:choice_volume_media", "choice_volume_media", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7936, 47)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_notification : StringResource by lazy {
      // 7984 + 50 = 8034, so the last byte is 8033.
      StringResource("string:choice_volume_notification", "choice_volume_notification", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 7984, 50)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.choice_volume_ring : StringResource by lazy {
      // Bytes 8035 to 8068.
      StringResource("string:choice_volume_ring", "choice_volume_ring", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 8035, 34)
      ))
    }

@Suppress("UnusedReceiverParameter")
val Res.string.close : StringResource by lazy {
      // Bytes 8070 to 8090; 8070 + 21 = 8091 is the highest end among these entries.
      StringResource("string:close", "close", setOf(
          ResourceItem(
              setOf(),
              "${MD}values/strings.commonMain.cvr", 8070, 21)
      ))
    }

/**
 * Callers must opt in to InternalResourceApi to call this. It adds one entry per accessor above,
 * keyed by the same string passed as each resource's key, so a name looked up in the map finds the
 * matching byte range.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading the property here triggers its lazy creation if that has not happened yet. map.put
  // replaces any value already stored under the same key rather than failing, so passing a map
  // that already holds a key overwrites it silently.
  map.put("about_random_ids", Res.string.about_random_ids)
  map.put("about_tags", Res.string.about_tags)
  map.put("about_title", Res.string.about_title)
  map.put("about_version", Res.string.about_version)
  map.put("action_airplane_desc", Res.string.action_airplane_desc)
  map.put("action_airplane_name", Res.string.action_airplane_name)
  map.put("action_bluetooth_desc", Res.string.action_bluetooth_desc)
  map.put("action_bluetooth_name", Res.string.action_bluetooth_name)
  map.put("action_camera_desc", Res.string.action_camera_desc)
  map.put("action_camera_name", Res.string.action_camera_name)
  map.put("action_cast_desc", Res.string.action_cast_desc)
  map.put("action_cast_name", Res.string.action_cast_name)
  map.put("action_clipboard_desc", Res.string.action_clipboard_desc)
  map.put("action_clipboard_name", Res.string.action_clipboard_name)
  map.put("action_connect_bt_desc", Res.string.action_connect_bt_desc)
  map.put("action_connect_bt_name", Res.string.action_connect_bt_name)
  map.put("action_delay_desc", Res.string.action_delay_desc)
  map.put("action_delay_name", Res.string.action_delay_name)
  map.put("action_email_desc", Res.string.action_email_desc)
  map.put("action_email_name", Res.string.action_email_name)
  map.put("action_flashlight_desc", Res.string.action_flashlight_desc)
  map.put("action_flashlight_name", Res.string.action_flashlight_name)
  map.put("action_go_home_desc", Res.string.action_go_home_desc)
  map.put("action_go_home_name", Res.string.action_go_home_name)
  map.put("action_hotspot_desc", Res.string.action_hotspot_desc)
  map.put("action_hotspot_name", Res.string.action_hotspot_name)
  map.put("action_label", Res.string.action_label)
  map.put("action_launch_app_desc", Res.string.action_launch_app_desc)
  map.put("action_launch_app_name", Res.string.action_launch_app_name)
  map.put("action_location_desc", Res.string.action_location_desc)
  map.put("action_location_name", Res.string.action_location_name)
  map.put("action_media_desc", Res.string.action_media_desc)
  map.put("action_media_name", Res.string.action_media_name)
  map.put("action_open_url_desc", Res.string.action_open_url_desc)
  map.put("action_open_url_name", Res.string.action_open_url_name)
  map.put("action_quick_share_desc", Res.string.action_quick_share_desc)
  map.put("action_quick_share_name", Res.string.action_quick_share_name)
  map.put("action_recorder_desc", Res.string.action_recorder_desc)
  map.put("action_recorder_name", Res.string.action_recorder_name)
  map.put("action_ringer_desc", Res.string.action_ringer_desc)
  map.put("action_ringer_name", Res.string.action_ringer_name)
  map.put("action_share_location_desc", Res.string.action_share_location_desc)
  map.put("action_share_location_name", Res.string.action_share_location_name)
  map.put("action_sleep_desc", Res.string.action_sleep_desc)
  map.put("action_sleep_name", Res.string.action_sleep_name)
  map.put("action_sms_desc", Res.string.action_sms_desc)
  map.put("action_sms_name", Res.string.action_sms_name)
  map.put("action_theater_desc", Res.string.action_theater_desc)
  map.put("action_theater_name", Res.string.action_theater_name)
  map.put("action_timer_desc", Res.string.action_timer_desc)
  map.put("action_timer_name", Res.string.action_timer_name)
  map.put("action_unavailable_here", Res.string.action_unavailable_here)
  map.put("action_volume_desc", Res.string.action_volume_desc)
  map.put("action_volume_name", Res.string.action_volume_name)
  map.put("action_webhook_desc", Res.string.action_webhook_desc)
  map.put("action_webhook_name", Res.string.action_webhook_name)
  map.put("action_wifi_desc", Res.string.action_wifi_desc)
  map.put("action_wifi_name", Res.string.action_wifi_name)
  map.put("add_step", Res.string.add_step)
  map.put("add_tag", Res.string.add_tag)
  map.put("app_name", Res.string.app_name)
  map.put("app_settings_title", Res.string.app_settings_title)
  // This key is registered in declaration order, even though its bytes lie after the background_
  // entries; the map does not depend on file order.
  map.put("back", Res.string.back)
  map.put("background_notification_tip", Res.string.background_notification_tip)
  map.put("background_off", Res.string.background_off)
  map.put("background_on", Res.string.background_on)
  map.put("background_tip_lock", Res.string.background_tip_lock)
  map.put("background_tip_oem", Res.string.background_tip_oem)
  map.put("background_tip_screen", Res.string.background_tip_screen)
  map.put("background_title", Res.string.background_title)
  map.put("cancel", Res.string.cancel)
  map.put("choice_app_clock", Res.string.choice_app_clock)
  map.put("choice_app_custom", Res.string.choice_app_custom)
  map.put("choice_app_keep", Res.string.choice_app_keep)
  map.put("choice_app_maps", Res.string.choice_app_maps)
  map.put("choice_app_spotify", Res.string.choice_app_spotify)
  map.put("choice_app_whatsapp", Res.string.choice_app_whatsapp)
  map.put("choice_app_youtube", Res.string.choice_app_youtube)
  map.put("choice_bt_a2dp", Res.string.choice_bt_a2dp)
  map.put("choice_bt_headset", Res.string.choice_bt_headset)
  map.put("choice_camera_back", Res.string.choice_camera_back)
  map.put("choice_camera_front", Res.string.choice_camera_front)
  map.put("choice_camera_open_photo", Res.string.choice_camera_open_photo)
  map.put("choice_camera_open_video", Res.string.choice_camera_open_video)
  map.put("choice_media_next", Res.string.choice_media_next)
  map.put("choice_media_pause", Res.string.choice_media_pause)
  map.put("choice_media_play", Res.string.choice_media_play)
  // This key is registered after play even though play_pause's bytes come first in the file.
  map.put("choice_media_play_pause", Res.string.choice_media_play_pause)
  map.put("choice_media_previous", Res.string.choice_media_previous)
  map.put("choice_ringer_ring", Res.string.choice_ringer_ring)
  map.put("choice_ringer_silent", Res.string.choice_ringer_silent)
  map.put("choice_ringer_toggle_silent", Res.string.choice_ringer_toggle_silent)
  map.put("choice_ringer_vibrate", Res.string.choice_ringer_vibrate)
  map.put("choice_volume_alarm", Res.string.choice_volume_alarm)
  map.put("choice_volume_all", Res.string.choice_volume_all)
  map.put("choice_volume_call", Res.string.choice_volume_call)
  map.put("choice_volume_media", Res.string.choice_volume_media)
  map.put("choice_volume_notification", Res.string.choice_volume_notification)
  map.put("choice_volume_ring", Res.string.choice_volume_ring)
  // After this last put the map holds these 100 keys in addition to whatever the caller had
  // already stored under other keys.
  map.put("close", Res.string.close)
}
