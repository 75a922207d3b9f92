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
sealed class UiText {
    data class Raw(val value: String) : UiText()

    class Res(
        val res: StringResource,
        vararg val args: Any,
    ) : UiText() {
        /**
         * Overridden because a plain class compares by identity (and a data class would compare
         * the vararg array by reference), so two Res with equal args would otherwise be unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Res) return false

            if (res != other.res) return false
            // The comparison is shallow: an argument that is itself an array still compares by
            // reference.
            if (!args.contentEquals(other.args)) return false

            return true
        }

        /**
         * Kept consistent with equals: the hash is built from the array contents, so equal
         * instances hash alike.
         */
        override fun hashCode(): Int {
            var result = res.hashCode()
            result = 31 * result + args.contentHashCode()
            return result
        }
    }

    class Plural(
        val res: PluralStringResource,
        val quantity: Int,
        vararg val args: Any,
    ) : UiText() {
        /**
         * Same array handling as Res. The quantity is also compared because it selects the plural
         * form.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Plural) return false

            if (res != other.res) return false
            if (quantity != other.quantity) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = res.hashCode()
            result = 31 * result + quantity
            result = 31 * result + args.contentHashCode()
            return result
        }
    }

    /**
     * Joins a list of items with a separator.
     */
    data class Joined(
        val parts: List<UiText>,
        val separator: UiText = Raw(", "),
    ) : UiText()
}

/**
 * Conveniently converts a String to a UiText.Raw.
 */
fun String.asUiText(): UiText = UiText.Raw(this)

/**
 * Conveniently converts a StringResource to a UiText.Res.
 */
fun StringResource.asUiText(vararg args: Any): UiText = UiText.Res(this, *args)

/**
 * Resolves a UiText to a String within a Composable context.
 */
@Composable
fun UiText.asString(): String =
    when (val text = this) {
        is UiText.Raw -> text.value
        is UiText.Res -> {
            // Nested UiText arguments are resolved first so localized text can fill a placeholder.
            // Other arguments pass through unchanged.
            val resolvedArgs = text.args.map { arg ->
                if (arg is UiText) arg.asString() else arg
            }.toTypedArray()
            stringResource(text.res, *resolvedArgs)
        }
        is UiText.Plural -> {
            val resolvedArgs = text.args.map { arg ->
                if (arg is UiText) arg.asString() else arg
            }.toTypedArray()
            // The quantity only chooses the plural form. It appears in the text only if it is also
            // passed in args.
            pluralStringResource(text.res, text.quantity, *resolvedArgs)
        }
        is UiText.Joined -> {
            // The separator is resolved once. An empty parts list yields an empty string.
            val resolvedSeparator = text.separator.asString()
            text.parts.map { part -> part.asString() }.joinToString(separator = resolvedSeparator)
        }
    }

/**
 * Resolves a UiText to a String within a suspend function.
 */
suspend fun UiText.resolve(): String =
    when (val text = this) {
        is UiText.Raw -> text.value
        is UiText.Res -> {
            // Same recursion as asString, but it uses the suspend getters so it works outside
            // composition.
            val resolvedArgs = text.args.map { arg ->
                if (arg is UiText) arg.resolve() else arg
            }.toTypedArray()
            getString(text.res, *resolvedArgs)
        }
        is UiText.Plural -> {
            val resolvedArgs = text.args.map { arg ->
                if (arg is UiText) arg.resolve() else arg
            }.toTypedArray()
            getPluralString(text.res, text.quantity, *resolvedArgs)
        }
        is UiText.Joined -> {
            val resolvedSeparator = text.separator.resolve()
            text.parts.map { part -> part.resolve() }.joinToString(separator = resolvedSeparator)
        }
    }
