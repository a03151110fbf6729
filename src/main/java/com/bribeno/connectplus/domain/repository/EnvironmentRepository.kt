/*
 * Declares a key-value store of nullable Booleans, together with the key names used for
 * notification and calendar tutorial flags.
 */
package com.bribeno.connectplus.domain.repository

interface EnvironmentRepository {
    /**
     * The return type is nullable, so null is a third state beside true and false; saveBoolean
     * accepts null as well.
     */
    fun getBoolean(key: String): Boolean?
    fun saveBoolean(key: String, value: Boolean?)

    /**
     * Keys carry a "not.tut." or "cal.tut." prefix; since all go through the same getBoolean and
     * saveBoolean, each new key must differ from the others.
     */
    companion object {
        const val KEY_NOTIFICATION_TUTORIAL_CREATE_NOTIFICATION = "not.tut.create_notification"
        const val KEY_NOTIFICATION_TUTORIAL_SEND_NOTIFICATION = "not.tut.send_notification"
        const val KEY_NOTIFICATION_TUTORIAL_CRITICAL_INCIDENT = "not.tut.critical_incident"
        const val KEY_NOTIFICATION_TUTORIAL_USER_GROUP = "not.tut.user_group"

        const val KEY_CALENDAR_TUTORIAL_CREATE_EVENT = "cal.tut.create_event"
        const val KEY_CALENDAR_TUTORIAL_EDIT_EVENT = "cal.tut.edit_event"
        const val KEY_CALENDAR_TUTORIAL_EVENT_REQUIRED_FIELDS = "cal.tut.event_req_fields"
    }
}
