package com.bribeno.connectplus.domain.model

enum class OrganizationMembershipStatus {
    // Indicates that the membership is active (i.e. `active` status)
    ACTIVE,
    // Indicates that the invited email has not been accepted yet(i.e. `invited` status)
    INVITE_NOT_ACCEPTED,
    // Indicates that the invite is pending (i.e. `requested` status)
    PENDING_INVITE;

    companion object {
        /**
         * Any string other than these three exact lowercase values gives null instead of throwing.
         */
        operator fun invoke(status: String) = when (status) {
            "requested" -> PENDING_INVITE
            "invited" -> INVITE_NOT_ACCEPTED
            "active" -> ACTIVE
            else -> null
        }
    }
}
