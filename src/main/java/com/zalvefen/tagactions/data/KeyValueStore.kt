/*
 * Declares storage for a single string value that may be absent.
 */
package com.zalvefen.tagactions.data

interface KeyValueStore {
    fun read(): String?
    fun write(value: String)
}
