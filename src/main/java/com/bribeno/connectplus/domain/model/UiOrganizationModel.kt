/*
 * Converts an API organization response, plus an optional membership, into a UI model, turning
 * nested abilities, roles and timezones into NepAccount types. The companion invoke lets callers
 * write UiOrganizationModel(api, membership) like a constructor. It throws when a membership
 * status is not recognised.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiMembership
import com.bribeno.connectplus.data.model.response.ApiOrganization

/**
 * url is the only var, so it can be reassigned after construction; the other fields are fixed once
 * built.
 */
data class UiOrganizationModel(
    val id: String,
    val abilities: List<NepAccount.Ability>?,
    val roles: List<NepAccount.Role>?,
    val name: String,
    val state: String?,
    val logoUrl: String?,
    val managedPagesEnabled:Boolean?,
    val membershipStatus: OrganizationMembershipStatus?,
    val profileSharingEnabled: Boolean?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val headerImage: String?,
    val defaultTimezone: NepAccount.Timezone?,
    val timezones: List<NepAccount.Timezone>?,
    var url: String?
)
{
    companion object {
        @Throws(Exception::class)
        operator fun invoke(api: ApiOrganization, apiMembership: ApiMembership?):UiOrganizationModel {
            // logoUrl and url go through takeIf, so an empty string becomes null and consumers
            // need only a null check.
            return UiOrganizationModel(
                id = api.id,
                abilities = api.abilities?.map {
                    // A null abilities list stays null rather than becoming empty; roles and
                    // enabled timezones are handled the same way.
                    NepAccount.Ability(
                        name = it.name,
                        title = it.title
                    )
                },
                roles = api.roles?.map {
                    NepAccount.Role(
                        name = it.name,
                        title = it.title
                    )
                },
                name = api.name,
                state = api.state,
                logoUrl = api.logo?.takeIf { it.isNotEmpty() },
                managedPagesEnabled = api.managed_pages_enabled,
                membershipStatus = apiMembership?.let {
                    // A null membership leaves the status null, but a present membership whose
                    // status maps to null aborts the whole conversion with an exception naming the
                    // status and membership id.
                    OrganizationMembershipStatus(it.status)
                        ?: throw Exception("Unknown status: ${it.status} for membership with id: ${apiMembership.id}")
                },
                profileSharingEnabled = api.profile_sharing_enabled,
                primaryColor = api.primary_color,
                secondaryColor = api.secondary_color,
                headerImage = api.header_image,
                defaultTimezone = api.default_timezone?.let {
                    NepAccount.Timezone(
                        id = it.id,
                        title = it.title
                    )
                },
                timezones = api.enabled_timezones?.map {
                    NepAccount.Timezone(
                        id = it.id,
                        title = it.title
                    )
                },
                url = api.url?.takeIf { it.isNotEmpty() }
            )
        }
    }

}
