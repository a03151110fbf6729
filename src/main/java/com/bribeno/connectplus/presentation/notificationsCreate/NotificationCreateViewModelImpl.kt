/*
 * Backs a notification-creation form: it holds title, user-group, critical-flag and message
 * fields, validates them when send is pressed and creates the notification through the use case,
 * passing results to the screen as one-shot events. On construction it runs a chain of three
 * tutorials in fixed order: send notification, user group, then critical incident. Each check asks
 * the tutorial use case, waits 300 ms, and either emits a show event or moves straight to the next
 * check. Dismissing a tutorial marks it shown and resumes the chain at the following one.
 */
package com.bribeno.connectplus.presentation.notificationsCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.interactor.notifications.CreateNotificationUseCase
import com.bribeno.connectplus.domain.interactor.notifications.NotificationTutorialUseCases
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.fields.FormField
import com.bribeno.connectplus.presentation.fields.validate
import com.bribeno.connectplus.presentation.fields.validations.notBlank
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class NotificationCreateViewModelImpl(
    private val createNotification: CreateNotificationUseCase,
    private val tutorialUseCases: NotificationTutorialUseCases
) : NotificationCreateViewModel() {

    /**
     * Buffered, so events sent before the screen starts collecting wait in the channel;
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    override val eventsFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    override val titleField = FormField<String, String>(
        "",
        { title ->
            ValidationResult.of(title.trim()) {
                // The title is trimmed before the check, so a title of only spaces fails with the
                // no-title error.
                notBlank(appContext.getString(R.string.error_no_title))
            }
        }
    )

    override val userGroupField = FormField<MembershipGroupModel?, String>(
        null,
        NotificationCreateViewModelImplUserGroupFieldClosure
    )

    /**
     * The validator returns null for every value, so this flag puts no condition on sending.
     */
    override val isCriticalField = FormField<Boolean, String>(false, { _ -> null })

    override val messageField = FormField<String, String>(
        "",
        { message ->
            ValidationResult.of(message.trim()) {
                notBlank(appContext.getString(R.string.error_no_message))
            }
        }
    )

    private val fields = listOf(
        titleField, userGroupField, isCriticalField, messageField
    )

    init {
        // Starting the tutorial chain here means the first check runs as soon as the view model is
        // built.
        checkNeedsToShowSendNotificationTutorial()
    }

    override fun onSendNotificationTutorialDismiss() {
        tutorialUseCases.setSendNotificationShown()
        checkNeedsToShowUserGroupTutorial()
    }

    override fun onUserGroupTutorialDismiss() {
        tutorialUseCases.setUserGroupShown()
        checkNeedsToShowCriticalIncidentTutorial()
    }

    override fun onCriticalIncidentTutorialDismiss() {
        tutorialUseCases.setCriticalIncidentShown()
    }

    override fun onSendNotificationPressed() {
        // Ignores presses while work is loading, so a double tap cannot create two notifications.
        if (_loadingFlow.value == true) return
        if (!fields.validate()) return

        val title = titleField.value()
        // The !! throws if no group is selected at this point.
        val userGroup = userGroupField.value()!!
        val isCritical = isCriticalField.value()
        val message = messageField.value()

        doWork {
            val notification = createNotification.execute(
                CreateNotificationUseCase.Params(
                    title,
                    listOf(userGroup),
                    isCritical,
                    message
                )
            )
            // The created notification's id is passed on to the screen.
            eventChannel.send(UiEvent.NotificationCreated(notification.id))
        }
    }

    private fun checkNeedsToShowSendNotificationTutorial() {
        doWork {
            val shouldShowSendNotificationTutorial = tutorialUseCases.shouldShowSendNotification()
            delay(300)
            when (shouldShowSendNotificationTutorial) {
                // The chain stops here until onSendNotificationTutorialDismiss resumes it with the
                // user-group check.
                true -> eventChannel.send(UiEvent.ShowSendNotificationTutorial)
                else -> checkNeedsToShowUserGroupTutorial()
            }
        }
    }

    private fun checkNeedsToShowUserGroupTutorial() {
        doWork {
            val shouldShowUserGroupTutorial = tutorialUseCases.shouldShowUserGroup()
            delay(300)
            when (shouldShowUserGroupTutorial) {
                true -> eventChannel.send(UiEvent.ShowUserGroupTutorial)
                else -> checkNeedsToShowCriticalIncidentTutorial()
            }
        }
    }

    private fun checkNeedsToShowCriticalIncidentTutorial() {
        doWork {
            val shouldShowCriticalIncidentTutorial = tutorialUseCases.shouldShowCriticalIncident()
            delay(300)
            when (shouldShowCriticalIncidentTutorial) {
                // The critical-incident check is the last step, so a false answer ends the chain.
                true -> eventChannel.send(UiEvent.ShowCriticalIncidentTutorial)
                else -> Unit
            }
        }
    }
}
