/*
 * Declares the contract for the notification-create screen: a flow of UiEvents, four form fields
 * holding the entered values, and intent methods the screen calls on user actions. Subclasses
 * supply the state and decide when each event is emitted.
 */
package com.bribeno.connectplus.presentation.notificationsCreate

import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.fields.FormField
import kotlinx.coroutines.flow.Flow

abstract class NotificationCreateViewModel : BaseViewModel() {

    sealed class UiEvent {

        data class NotificationCreated(val id: String) : UiEvent()

        object ShowUserGroupTutorial : UiEvent()
        object ShowCriticalIncidentTutorial : UiEvent()
        object ShowSendNotificationTutorial : UiEvent()

    }

    // State

    abstract val eventsFlow: Flow<UiEvent>

    /**
     * The first FormField type argument is the held value; it is nullable here, so the field may
     * hold no group.
     */
    abstract val userGroupField: FormField<MembershipGroupModel?, String>
    abstract val titleField: FormField<String, String>
    abstract val messageField: FormField<String, String>
    abstract val isCriticalField: FormField<Boolean, String>

    // Intents

    abstract fun onUserGroupTutorialDismiss()
    abstract fun onCriticalIncidentTutorialDismiss()
    abstract fun onSendNotificationTutorialDismiss()

    abstract fun onSendNotificationPressed()

}
