/*
 * Declares lazily built StringResource handles for one hundred string keys, each pointing at a
 * range inside one shared values/strings.commonMain.cvr file under the MD prefix, and provides a
 * function that registers every one of them by name in a map the caller passes in. Each property
 * builds its StringResource only on first read; the collector function reads all of them, so
 * calling it creates every handle. For each entry, the id after "string:", the name argument and
 * the map key are the same text, so renaming an entry means changing all three together. No item
 * carries a qualifier, so each key has exactly one item here. The file-level opt-in lets these
 * declarations use members marked InternalResourceApi without opting in one by one.
 */
@file:OptIn(InternalResourceApi::class)

package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below. Joined with values/strings.commonMain.cvr, it
 * gives composeResources/com.zalvefen.tagactions.resources/values/strings.commonMain.cvr, the
 * single file every entry reads from. No entry holds its own full path, so changing this value
 * moves all one hundred strings at once, and it has to match the place the file is packaged.
 */
private const val MD: String = "composeResources/com.zalvefen.tagactions.resources/"

/**
 * StringResource takes an id of the form string:<name>, the plain name, and the set of items to
 * choose from. Its one ResourceItem takes an empty qualifier set, the file path, an offset and a
 * size, so this key reads 59 units starting at 8092. by lazy builds the object on first access and
 * keeps it afterwards; the default synchronized mode makes concurrent first reads share one
 * instance.
 */
val Res.string.contact_placeholder: StringResource by lazy {
      StringResource("string:contact_placeholder", "contact_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8092, 59)
      ))
    }

/**
 * Ranges follow each other with a gap of one. The previous entry ends at 8092 + 59 = 8151 and this
 * one starts at 8152; then 8152 + 56 = 8208, and the next starts at 8209. Changing one size
 * without shifting every later offset would make neighbouring keys read the wrong range.
 */
val Res.string.contacts_app_missing: StringResource by lazy {
      StringResource("string:contacts_app_missing", "contacts_app_missing", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8152, 56)
      ))
    }

/**
 * As an extension property with a delegate, this adds no state to its receiver: the lazy holder is
 * a single top-level object for this file, so every caller of Res.string.default_timer_label gets
 * the same StringResource.
 */
val Res.string.default_timer_label: StringResource by lazy {
      StringResource("string:default_timer_label", "default_timer_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8209, 39)
      ))
    }

val Res.string.delete_step: StringResource by lazy {
      StringResource("string:delete_step", "delete_step", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8249, 35)
      ))
    }

val Res.string.delete_tag: StringResource by lazy {
      StringResource("string:delete_tag", "delete_tag", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8285, 34)
      ))
    }

/**
 * This 220-unit entry is the longest in the file. Its own size does not affect its neighbours'
 * sizes; it only sets where the next entry starts, 8320 + 220 + 1 = 8541.
 */
val Res.string.desktop_note: StringResource by lazy {
      StringResource("string:desktop_note", "desktop_note", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8320, 220)
      ))
    }

val Res.string.desktop_title: StringResource by lazy {
      StringResource("string:desktop_title", "desktop_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8541, 33)
      ))
    }

val Res.string.detail_missing: StringResource by lazy {
      StringResource("string:detail_missing", "detail_missing", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8575, 66)
      ))
    }

/**
 * Declaration order is not file order here. This entry starts at 8732, after
 * detail_placeholder_manual below, whose range 8642 + 89 = 8731 ends just before it. Check offsets
 * against the file, not against the adjacent declarations.
 */
val Res.string.detail_placeholder: StringResource by lazy {
      StringResource("string:detail_placeholder", "detail_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8732, 86)
      ))
    }

val Res.string.detail_placeholder_manual: StringResource by lazy {
      StringResource("string:detail_placeholder_manual", "detail_placeholder_manual", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8642, 89)
      ))
    }

/**
 * Another place where the orders differ: edit starts at 8882, after editor_edit (8819 + 31 = 8850)
 * and editor_new (8851 + 30 = 8881), though it is declared before both.
 */
val Res.string.edit: StringResource by lazy {
      StringResource("string:edit", "edit", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8882, 20)
      ))
    }

val Res.string.editor_edit: StringResource by lazy {
      StringResource("string:editor_edit", "editor_edit", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8819, 31)
      ))
    }

val Res.string.editor_new: StringResource by lazy {
      StringResource("string:editor_new", "editor_new", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8851, 30)
      ))
    }

val Res.string.enabled_label: StringResource by lazy {
      StringResource("string:enabled_label", "enabled_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8903, 33)
      ))
    }

/**
 * err_email, err_number, err_required and err_url form one run, from 8937 up to 9095 + 63 = 9158.
 * hide_unknown_messages_desc then starts at 9159 after the usual gap of one.
 */
val Res.string.err_email: StringResource by lazy {
      StringResource("string:err_email", "err_email", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8937, 53)
      ))
    }

val Res.string.err_number: StringResource by lazy {
      StringResource("string:err_number", "err_number", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 8991, 70)
      ))
    }

val Res.string.err_required: StringResource by lazy {
      StringResource("string:err_required", "err_required", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9062, 32)
      ))
    }

val Res.string.err_url: StringResource by lazy {
      StringResource("string:err_url", "err_url", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9095, 63)
      ))
    }

val Res.string.hide_unknown_messages_desc: StringResource by lazy {
      StringResource("string:hide_unknown_messages_desc", "hide_unknown_messages_desc", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9159, 154)
      ))
    }

val Res.string.hide_unknown_messages_title: StringResource by lazy {
      StringResource("string:hide_unknown_messages_title", "hide_unknown_messages_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9314, 75)
      ))
    }

val Res.string.hint_bt_device: StringResource by lazy {
      StringResource("string:hint_bt_device", "hint_bt_device", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9390, 90)
      ))
    }

val Res.string.hint_custom_package: StringResource by lazy {
      StringResource("string:hint_custom_package", "hint_custom_package", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9481, 59)
      ))
    }

val Res.string.hint_delay_seconds: StringResource by lazy {
      StringResource("string:hint_delay_seconds", "hint_delay_seconds", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9541, 58)
      ))
    }

val Res.string.hint_sms_message: StringResource by lazy {
      StringResource("string:hint_sms_message", "hint_sms_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9600, 56)
      ))
    }

val Res.string.hint_volume_level: StringResource by lazy {
      StringResource("string:hint_volume_level", "hint_volume_level", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9657, 57)
      ))
    }

val Res.string.hint_webhook_url: StringResource by lazy {
      StringResource("string:hint_webhook_url", "hint_webhook_url", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9715, 76)
      ))
    }

val Res.string.hint_website_url: StringResource by lazy {
      StringResource("string:hint_website_url", "hint_website_url", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9792, 56)
      ))
    }

/**
 * The chain continues through these entries: 9849 + 117 = 9966, so learning_title starts at 9967,
 * and 9967 + 50 = 10017, so manual_uid_error starts at 10018.
 */
val Res.string.learning_body: StringResource by lazy {
      StringResource("string:learning_body", "learning_body", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9849, 117)
      ))
    }

val Res.string.learning_title: StringResource by lazy {
      StringResource("string:learning_title", "learning_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 9967, 50)
      ))
    }

val Res.string.manual_uid_error: StringResource by lazy {
      StringResource("string:manual_uid_error", "manual_uid_error", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10018, 100)
      ))
    }

val Res.string.manual_uid_exists: StringResource by lazy {
      StringResource("string:manual_uid_exists", "manual_uid_exists", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10119, 69)
      ))
    }

val Res.string.manual_uid_label: StringResource by lazy {
      StringResource("string:manual_uid_label", "manual_uid_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10189, 40)
      ))
    }

val Res.string.manual_uid_placeholder: StringResource by lazy {
      StringResource("string:manual_uid_placeholder", "manual_uid_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10230, 66)
      ))
    }

/**
 * method_get, method_post and method_put are separate keys with separate ranges (22, 27 and 22
 * units). Nothing here links them apart from their shared name prefix.
 */
val Res.string.method_get: StringResource by lazy {
      StringResource("string:method_get", "method_get", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10297, 22)
      ))
    }

val Res.string.method_post: StringResource by lazy {
      StringResource("string:method_post", "method_post", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10320, 27)
      ))
    }

val Res.string.method_put: StringResource by lazy {
      StringResource("string:method_put", "method_put", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10348, 22)
      ))
    }

val Res.string.mode_off: StringResource by lazy {
      StringResource("string:mode_off", "mode_off", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10371, 28)
      ))
    }

val Res.string.mode_on: StringResource by lazy {
      StringResource("string:mode_on", "mode_on", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10400, 27)
      ))
    }

val Res.string.mode_toggle: StringResource by lazy {
      StringResource("string:mode_toggle", "mode_toggle", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10428, 27)
      ))
    }

val Res.string.move_down: StringResource by lazy {
      StringResource("string:move_down", "move_down", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10456, 29)
      ))
    }

val Res.string.move_up: StringResource by lazy {
      StringResource("string:move_up", "move_up", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10486, 27)
      ))
    }

val Res.string.msg_action_failed: StringResource by lazy {
      StringResource("string:msg_action_failed", "msg_action_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10514, 49)
      ))
    }

val Res.string.msg_deleted: StringResource by lazy {
      StringResource("string:msg_deleted", "msg_deleted", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10564, 43)
      ))
    }

/**
 * Like every other entry, this key is only a handle to a byte range. Whatever text it resolves to
 * is read from the file when the resource is used, not stored in this declaration.
 */
val Res.string.msg_list_separator: StringResource by lazy {
      StringResource("string:msg_list_separator", "msg_list_separator", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10608, 30)
      ))
    }

val Res.string.msg_missing: StringResource by lazy {
      StringResource("string:msg_missing", "msg_missing", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10639, 43)
      ))
    }

val Res.string.msg_no_actions: StringResource by lazy {
      StringResource("string:msg_no_actions", "msg_no_actions", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10683, 62)
      ))
    }

val Res.string.msg_not_supported: StringResource by lazy {
      StringResource("string:msg_not_supported", "msg_not_supported", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10746, 77)
      ))
    }

val Res.string.msg_saved: StringResource by lazy {
      StringResource("string:msg_saved", "msg_saved", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10824, 41)
      ))
    }

val Res.string.msg_tag_disabled: StringResource by lazy {
      StringResource("string:msg_tag_disabled", "msg_tag_disabled", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10866, 56)
      ))
    }

val Res.string.msg_tag_result: StringResource by lazy {
      StringResource("string:msg_tag_result", "msg_tag_result", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10923, 38)
      ))
    }

val Res.string.msg_unknown_action: StringResource by lazy {
      StringResource("string:msg_unknown_action", "msg_unknown_action", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10962, 74)
      ))
    }

val Res.string.msg_unknown_tag: StringResource by lazy {
      StringResource("string:msg_unknown_tag", "msg_unknown_tag", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11037, 107)
      ))
    }

val Res.string.msg_warning: StringResource by lazy {
      StringResource("string:msg_warning", "msg_warning", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11145, 31)
      ))
    }

val Res.string.name_label: StringResource by lazy {
      StringResource("string:name_label", "name_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11177, 26)
      ))
    }

val Res.string.name_placeholder: StringResource by lazy {
      StringResource("string:name_placeholder", "name_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11204, 72)
      ))
    }

val Res.string.nav_settings: StringResource by lazy {
      StringResource("string:nav_settings", "nav_settings", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11277, 32)
      ))
    }

val Res.string.nav_tags: StringResource by lazy {
      StringResource("string:nav_tags", "nav_tags", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11310, 24)
      ))
    }

val Res.string.ndef_capacity: StringResource by lazy {
      StringResource("string:ndef_capacity", "ndef_capacity", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11335, 49)
      ))
    }

val Res.string.ndef_current: StringResource by lazy {
      StringResource("string:ndef_current", "ndef_current", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11385, 56)
      ))
    }

val Res.string.ndef_format_failed: StringResource by lazy {
      StringResource("string:ndef_format_failed", "ndef_format_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11442, 70)
      ))
    }

val Res.string.ndef_formatted: StringResource by lazy {
      StringResource("string:ndef_formatted", "ndef_formatted", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11513, 70)
      ))
    }

val Res.string.ndef_hold_tag: StringResource by lazy {
      StringResource("string:ndef_hold_tag", "ndef_hold_tag", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11584, 121)
      ))
    }

val Res.string.ndef_read_only: StringResource by lazy {
      StringResource("string:ndef_read_only", "ndef_read_only", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11706, 58)
      ))
    }

val Res.string.ndef_text_label: StringResource by lazy {
      StringResource("string:ndef_text_label", "ndef_text_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11765, 55)
      ))
    }

val Res.string.ndef_text_placeholder: StringResource by lazy {
      StringResource("string:ndef_text_placeholder", "ndef_text_placeholder", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11821, 81)
      ))
    }

val Res.string.ndef_tip: StringResource by lazy {
      StringResource("string:ndef_tip", "ndef_tip", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 11903, 140)
      ))
    }

val Res.string.ndef_title: StringResource by lazy {
      StringResource("string:ndef_title", "ndef_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12044, 42)
      ))
    }

val Res.string.ndef_too_long: StringResource by lazy {
      StringResource("string:ndef_too_long", "ndef_too_long", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12087, 105)
      ))
    }

/**
 * ndef_unsupported ends at 12193 + 68 = 12261. That is exactly where ndef_write_failed, declared
 * two entries later, begins after the gap of one.
 */
val Res.string.ndef_unsupported: StringResource by lazy {
      StringResource("string:ndef_unsupported", "ndef_unsupported", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12193, 68)
      ))
    }

/**
 * ndef_write is declared before ndef_write_failed but lies after it in the file. ndef_write_failed
 * covers 12262 up to 12262 + 69 = 12331, and this entry starts at 12332.
 */
val Res.string.ndef_write: StringResource by lazy {
      StringResource("string:ndef_write", "ndef_write", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12332, 34)
      ))
    }

val Res.string.ndef_write_failed: StringResource by lazy {
      StringResource("string:ndef_write_failed", "ndef_write_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12262, 69)
      ))
    }

/**
 * File order lines up with declaration order again here: ndef_write ends at 12332 + 34 = 12366,
 * and this entry starts at 12367.
 */
val Res.string.ndef_written: StringResource by lazy {
      StringResource("string:ndef_written", "ndef_written", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12367, 88)
      ))
    }

val Res.string.nfc_off: StringResource by lazy {
      StringResource("string:nfc_off", "nfc_off", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12456, 39)
      ))
    }

val Res.string.nfc_on: StringResource by lazy {
      StringResource("string:nfc_on", "nfc_on", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12496, 42)
      ))
    }

val Res.string.nfc_open_settings: StringResource by lazy {
      StringResource("string:nfc_open_settings", "nfc_open_settings", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12539, 49)
      ))
    }

val Res.string.nfc_section_title: StringResource by lazy {
      StringResource("string:nfc_section_title", "nfc_section_title", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12589, 29)
      ))
    }

/**
 * The nfc_ entries sit back to back from 12456. For example, nfc_section_title ends at 12589 + 29
 * = 12618, and this entry starts at 12619.
 */
val Res.string.nfc_unsupported: StringResource by lazy {
      StringResource("string:nfc_unsupported", "nfc_unsupported", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12619, 79)
      ))
    }

val Res.string.open_nfc_lock_settings: StringResource by lazy {
      StringResource("string:open_nfc_lock_settings", "open_nfc_lock_settings", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12699, 74)
      ))
    }

val Res.string.open_settings_failed: StringResource by lazy {
      StringResource("string:open_settings_failed", "open_settings_failed", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12774, 68)
      ))
    }

val Res.string.param_app: StringResource by lazy {
      StringResource("string:param_app", "param_app", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12843, 21)
      ))
    }

val Res.string.param_body_json: StringResource by lazy {
      StringResource("string:param_body_json", "param_body_json", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12865, 51)
      ))
    }

val Res.string.param_bt_device: StringResource by lazy {
      StringResource("string:param_bt_device", "param_bt_device", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12917, 59)
      ))
    }

val Res.string.param_bt_profile: StringResource by lazy {
      StringResource("string:param_bt_profile", "param_bt_profile", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12977, 40)
      ))
    }

val Res.string.param_camera_mode: StringResource by lazy {
      StringResource("string:param_camera_mode", "param_camera_mode", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13018, 41)
      ))
    }

val Res.string.param_clipboard_text: StringResource by lazy {
      StringResource("string:param_clipboard_text", "param_clipboard_text", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13060, 44)
      ))
    }

val Res.string.param_contact: StringResource by lazy {
      StringResource("string:param_contact", "param_contact", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13105, 33)
      ))
    }

val Res.string.param_custom_package: StringResource by lazy {
      StringResource("string:param_custom_package", "param_custom_package", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13139, 44)
      ))
    }

val Res.string.param_delay_seconds: StringResource by lazy {
      StringResource("string:param_delay_seconds", "param_delay_seconds", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13184, 55)
      ))
    }

val Res.string.param_duration_minutes: StringResource by lazy {
      StringResource("string:param_duration_minutes", "param_duration_minutes", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13240, 54)
      ))
    }

val Res.string.param_email_body: StringResource by lazy {
      StringResource("string:param_email_body", "param_email_body", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13295, 36)
      ))
    }

val Res.string.param_email_subject: StringResource by lazy {
      StringResource("string:param_email_subject", "param_email_subject", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13332, 39)
      ))
    }

val Res.string.param_email_to: StringResource by lazy {
      StringResource("string:param_email_to", "param_email_to", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13372, 46)
      ))
    }

val Res.string.param_interval_minutes: StringResource by lazy {
      StringResource("string:param_interval_minutes", "param_interval_minutes", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13419, 70)
      ))
    }

val Res.string.param_media_command: StringResource by lazy {
      StringResource("string:param_media_command", "param_media_command", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13490, 43)
      ))
    }

val Res.string.param_method: StringResource by lazy {
      StringResource("string:param_method", "param_method", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13534, 28)
      ))
    }

val Res.string.param_ringer_mode: StringResource by lazy {
      StringResource("string:param_ringer_mode", "param_ringer_mode", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13563, 41)
      ))
    }

val Res.string.param_sms_message: StringResource by lazy {
      StringResource("string:param_sms_message", "param_sms_message", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13605, 37)
      ))
    }

val Res.string.param_timer_label: StringResource by lazy {
      StringResource("string:param_timer_label", "param_timer_label", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13643, 57)
      ))
    }

val Res.string.param_url: StringResource by lazy {
      StringResource("string:param_url", "param_url", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13701, 21)
      ))
    }

/**
 * This entry ends at 13723 + 54 = 13777, the highest end among these items. The lowest start is
 * 8092, so the one hundred ranges declared here lie between 8092 and 13777.
 */
val Res.string.param_volume_level: StringResource by lazy {
      StringResource("string:param_volume_level", "param_volume_level", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13723, 54)
      ))
    }

/**
 * Registers all one hundred accessors under their plain names by calling put on the given map. The
 * map is not cleared and existing keys are not checked, so an earlier value under the same name is
 * replaced and other keys stay as they are. Reading each property runs its lazy initializer, so
 * after one call every StringResource above exists. The function carries the InternalResourceApi
 * marker, so callers must opt in to use it.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each key equals the name argument given to StringResource for that property. A property added
  // above without a matching put here can still be used directly, but it will be missing from the
  // map.
  map.put("contact_placeholder", Res.string.contact_placeholder)
  map.put("contacts_app_missing", Res.string.contacts_app_missing)
  map.put("default_timer_label", Res.string.default_timer_label)
  map.put("delete_step", Res.string.delete_step)
  map.put("delete_tag", Res.string.delete_tag)
  map.put("desktop_note", Res.string.desktop_note)
  map.put("desktop_title", Res.string.desktop_title)
  map.put("detail_missing", Res.string.detail_missing)
  map.put("detail_placeholder", Res.string.detail_placeholder)
  map.put("detail_placeholder_manual", Res.string.detail_placeholder_manual)
  // The puts follow declaration order, not file order. The map does not depend on offsets, so
  // reordering these lines changes only the iteration order of an ordered map, never which value a
  // key maps to.
  map.put("edit", Res.string.edit)
  map.put("editor_edit", Res.string.editor_edit)
  map.put("editor_new", Res.string.editor_new)
  map.put("enabled_label", Res.string.enabled_label)
  map.put("err_email", Res.string.err_email)
  map.put("err_number", Res.string.err_number)
  map.put("err_required", Res.string.err_required)
  map.put("err_url", Res.string.err_url)
  map.put("hide_unknown_messages_desc", Res.string.hide_unknown_messages_desc)
  map.put("hide_unknown_messages_title", Res.string.hide_unknown_messages_title)
  map.put("hint_bt_device", Res.string.hint_bt_device)
  map.put("hint_custom_package", Res.string.hint_custom_package)
  map.put("hint_delay_seconds", Res.string.hint_delay_seconds)
  map.put("hint_sms_message", Res.string.hint_sms_message)
  map.put("hint_volume_level", Res.string.hint_volume_level)
  map.put("hint_webhook_url", Res.string.hint_webhook_url)
  map.put("hint_website_url", Res.string.hint_website_url)
  map.put("learning_body", Res.string.learning_body)
  map.put("learning_title", Res.string.learning_title)
  map.put("manual_uid_error", Res.string.manual_uid_error)
  map.put("manual_uid_exists", Res.string.manual_uid_exists)
  map.put("manual_uid_label", Res.string.manual_uid_label)
  map.put("manual_uid_placeholder", Res.string.manual_uid_placeholder)
  map.put("method_get", Res.string.method_get)
  map.put("method_post", Res.string.method_post)
  map.put("method_put", Res.string.method_put)
  map.put("mode_off", Res.string.mode_off)
  map.put("mode_on", Res.string.mode_on)
  map.put("mode_toggle", Res.string.mode_toggle)
  map.put("move_down", Res.string.move_down)
  map.put("move_up", Res.string.move_up)
  map.put("msg_action_failed", Res.string.msg_action_failed)
  map.put("msg_deleted", Res.string.msg_deleted)
  map.put("msg_list_separator", Res.string.msg_list_separator)
  map.put("msg_missing", Res.string.msg_missing)
  map.put("msg_no_actions", Res.string.msg_no_actions)
  map.put("msg_not_supported", Res.string.msg_not_supported)
  map.put("msg_saved", Res.string.msg_saved)
  map.put("msg_tag_disabled", Res.string.msg_tag_disabled)
  map.put("msg_tag_result", Res.string.msg_tag_result)
  map.put("msg_unknown_action", Res.string.msg_unknown_action)
  // All one hundred keys are distinct, so no put in this function overwrites another put from the
  // same call.
  map.put("msg_unknown_tag", Res.string.msg_unknown_tag)
  map.put("msg_warning", Res.string.msg_warning)
  map.put("name_label", Res.string.name_label)
  map.put("name_placeholder", Res.string.name_placeholder)
  map.put("nav_settings", Res.string.nav_settings)
  map.put("nav_tags", Res.string.nav_tags)
  map.put("ndef_capacity", Res.string.ndef_capacity)
  map.put("ndef_current", Res.string.ndef_current)
  map.put("ndef_format_failed", Res.string.ndef_format_failed)
  map.put("ndef_formatted", Res.string.ndef_formatted)
  map.put("ndef_hold_tag", Res.string.ndef_hold_tag)
  map.put("ndef_read_only", Res.string.ndef_read_only)
  map.put("ndef_text_label", Res.string.ndef_text_label)
  map.put("ndef_text_placeholder", Res.string.ndef_text_placeholder)
  map.put("ndef_tip", Res.string.ndef_tip)
  map.put("ndef_title", Res.string.ndef_title)
  map.put("ndef_too_long", Res.string.ndef_too_long)
  map.put("ndef_unsupported", Res.string.ndef_unsupported)
  map.put("ndef_write", Res.string.ndef_write)
  map.put("ndef_write_failed", Res.string.ndef_write_failed)
  map.put("ndef_written", Res.string.ndef_written)
  map.put("nfc_off", Res.string.nfc_off)
  map.put("nfc_on", Res.string.nfc_on)
  map.put("nfc_open_settings", Res.string.nfc_open_settings)
  map.put("nfc_section_title", Res.string.nfc_section_title)
  map.put("nfc_unsupported", Res.string.nfc_unsupported)
  map.put("open_nfc_lock_settings", Res.string.open_nfc_lock_settings)
  map.put("open_settings_failed", Res.string.open_settings_failed)
  map.put("param_app", Res.string.param_app)
  map.put("param_body_json", Res.string.param_body_json)
  map.put("param_bt_device", Res.string.param_bt_device)
  map.put("param_bt_profile", Res.string.param_bt_profile)
  map.put("param_camera_mode", Res.string.param_camera_mode)
  map.put("param_clipboard_text", Res.string.param_clipboard_text)
  map.put("param_contact", Res.string.param_contact)
  map.put("param_custom_package", Res.string.param_custom_package)
  map.put("param_delay_seconds", Res.string.param_delay_seconds)
  map.put("param_duration_minutes", Res.string.param_duration_minutes)
  map.put("param_email_body", Res.string.param_email_body)
  map.put("param_email_subject", Res.string.param_email_subject)
  map.put("param_email_to", Res.string.param_email_to)
  map.put("param_interval_minutes", Res.string.param_interval_minutes)
  map.put("param_media_command", Res.string.param_media_command)
  map.put("param_method", Res.string.param_method)
  map.put("param_ringer_mode", Res.string.param_ringer_mode)
  map.put("param_sms_message", Res.string.param_sms_message)
  map.put("param_timer_label", Res.string.param_timer_label)
  map.put("param_url", Res.string.param_url)
  // After this final put the function returns Unit and reports nothing. A property left out of the
  // list only shows up later, when a lookup by its name finds no entry.
  map.put("param_volume_level", Res.string.param_volume_level)
}
