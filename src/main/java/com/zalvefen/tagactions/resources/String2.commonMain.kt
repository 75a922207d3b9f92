/*
 * Registers part of the common string table and defines each entry as a lazily built
 * StringResource that points at a byte range inside one shared .cvr file found under the MD
 * prefix. The collector function fills a caller-supplied map from string key to resource, and
 * reading each property along the way makes its lazy block run once. Every property builds exactly
 * one ResourceItem with an empty qualifier set, so each key has a single variant. The map key, the
 * property name and the id passed to StringResource use the same text for each entry, and that
 * shared text is what lets a lookup by key reach the right resource.
 */
package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below: each item path is this value followed by
 * values/strings.commonMain.cvr. It is private, so only this file sees it. It ends in a slash so
 * that the string template joins cleanly with the relative part. If the resource package directory
 * is renamed, this is the one place that has to change.
 */
private const val MD: String = "composeResources/com.zalvefen.tagactions.resources/"

/**
 * Adds 100 entries, from param_volume_type through summary_share_location, to the given map, each
 * keyed by the same text that names its property. The library's internal-API annotation means
 * callers have to opt in. MutableMap.put replaces any value already stored under a key, so a
 * repeat call, or a map that already holds one of these keys, still ends with one entry per key
 * that holds the resource from here. Each Res.string read runs that property's lazy initializer,
 * so every listed resource exists once this returns.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Keys are listed alphabetically, in the same order as the properties below. For distinct keys
  // the order does not change what the map holds, but it keeps the two lists easy to compare. A
  // new string needs a put line here and a matching property below, with the quoted key equal to
  // the property name. A key that is registered here but spelled differently from its property
  // would be found under the wrong name.
  map.put("param_volume_type", Res.string.param_volume_type)
  map.put("param_website_url", Res.string.param_website_url)
  map.put("param_when_scanned", Res.string.param_when_scanned)
  map.put("phone_placeholder", Res.string.phone_placeholder)
  map.put("random_uid_warning", Res.string.random_uid_warning)
  map.put("req_bluetooth", Res.string.req_bluetooth)
  map.put("req_camera", Res.string.req_camera)
  // The req_ keys appear here in alphabetical order, but their records in the .cvr data are not
  // stored in that order. For example, req_needed_cd is stored before req_needed, and
  // req_granted_cd before req_granted and req_grant. Position in this list therefore says nothing
  // about where a record lives in the file.
  map.put("req_dnd", Res.string.req_dnd)
  map.put("req_flashlight", Res.string.req_flashlight)
  map.put("req_grant", Res.string.req_grant)
  map.put("req_granted", Res.string.req_granted)
  map.put("req_granted_cd", Res.string.req_granted_cd)
  map.put("req_location", Res.string.req_location)
  map.put("req_needed", Res.string.req_needed)
  map.put("req_needed_cd", Res.string.req_needed_cd)
  map.put("req_notifications", Res.string.req_notifications)
  map.put("req_sms", Res.string.req_sms)
  map.put("req_unavailable", Res.string.req_unavailable)
  map.put("result_app_enter_package", Res.string.result_app_enter_package)
  map.put("result_app_launch_failed", Res.string.result_app_launch_failed)
  map.put("result_app_not_installed", Res.string.result_app_not_installed)
  map.put("result_bt_connect_failed", Res.string.result_bt_connect_failed)
  map.put("result_bt_connecting", Res.string.result_bt_connecting)
  map.put("result_bt_no_device", Res.string.result_bt_no_device)
  map.put("result_bt_not_paired", Res.string.result_bt_not_paired)
  map.put("result_bt_off", Res.string.result_bt_off)
  map.put("result_bt_profile_failed", Res.string.result_bt_profile_failed)
  map.put("result_bt_unsupported", Res.string.result_bt_unsupported)
  map.put("result_camera_error", Res.string.result_camera_error)
  map.put("result_camera_open_failed", Res.string.result_camera_open_failed)
  map.put("result_camera_opened", Res.string.result_camera_opened)
  map.put("result_camera_setup_failed", Res.string.result_camera_setup_failed)
  map.put("result_capture_failed", Res.string.result_capture_failed)
  map.put("result_copied", Res.string.result_copied)
  map.put("result_copy_empty", Res.string.result_copy_empty)
  map.put("result_copy_failed", Res.string.result_copy_failed)
  map.put("result_couldnt_open", Res.string.result_couldnt_open)
  map.put("result_email_ready", Res.string.result_email_ready)
  map.put("result_media_failed", Res.string.result_media_failed)
  map.put("result_media_sent", Res.string.result_media_sent)
  map.put("result_no_browser", Res.string.result_no_browser)
  map.put("result_no_camera", Res.string.result_no_camera)
  map.put("result_no_contact", Res.string.result_no_contact)
  map.put("result_no_email_app", Res.string.result_no_email_app)
  map.put("result_no_home", Res.string.result_no_home)
  map.put("result_no_phone", Res.string.result_no_phone)
  map.put("result_no_recorder", Res.string.result_no_recorder)
  // result_opened comes before result_opened_settings_for in this list, yet its bytes come after
  // it in the data file (16664 against 16597). The map does not depend on offsets, so this
  // mismatch has no effect here.
  map.put("result_opened", Res.string.result_opened)
  map.put("result_opened_settings_for", Res.string.result_opened_settings_for)
  map.put("result_photo_save_failed", Res.string.result_photo_save_failed)
  map.put("result_photo_saved", Res.string.result_photo_saved)
  map.put("result_recorder_failed", Res.string.result_recorder_failed)
  map.put("result_recorder_opened", Res.string.result_recorder_opened)
  map.put("result_request_failed", Res.string.result_request_failed)
  map.put("result_request_http_failed", Res.string.result_request_http_failed)
  map.put("result_request_sent", Res.string.result_request_sent)
  map.put("result_ringer_set", Res.string.result_ringer_set)
  map.put("result_sharing_started", Res.string.result_sharing_started)
  map.put("result_sharing_stopped", Res.string.result_sharing_stopped)
  map.put("result_sms_empty", Res.string.result_sms_empty)
  map.put("result_sms_failed", Res.string.result_sms_failed)
  map.put("result_sms_sent", Res.string.result_sms_sent)
  map.put("result_timer_failed", Res.string.result_timer_failed)
  map.put("result_timer_invalid", Res.string.result_timer_invalid)
  map.put("result_timer_started", Res.string.result_timer_started)
  map.put("result_toggle_off", Res.string.result_toggle_off)
  map.put("result_toggle_on", Res.string.result_toggle_on)
  map.put("result_url_empty", Res.string.result_url_empty)
  map.put("result_volume_invalid", Res.string.result_volume_invalid)
  map.put("result_volume_set", Res.string.result_volume_set)
  map.put("result_waited", Res.string.result_waited)
  map.put("result_website_failed", Res.string.result_website_failed)
  map.put("result_website_opened", Res.string.result_website_opened)
  map.put("result_went_home", Res.string.result_went_home)
  map.put("run_now", Res.string.run_now)
  map.put("save", Res.string.save)
  map.put("saved_tags_header", Res.string.saved_tags_header)
  map.put("security_warning", Res.string.security_warning)
  map.put("security_warning_cd", Res.string.security_warning_cd)
  map.put("sequence_header", Res.string.sequence_header)
  map.put("settings_title", Res.string.settings_title)
  map.put("silent_scan_desc", Res.string.silent_scan_desc)
  map.put("silent_scan_title", Res.string.silent_scan_title)
  map.put("step_label", Res.string.step_label)
  map.put("storage_location", Res.string.storage_location)
  map.put("summary_camera", Res.string.summary_camera)
  map.put("summary_cast", Res.string.summary_cast)
  map.put("summary_clipboard", Res.string.summary_clipboard)
  map.put("summary_connect_bt", Res.string.summary_connect_bt)
  map.put("summary_delay", Res.string.summary_delay)
  map.put("summary_email", Res.string.summary_email)
  map.put("summary_go_home", Res.string.summary_go_home)
  map.put("summary_hotspot", Res.string.summary_hotspot)
  map.put("summary_launch_app", Res.string.summary_launch_app)
  map.put("summary_media", Res.string.summary_media)
  map.put("summary_open_url", Res.string.summary_open_url)
  map.put("summary_quick_share", Res.string.summary_quick_share)
  map.put("summary_recorder", Res.string.summary_recorder)
  map.put("summary_ringer", Res.string.summary_ringer)
  // Last key this function adds. Nothing after summary_share_location is registered by it.
  map.put("summary_share_location", Res.string.summary_share_location)
}

/**
 * Built on first read through lazy, which synchronizes by default, so concurrent first reads share
 * a single instance. The id is the key with the string: prefix, and the key matches the quoted map
 * key above. The item covers 41 bytes from offset 13778, which is 13778 through 13818. The next
 * record, param_website_url, starts at 13820, so one byte lies between the two.
 */
internal val Res.string.param_volume_type: StringResource by lazy {
      StringResource("string:param_volume_type", "param_volume_type", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13778, 41),
      ))
    }

/**
 * Same layout as the record above: 13820 plus 41 ends the range at 13860, and param_when_scanned
 * starts at 13862. With an empty qualifier set this item is the only candidate when the library
 * picks a variant, so every language and configuration gets these bytes.
 */
internal val Res.string.param_website_url: StringResource by lazy {
      StringResource("string:param_website_url", "param_website_url", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13820, 41),
      ))
    }

/**
 * 13862 plus 42 covers up to 13903, and phone_placeholder follows at 13905. Holding this property
 * reads nothing from disk. The text is loaded from the range only when the library resolves the
 * resource.
 */
internal val Res.string.param_when_scanned: StringResource by lazy {
      StringResource("string:param_when_scanned", "param_when_scanned", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13862, 42),
      ))
    }

/**
 * Covers 53 bytes from 13905, ending at 13957. random_uid_warning begins at 13959, keeping the
 * one-byte spacing seen throughout the data.
 */
internal val Res.string.phone_placeholder: StringResource by lazy {
      StringResource("string:phone_placeholder", "phone_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13905, 53),
      ))
    }

/**
 * At 214 bytes this is the second largest record in this file, after security_warning at 240. It
 * runs from 13959 to 14172, and req_bluetooth starts at 14174.
 */
internal val Res.string.random_uid_warning: StringResource by lazy {
      StringResource("string:random_uid_warning", "random_uid_warning", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13959, 214),
      ))
    }

/**
 * 14174 plus 49 ends at 14222, and req_camera starts at 14224. Offset and size must both match the
 * current .cvr data; an offset shifted by even one byte would return text that is cut short or run
 * into the next record.
 */
internal val Res.string.req_bluetooth: StringResource by lazy {
      StringResource("string:req_bluetooth", "req_bluetooth", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14174, 49),
      ))
    }

internal val Res.string.req_camera: StringResource by lazy {
      StringResource("string:req_camera", "req_camera", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14224, 42),
      ))
    }

/**
 * 43 bytes from 14267 end at 14309, and req_flashlight starts at 14311.
 */
internal val Res.string.req_dnd: StringResource by lazy {
      StringResource("string:req_dnd", "req_dnd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14267, 43),
      ))
    }

/**
 * Ends at 14311 plus 50 minus 1, which is 14360. The next record in the file is req_granted_cd at
 * 14362, not req_grant, even though req_grant is the next property here.
 */
internal val Res.string.req_flashlight: StringResource by lazy {
      StringResource("string:req_flashlight", "req_flashlight", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14311, 50),
      ))
    }

/**
 * The three grant records are stored in the reverse of their order here. req_granted_cd covers
 * 14362 to 14395, req_granted covers 14397 to 14435, and this one covers 14437 to 14461.
 * req_location then follows at 14463. When offsets are checked or edited by hand, work from the
 * file order, not from this declaration order.
 */
internal val Res.string.req_grant: StringResource by lazy {
      StringResource("string:req_grant", "req_grant", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14437, 25),
      ))
    }

/**
 * 14397 plus 39 stops at 14435, one byte before req_grant at 14437, which matches the reversed
 * storage order described for req_grant.
 */
internal val Res.string.req_granted: StringResource by lazy {
      StringResource("string:req_granted", "req_granted", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14397, 39),
      ))
    }

internal val Res.string.req_granted_cd: StringResource by lazy {
      StringResource("string:req_granted_cd", "req_granted_cd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14362, 34),
      ))
    }

/**
 * req_location runs from 14463 to 14510. The next record in the file is req_needed_cd at 14512,
 * not req_needed.
 */
internal val Res.string.req_location: StringResource by lazy {
      StringResource("string:req_location", "req_location", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14463, 48),
      ))
    }

/**
 * Stored after req_needed_cd, whose 45 bytes from 14512 end at 14556. This record starts at 14558
 * and ends at 14591, and req_notifications follows at 14593.
 */
internal val Res.string.req_needed: StringResource by lazy {
      StringResource("string:req_needed", "req_needed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14558, 34),
      ))
    }

internal val Res.string.req_needed_cd: StringResource by lazy {
      StringResource("string:req_needed_cd", "req_needed_cd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14512, 45),
      ))
    }

internal val Res.string.req_notifications: StringResource by lazy {
      StringResource("string:req_notifications", "req_notifications", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14593, 57),
      ))
    }

/**
 * 35 bytes from 14651 end at 14685, and req_unavailable follows at 14687.
 */
internal val Res.string.req_sms: StringResource by lazy {
      StringResource("string:req_sms", "req_sms", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14651, 35),
      ))
    }

internal val Res.string.req_unavailable: StringResource by lazy {
      StringResource("string:req_unavailable", "req_unavailable", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14687, 51),
      ))
    }

/**
 * First of the result_ records. req_unavailable ends at 14687 plus 51 minus 1, which is 14737, and
 * this one starts at 14739 and runs for 60 bytes.
 */
internal val Res.string.result_app_enter_package: StringResource by lazy {
      StringResource("string:result_app_enter_package", "result_app_enter_package", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14739, 60),
      ))
    }

internal val Res.string.result_app_launch_failed: StringResource by lazy {
      StringResource("string:result_app_launch_failed", "result_app_launch_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14800, 72),
      ))
    }

internal val Res.string.result_app_not_installed: StringResource by lazy {
      StringResource("string:result_app_not_installed", "result_app_not_installed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14873, 64),
      ))
    }

internal val Res.string.result_bt_connect_failed: StringResource by lazy {
      StringResource("string:result_bt_connect_failed", "result_bt_connect_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14938, 64),
      ))
    }

internal val Res.string.result_bt_connecting: StringResource by lazy {
      StringResource("string:result_bt_connecting", "result_bt_connecting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15003, 56),
      ))
    }

internal val Res.string.result_bt_no_device: StringResource by lazy {
      StringResource("string:result_bt_no_device", "result_bt_no_device", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15060, 75),
      ))
    }

/**
 * At 104 bytes this is one of the longer result_ records, running from 15136 to 15239.
 * result_bt_off starts at 15241.
 */
internal val Res.string.result_bt_not_paired: StringResource by lazy {
      StringResource("string:result_bt_not_paired", "result_bt_not_paired", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15136, 104),
      ))
    }

internal val Res.string.result_bt_off: StringResource by lazy {
      StringResource("string:result_bt_off", "result_bt_off", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15241, 53),
      ))
    }

/**
 * 84 bytes from 15295 end at 15378, and result_bt_unsupported begins at 15380.
 */
internal val Res.string.result_bt_profile_failed: StringResource by lazy {
      StringResource("string:result_bt_profile_failed", "result_bt_profile_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15295, 84),
      ))
    }

internal val Res.string.result_bt_unsupported: StringResource by lazy {
      StringResource("string:result_bt_unsupported", "result_bt_unsupported", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15380, 81),
      ))
    }

internal val Res.string.result_camera_error: StringResource by lazy {
      StringResource("string:result_camera_error", "result_camera_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15462, 51),
      ))
    }

internal val Res.string.result_camera_open_failed: StringResource by lazy {
      StringResource("string:result_camera_open_failed", "result_camera_open_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15514, 81),
      ))
    }

internal val Res.string.result_camera_opened: StringResource by lazy {
      StringResource("string:result_camera_opened", "result_camera_opened", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15596, 56),
      ))
    }

/**
 * Runs from 15653 to 15714, and result_capture_failed follows at 15716.
 */
internal val Res.string.result_camera_setup_failed: StringResource by lazy {
      StringResource("string:result_camera_setup_failed", "result_camera_setup_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15653, 62),
      ))
    }

internal val Res.string.result_capture_failed: StringResource by lazy {
      StringResource("string:result_capture_failed", "result_capture_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15716, 65),
      ))
    }

/**
 * 61 bytes from 15782 end at 15842, and result_copy_empty starts at 15844 with the same size.
 */
internal val Res.string.result_copied: StringResource by lazy {
      StringResource("string:result_copied", "result_copied", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15782, 61),
      ))
    }

internal val Res.string.result_copy_empty: StringResource by lazy {
      StringResource("string:result_copy_empty", "result_copy_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15844, 61),
      ))
    }

internal val Res.string.result_copy_failed: StringResource by lazy {
      StringResource("string:result_copy_failed", "result_copy_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15906, 66),
      ))
    }

internal val Res.string.result_couldnt_open: StringResource by lazy {
      StringResource("string:result_couldnt_open", "result_couldnt_open", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15973, 55),
      ))
    }

internal val Res.string.result_email_ready: StringResource by lazy {
      StringResource("string:result_email_ready", "result_email_ready", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16029, 54),
      ))
    }

/**
 * 79 bytes from 16084 end at 16162, and result_media_sent starts at 16164.
 */
internal val Res.string.result_media_failed: StringResource by lazy {
      StringResource("string:result_media_failed", "result_media_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16084, 79),
      ))
    }

internal val Res.string.result_media_sent: StringResource by lazy {
      StringResource("string:result_media_sent", "result_media_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16164, 49),
      ))
    }

internal val Res.string.result_no_browser: StringResource by lazy {
      StringResource("string:result_no_browser", "result_no_browser", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16214, 49),
      ))
    }

internal val Res.string.result_no_camera: StringResource by lazy {
      StringResource("string:result_no_camera", "result_no_camera", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16264, 44),
      ))
    }

internal val Res.string.result_no_contact: StringResource by lazy {
      StringResource("string:result_no_contact", "result_no_contact", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16309, 53),
      ))
    }

internal val Res.string.result_no_email_app: StringResource by lazy {
      StringResource("string:result_no_email_app", "result_no_email_app", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16363, 51),
      ))
    }

/**
 * 66 bytes from 16415 end at 16480, and result_no_phone follows at 16482.
 */
internal val Res.string.result_no_home: StringResource by lazy {
      StringResource("string:result_no_home", "result_no_home", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16415, 66),
      ))
    }

internal val Res.string.result_no_phone: StringResource by lazy {
      StringResource("string:result_no_phone", "result_no_phone", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16482, 51),
      ))
    }

internal val Res.string.result_no_recorder: StringResource by lazy {
      StringResource("string:result_no_recorder", "result_no_recorder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16534, 62),
      ))
    }

/**
 * Stored after result_opened_settings_for, which covers 16597 to 16662. This record covers 16664
 * to 16700, and result_photo_save_failed continues at 16702.
 */
internal val Res.string.result_opened: StringResource by lazy {
      StringResource("string:result_opened", "result_opened", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16664, 37),
      ))
    }

/**
 * Declared after result_opened, but its 66 bytes sit before it in the data file.
 */
internal val Res.string.result_opened_settings_for: StringResource by lazy {
      StringResource("string:result_opened_settings_for", "result_opened_settings_for", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16597, 66),
      ))
    }

internal val Res.string.result_photo_save_failed: StringResource by lazy {
      StringResource("string:result_photo_save_failed", "result_photo_save_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16702, 68),
      ))
    }

internal val Res.string.result_photo_saved: StringResource by lazy {
      StringResource("string:result_photo_saved", "result_photo_saved", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16771, 62),
      ))
    }

/**
 * 86 bytes from 16834 end at 16919, and result_recorder_opened begins at 16921.
 */
internal val Res.string.result_recorder_failed: StringResource by lazy {
      StringResource("string:result_recorder_failed", "result_recorder_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16834, 86),
      ))
    }

internal val Res.string.result_recorder_opened: StringResource by lazy {
      StringResource("string:result_recorder_opened", "result_recorder_opened", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16921, 66),
      ))
    }

internal val Res.string.result_request_failed: StringResource by lazy {
      StringResource("string:result_request_failed", "result_request_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16988, 57),
      ))
    }

/**
 * Runs from 17046 to 17115, and result_request_sent follows at 17117.
 */
internal val Res.string.result_request_http_failed: StringResource by lazy {
      StringResource("string:result_request_http_failed", "result_request_http_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17046, 70),
      ))
    }

internal val Res.string.result_request_sent: StringResource by lazy {
      StringResource("string:result_request_sent", "result_request_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17117, 59),
      ))
    }

internal val Res.string.result_ringer_set: StringResource by lazy {
      StringResource("string:result_ringer_set", "result_ringer_set", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17177, 49),
      ))
    }

/**
 * 82 bytes from 17227 end at 17308, and result_sharing_stopped starts at 17310.
 */
internal val Res.string.result_sharing_started: StringResource by lazy {
      StringResource("string:result_sharing_started", "result_sharing_started", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17227, 82),
      ))
    }

internal val Res.string.result_sharing_stopped: StringResource by lazy {
      StringResource("string:result_sharing_stopped", "result_sharing_stopped", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17310, 62),
      ))
    }

internal val Res.string.result_sms_empty: StringResource by lazy {
      StringResource("string:result_sms_empty", "result_sms_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17373, 52),
      ))
    }

internal val Res.string.result_sms_failed: StringResource by lazy {
      StringResource("string:result_sms_failed", "result_sms_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17426, 65),
      ))
    }

internal val Res.string.result_sms_sent: StringResource by lazy {
      StringResource("string:result_sms_sent", "result_sms_sent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17492, 47),
      ))
    }

/**
 * 71 bytes from 17540 end at 17610, and result_timer_invalid begins at 17612.
 */
internal val Res.string.result_timer_failed: StringResource by lazy {
      StringResource("string:result_timer_failed", "result_timer_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17540, 71),
      ))
    }

internal val Res.string.result_timer_invalid: StringResource by lazy {
      StringResource("string:result_timer_invalid", "result_timer_invalid", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17612, 72),
      ))
    }

internal val Res.string.result_timer_started: StringResource by lazy {
      StringResource("string:result_timer_started", "result_timer_started", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17685, 76),
      ))
    }

internal val Res.string.result_toggle_off: StringResource by lazy {
      StringResource("string:result_toggle_off", "result_toggle_off", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17762, 37),
      ))
    }

internal val Res.string.result_toggle_on: StringResource by lazy {
      StringResource("string:result_toggle_on", "result_toggle_on", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17800, 36),
      ))
    }

internal val Res.string.result_url_empty: StringResource by lazy {
      StringResource("string:result_url_empty", "result_url_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17837, 40),
      ))
    }

/**
 * 81 bytes from 17878 end at 17958, and result_volume_set starts at 17960.
 */
internal val Res.string.result_volume_invalid: StringResource by lazy {
      StringResource("string:result_volume_invalid", "result_volume_invalid", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17878, 81),
      ))
    }

internal val Res.string.result_volume_set: StringResource by lazy {
      StringResource("string:result_volume_set", "result_volume_set", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17960, 57),
      ))
    }

internal val Res.string.result_waited: StringResource by lazy {
      StringResource("string:result_waited", "result_waited", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18018, 41),
      ))
    }

internal val Res.string.result_website_failed: StringResource by lazy {
      StringResource("string:result_website_failed", "result_website_failed", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18060, 73),
      ))
    }

internal val Res.string.result_website_opened: StringResource by lazy {
      StringResource("string:result_website_opened", "result_website_opened", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18134, 53),
      ))
    }

/**
 * Last of the result_ records. It covers 18188 to 18243, and run_now starts at 18245.
 */
internal val Res.string.result_went_home: StringResource by lazy {
      StringResource("string:result_went_home", "result_went_home", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18188, 56),
      ))
    }

/**
 * 27 bytes from 18245 end at 18271. The next record in the file is saved_tags_header at 18273, not
 * save.
 */
internal val Res.string.run_now: StringResource by lazy {
      StringResource("string:run_now", "run_now", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18245, 27),
      ))
    }

/**
 * At 20 bytes this is the smallest record in this file. It is stored after saved_tags_header,
 * which ends at 18273 plus 49 minus 1, so 18321, and this one covers 18323 to 18342.
 */
internal val Res.string.save: StringResource by lazy {
      StringResource("string:save", "save", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18323, 20),
      ))
    }

/**
 * Declared after save but stored before it, the same pattern seen for req_granted and
 * result_opened.
 */
internal val Res.string.saved_tags_header: StringResource by lazy {
      StringResource("string:saved_tags_header", "saved_tags_header", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18273, 49),
      ))
    }

/**
 * The largest record in this file at 240 bytes. It follows security_warning_cd, which covers 18344
 * to 18394, and this one spans 18396 to 18635. sequence_header starts at 18637.
 */
internal val Res.string.security_warning: StringResource by lazy {
      StringResource("string:security_warning", "security_warning", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18396, 240),
      ))
    }

/**
 * Stored before security_warning even though it is declared after it. Its 51 bytes end one byte
 * before security_warning's offset.
 */
internal val Res.string.security_warning_cd: StringResource by lazy {
      StringResource("string:security_warning_cd", "security_warning_cd", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18344, 51),
      ))
    }

internal val Res.string.sequence_header: StringResource by lazy {
      StringResource("string:sequence_header", "sequence_header", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18637, 43),
      ))
    }

internal val Res.string.settings_title: StringResource by lazy {
      StringResource("string:settings_title", "settings_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18681, 34),
      ))
    }

/**
 * 116 bytes from 18716 end at 18831, and silent_scan_title follows at 18833.
 */
internal val Res.string.silent_scan_desc: StringResource by lazy {
      StringResource("string:silent_scan_desc", "silent_scan_desc", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18716, 116),
      ))
    }

internal val Res.string.silent_scan_title: StringResource by lazy {
      StringResource("string:silent_scan_title", "silent_scan_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18833, 45),
      ))
    }

/**
 * 30 bytes from 18879 end at 18908, and storage_location starts at 18910.
 */
internal val Res.string.step_label: StringResource by lazy {
      StringResource("string:step_label", "step_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18879, 30),
      ))
    }

internal val Res.string.storage_location: StringResource by lazy {
      StringResource("string:storage_location", "storage_location", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18910, 56),
      ))
    }

/**
 * First of the summary_ records. storage_location ends at 18965, and this one starts at 18967.
 */
internal val Res.string.summary_camera: StringResource by lazy {
      StringResource("string:summary_camera", "summary_camera", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18967, 38),
      ))
    }

internal val Res.string.summary_cast: StringResource by lazy {
      StringResource("string:summary_cast", "summary_cast", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19006, 56),
      ))
    }

internal val Res.string.summary_clipboard: StringResource by lazy {
      StringResource("string:summary_clipboard", "summary_clipboard", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19063, 65),
      ))
    }

internal val Res.string.summary_connect_bt: StringResource by lazy {
      StringResource("string:summary_connect_bt", "summary_connect_bt", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19129, 58),
      ))
    }

internal val Res.string.summary_delay: StringResource by lazy {
      StringResource("string:summary_delay", "summary_delay", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19188, 41),
      ))
    }

internal val Res.string.summary_email: StringResource by lazy {
      StringResource("string:summary_email", "summary_email", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19230, 37),
      ))
    }

internal val Res.string.summary_go_home: StringResource by lazy {
      StringResource("string:summary_go_home", "summary_go_home", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19268, 47),
      ))
    }

/**
 * 67 bytes from 19316 end at 19382, and summary_launch_app starts at 19384.
 */
internal val Res.string.summary_hotspot: StringResource by lazy {
      StringResource("string:summary_hotspot", "summary_hotspot", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19316, 67),
      ))
    }

internal val Res.string.summary_launch_app: StringResource by lazy {
      StringResource("string:summary_launch_app", "summary_launch_app", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19384, 46),
      ))
    }

internal val Res.string.summary_media: StringResource by lazy {
      StringResource("string:summary_media", "summary_media", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19431, 37),
      ))
    }

internal val Res.string.summary_open_url: StringResource by lazy {
      StringResource("string:summary_open_url", "summary_open_url", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19469, 36),
      ))
    }

/**
 * Runs from 19506 to 19556, and summary_recorder begins at 19558.
 */
internal val Res.string.summary_quick_share: StringResource by lazy {
      StringResource("string:summary_quick_share", "summary_quick_share", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19506, 51),
      ))
    }

internal val Res.string.summary_recorder: StringResource by lazy {
      StringResource("string:summary_recorder", "summary_recorder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19558, 52),
      ))
    }

internal val Res.string.summary_ringer: StringResource by lazy {
      StringResource("string:summary_ringer", "summary_ringer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19611, 38),
      ))
    }

/**
 * Last property and highest offset here. 82 bytes starting at 19650 cover 19650 through 19731, the
 * end of the range this file refers to.
 */
internal val Res.string.summary_share_location: StringResource by lazy {
      StringResource("string:summary_share_location", "summary_share_location", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19650, 82),
      ))
    }
