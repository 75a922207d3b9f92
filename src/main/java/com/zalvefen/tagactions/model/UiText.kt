package com.zalvefen.tagactions.model

import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

/**
 * Represents a piece of text that can be a raw string, a localized resource, or a combination.
 */
sealed interface UiText {
    data class Raw(val value: String) : UiText
    /**
     * Unlike Raw, Res and Plural use identity equality, so equal resources with equal args never
     * compare equal.
     */
    class Res(val res: StringResource, vararg val args: Any) : UiText
    class Plural(val res: PluralStringResource, val quantity: Int, vararg val args: Any) : UiText
    class Joined(val parts: List<UiText>, val separator: UiText) : UiText
}
