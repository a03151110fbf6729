/*
 * Maps each organization membership status to what the UI needs: whether it counts as active, an
 * optional icon, a title and an optional description. Each when covers every constant without an
 * else branch, so adding a new status constant stops compilation until it is handled here.
 */
package com.bribeno.connectplus.presentation.components.organization

import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.OrganizationMembershipStatus

fun OrganizationMembershipStatus.isActive() = this == OrganizationMembershipStatus.ACTIVE

/**
 * ACTIVE has no icon and no description, so callers get null and must skip those views. titleResId
 * is the only mapping that returns a resource for every status.
 */
fun OrganizationMembershipStatus.imageResId(): Int? = when (this) {
    OrganizationMembershipStatus.ACTIVE -> null
    OrganizationMembershipStatus.PENDING_INVITE -> R.drawable.ic_pending_approval
    OrganizationMembershipStatus.INVITE_NOT_ACCEPTED -> R.drawable.ic_check_email
}

fun OrganizationMembershipStatus.titleResId(): Int = when (this) {
    OrganizationMembershipStatus.ACTIVE -> R.string.organization_membership_status_active_title
    OrganizationMembershipStatus.PENDING_INVITE -> R.string.organization_membership_status_pending_invite_title
    OrganizationMembershipStatus.INVITE_NOT_ACCEPTED -> R.string.organization_membership_status_invite_not_accepted_title
}

fun OrganizationMembershipStatus.descResId(): Int? = when (this) {
    OrganizationMembershipStatus.ACTIVE -> null
    OrganizationMembershipStatus.PENDING_INVITE -> R.string.organization_membership_status_pending_invite_description
    OrganizationMembershipStatus.INVITE_NOT_ACCEPTED -> R.string.organization_membership_status_invite_not_accepted_description
}
