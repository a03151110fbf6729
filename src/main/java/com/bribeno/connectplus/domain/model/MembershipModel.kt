/*
 * Holds one organization membership for display and builds it from an ApiMembership through the
 * companion invoke, so callers write MembershipModel(api, myId) like a constructor. The mapping
 * keeps only avatar URLs starting with "http", resolves the status and fills fields the API record
 * does not supply with fixed values.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiMembership

data class MembershipModel(
    val id: String,
    val isMe: Boolean,
    val smallAvatarUrl: String?,
    val largeAvatarUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val title: String?,
    val email: String?,
    val status: OrganizationMembershipStatus,
    val workStatus: String,
    val workTitle: String?,
    val emailIsVisible: Boolean,
    val acceptsEmailCommunications: Boolean,
    val isSection: Boolean,
    val phoneNumbers: List<PhoneNumberModel>?
) {
    companion object {
        /**
         * isMe is true only when myMembershipId equals api.id, so with the default null it is
         * false. A status that OrganizationMembershipStatus cannot resolve throws instead of
         * yielding a model, and phoneNumbers is either null or a one-element list.
         */
        operator fun invoke(api: ApiMembership, myMembershipId: String? = null) = MembershipModel(
            id = api.id,
            isMe = api.id == myMembershipId,
            smallAvatarUrl = api.small_avatar_url?.takeIf { it.startsWith("http") },
            largeAvatarUrl = api.large_avatar_url?.takeIf { it.startsWith("http") },
            firstName = api.first_name,
            lastName = api.last_name,
            fullName = api.full_name,
            title = api.title,
            email = api.email,
            status = OrganizationMembershipStatus(api.status)
                ?: throw Exception("Unknown status: ${api.status} for membership with id: ${api.id}"),
            workStatus = api.work_status,
            emailIsVisible = api.email_is_visible == true,
            acceptsEmailCommunications = true,
            isSection = false,
            workTitle = null,
            phoneNumbers = api.latest_visible_phone_number?.let { listOf(PhoneNumberModel(it)) }
        )
    }
}
