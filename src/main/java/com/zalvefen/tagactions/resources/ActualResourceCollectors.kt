/*
 * Maps resource names to resource handles for five resource kinds and exposes each map through an
 * extension property on Res. Each map sits behind a lazy delegate, so it is built on the first
 * read of its property and the same instance is returned afterwards. Only the string and plural
 * maps get entries, filled by collector functions that put their resources into the map passed in.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.zalvefen.tagactions.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Exposed as a read-only Map type and nothing puts into it, so every lookup in
 * Res.allDrawableResources returns null.
 */
private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesMap

/**
 * mutableMapOf keeps insertion order, so iteration lists the String0 collector's entries first and
 * String3's last; if two collectors put the same key, the later put wins.
 */
private val allStringResourcesMap: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
        _collectCommonMainString1Resources(this)
        _collectCommonMainString2Resources(this)
        _collectCommonMainString3Resources(this)
    }
}

val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesMap

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesMap

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>().apply {
        _collectCommonMainPlurals0Resources(this)
    }
}

val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesMap

private val allFontResourcesMap: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}

val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesMap
