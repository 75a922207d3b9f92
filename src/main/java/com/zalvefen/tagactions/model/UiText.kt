package com.zalvefen.tagactions.model

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Represents a piece of text that can be a raw string, a localized resource, or a combination.
 */
sealed interface UiText {
    data class Raw(val value: String) : UiText
    /**
     * Like Raw, Res and Plural compare by content: equals and hashCode compare the args array's
     * contents, so equal resources with equal args are equal.
     */
    class Res(val res: StringResource, vararg val args: Any) : UiText {
        // The comparison is shallow: an argument that is itself an array still compares by
        // reference.
        override fun equals(other: Any?): Boolean =
            this === other || (other is Res && res == other.res && args.contentEquals(other.args))

        // Kept consistent with equals: the hash is built from the array contents.
        override fun hashCode(): Int = 31 * res.hashCode() + args.contentHashCode()
    }

    /** Same array handling as Res. The quantity is also compared because it selects the plural form. */
    class Plural(val res: PluralStringResource, val quantity: Int, vararg val args: Any) : UiText {
        override fun equals(other: Any?): Boolean =
            this === other ||
                (other is Plural && res == other.res && quantity == other.quantity && args.contentEquals(other.args))

        override fun hashCode(): Int = 31 * (31 * res.hashCode() + quantity) + args.contentHashCode()
    }

    /** Joins a list of items with a separator. */
    data class Joined(val parts: List<UiText>, val separator: UiText = Raw(", ")) : UiText
}

/** Conveniently converts a String to a UiText.Raw. */
fun String.asUiText(): UiText = UiText.Raw(this)

/** Conveniently converts a StringResource to a UiText.Res. */
fun StringResource.asUiText(vararg args: Any): UiText = UiText.Res(this, *args)

/**
 * Resolves a UiText to a String within a Composable context. Nested UiText arguments are resolved
 * first so localized text can fill a placeholder; other arguments pass through unchanged.
 */
@Composable
fun UiText.asString(): String =
    when (val text = this) {
        is UiText.Raw -> text.value
        is UiText.Res -> stringResource(text.res, *text.args.map { if (it is UiText) it.asString() else it }.toTypedArray())
        // The quantity only chooses the plural form. It appears in the text only if it is also
        // passed in args.
        is UiText.Plural -> pluralStringResource(
            text.res, text.quantity, *text.args.map { if (it is UiText) it.asString() else it }.toTypedArray(),
        )
        // The separator is resolved once. An empty parts list yields an empty string.
        is UiText.Joined -> text.separator.asString().let { sep -> text.parts.map { it.asString() }.joinToString(sep) }
    }

/**
 * Resolves a UiText to a String within a suspend function: the same recursion as asString, but
 * with the suspend getters so it works outside composition.
 */
suspend fun UiText.resolve(): String =
    when (val text = this) {
        is UiText.Raw -> text.value
        is UiText.Res -> getString(text.res, *text.args.map { if (it is UiText) it.resolve() else it }.toTypedArray())
        is UiText.Plural -> getPluralString(
            text.res, text.quantity, *text.args.map { if (it is UiText) it.resolve() else it }.toTypedArray(),
        )
        is UiText.Joined -> text.separator.resolve().let { sep -> text.parts.map { it.resolve() }.joinToString(sep) }
    }
