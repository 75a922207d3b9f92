/*
 * Declares sixteen string resources and the collector that registers them. Each extension property
 * on Res.string builds its StringResource on first read via lazy and returns the cached instance
 * afterwards. Each resource carries an id of the form "string:<name>", the bare name, and one
 * ResourceItem with no qualifiers pointing into the shared strings file.
 * _collectCommonMainString3Resources puts every property into the map it is given, and
 * allStringResourcesMap calls it last of its four collectors.
 */
package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Private to this file, so another file in the package can declare its own MD without a name
 * clash; it holds the same prefix that Res.readBytes and Res.getUri prepend to paths.
 */
private const val MD: String = "composeResources/com.zalvefen.tagactions.resources/"
/**
 * The lazy delegate is a top-level value that does not depend on the receiver, so every read of
 * Res.string.summary_sms returns one shared instance.
 */
internal val Res.string.summary_sms: StringResource by lazy {
      StringResource("string:summary_sms", "summary_sms", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19733, 31),
      ))
    }

internal val Res.string.summary_timer: StringResource by lazy {
      StringResource("string:summary_timer", "summary_timer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19765, 53),
      ))
    }

internal val Res.string.summary_toggle: StringResource by lazy {
      StringResource("string:summary_toggle", "summary_toggle", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19819, 38),
      ))
    }

internal val Res.string.summary_volume: StringResource by lazy {
      StringResource("string:summary_volume", "summary_volume", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19858, 50),
      ))
    }

internal val Res.string.summary_webhook: StringResource by lazy {
      StringResource("string:summary_webhook", "summary_webhook", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19909, 35),
      ))
    }

/**
 * The second argument repeats the name that the collector below uses as the map key; renaming one
 * without the other makes the map key differ from the resource's own key.
 */
internal val Res.string.tag_enabled: StringResource by lazy {
      StringResource("string:tag_enabled", "tag_enabled", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19945, 39),
      ))
    }

internal val Res.string.tag_last_used: StringResource by lazy {
      StringResource("string:tag_last_used", "tag_last_used", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 19985, 41),
      ))
    }

internal val Res.string.tag_no_actions: StringResource by lazy {
      StringResource("string:tag_no_actions", "tag_no_actions", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20027, 46),
      ))
    }

internal val Res.string.tag_step_line: StringResource by lazy {
      StringResource("string:tag_step_line", "tag_step_line", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20074, 37),
      ))
    }

internal val Res.string.tag_unknown_action: StringResource by lazy {
      StringResource("string:tag_unknown_action", "tag_unknown_action", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20112, 46),
      ))
    }

internal val Res.string.tags_empty_manual: StringResource by lazy {
      StringResource("string:tags_empty_manual", "tags_empty_manual", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20159, 121),
      ))
    }

internal val Res.string.tags_empty_nfc: StringResource by lazy {
      StringResource("string:tags_empty_nfc", "tags_empty_nfc", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20281, 134),
      ))
    }

internal val Res.string.tags_title: StringResource by lazy {
      StringResource("string:tags_title", "tags_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20416, 26),
      ))
    }

internal val Res.string.time_just_now: StringResource by lazy {
      StringResource("string:time_just_now", "time_just_now", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20443, 33),
      ))
    }

internal val Res.string.uid_line: StringResource by lazy {
      StringResource("string:uid_line", "uid_line", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20477, 28),
      ))
    }

/**
 * Like every entry in this file, it has a single ResourceItem with an empty qualifier set, so
 * there is no qualifier-specific variant to choose from.
 */
internal val Res.string.unknown_error: StringResource by lazy {
      StringResource("string:unknown_error", "unknown_error", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 20506, 41),
      ))
    }

/**
 * Uses MutableMap.put, which replaces any value already under the same key. Because this runs
 * after the String0 to String2 collectors, an equal key from those would be overwritten here.
 * Reading each property also forces its lazy construction, so building the map creates every
 * StringResource in this file at once.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Keys run in alphabetical order, matching the declaration order above, and the
  // insertion-ordered map keeps that order when iterated.
  map.put("summary_sms", Res.string.summary_sms)
  map.put("summary_timer", Res.string.summary_timer)
  map.put("summary_toggle", Res.string.summary_toggle)
  map.put("summary_volume", Res.string.summary_volume)
  map.put("summary_webhook", Res.string.summary_webhook)
  map.put("tag_enabled", Res.string.tag_enabled)
  map.put("tag_last_used", Res.string.tag_last_used)
  map.put("tag_no_actions", Res.string.tag_no_actions)
  map.put("tag_step_line", Res.string.tag_step_line)
  map.put("tag_unknown_action", Res.string.tag_unknown_action)
  map.put("tags_empty_manual", Res.string.tags_empty_manual)
  map.put("tags_empty_nfc", Res.string.tags_empty_nfc)
  map.put("tags_title", Res.string.tags_title)
  map.put("time_just_now", Res.string.time_just_now)
  map.put("uid_line", Res.string.uid_line)
  map.put("unknown_error", Res.string.unknown_error)
}
