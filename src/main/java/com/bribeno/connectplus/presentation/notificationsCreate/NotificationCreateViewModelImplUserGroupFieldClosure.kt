/*
 * Validates the membership group picked on the notification create screen: the nullable group goes
 * through a notNull rule inside ValidationResult.of, which carries the localized no-user-groups
 * message and produces a nullable String.
 */
package com.bribeno.connectplus.presentation.notificationsCreate

import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.domain.model.MembershipGroupModel
import com.bribeno.connectplus.presentation.fields.validations.ValidationResult
import com.bribeno.connectplus.presentation.fields.validations.notNull

internal object NotificationCreateViewModelImplUserGroupFieldClosure : (MembershipGroupModel?) -> String? {
    override fun invoke(model: MembershipGroupModel?): String? {
        return ValidationResult.of(model) {
            // The message is looked up from appContext each time invoke runs, so the object keeps
            // no cached text.
            notNull(appContext.getString(R.string.error_no_user_groups))
        }
    }
}
