/*
 * Kinds of contact detail; the title() extension gives each a label.
 */
package com.bribeno.connectplus.domain.model

enum class ContactInfoType {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PHONE_NUMBER,
    WORK_STATUS
}
