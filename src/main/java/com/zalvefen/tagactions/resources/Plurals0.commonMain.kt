/*
 * Declares three plural resources and the collector that registers them by name. Each property
 * builds its PluralStringResource lazily on first read. Each holds one ResourceItem with an empty
 * qualifier set, pointing into the shared strings file under the MD prefix.
 * allPluralStringResourcesMap calls the collector to fill Res.allPluralStringResources.
 */
package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/com.zalvefen.tagactions.resources/"
internal val Res.plurals.time_days_ago: PluralStringResource by lazy {
      PluralStringResource("plurals:time_days_ago", "time_days_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 69),
      ))
    }

internal val Res.plurals.time_hours_ago: PluralStringResource by lazy {
      PluralStringResource("plurals:time_hours_ago", "time_hours_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 80, 74),
      ))
    }

internal val Res.plurals.time_minutes_ago: PluralStringResource by lazy {
      PluralStringResource("plurals:time_minutes_ago", "time_minutes_ago", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155, 80),
      ))
    }

/**
 * Keys drop the "plurals:" prefix of each id, so "time_days_ago" maps to the resource whose id is
 * "plurals:time_days_ago"; reading each property here also forces its lazy construction.
 */
@InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
  map.put("time_days_ago", Res.plurals.time_days_ago)
  map.put("time_hours_ago", Res.plurals.time_hours_ago)
  map.put("time_minutes_ago", Res.plurals.time_minutes_ago)
}
