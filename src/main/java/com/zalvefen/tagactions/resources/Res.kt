package com.zalvefen.tagactions.resources

/**
 * Denote other type-unsafe (e.g., raw file-based) resources here.
 *
 * Use [readBytes] or [getUri] and other functions from [org.jetbrains.compose.resources] for other cases.
 */
public object Res {
    /**
     * Empty receivers that the generated files attach resources to as extension properties.
     */
    public object array
    public object drawable
    public object font
    public object plurals

    public object string

    /**
     * Function to access file-based resources.
     * This function is type-unsafe, so if you provided wrong [path], you'll get an error only in the runtime.
     */
    public suspend fun readBytes(path: String): ByteArray =
        org.jetbrains.compose.resources.readResourceBytes("composeResources/com.zalvefen.tagactions.resources/$path")

    /**
     * Uses the same prefix as readBytes and the MD constants; path is appended without any check.
     */
    public fun getUri(path: String): String =
        org.jetbrains.compose.resources.getResourceUri("composeResources/com.zalvefen.tagactions.resources/$path")
}
