package com.zalvefen.tagactions.model

/**
 * The outcome of picking a contact.
 *
 * @param number the selected phone number.
 * @param name the contact's display name.
 */
class PickedContact(val number: String, val name: String)
