/*
 * Declares membership reads and updates: paged lists of all memberships, of groups and of a
 * membership's groups, plain lists of the user's own memberships and of a membership's addresses,
 * phone numbers and emergency contacts, and updates to a membership or a phone number. Each call
 * takes its own request type, and both update calls return the saved record.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.GetGroupsRequest
import com.bribeno.connectplus.data.model.request.GetMembershipAddressesRequest
import com.bribeno.connectplus.data.model.request.GetMembershipByIdRequest
import com.bribeno.connectplus.data.model.request.GetMembershipEmergencyContactsRequest
import com.bribeno.connectplus.data.model.request.GetMembershipGroupsRequest
import com.bribeno.connectplus.data.model.request.GetMembershipPhoneNumbersRequest
import com.bribeno.connectplus.data.model.request.GetMembershipsRequest
import com.bribeno.connectplus.data.model.request.GetMyMembershipsRequest
import com.bribeno.connectplus.data.model.request.PutMembershipPhoneNumberRequest
import com.bribeno.connectplus.data.model.request.PutMembershipRequest
import com.bribeno.connectplus.data.model.response.ApiMembership
import com.bribeno.connectplus.data.model.response.ApiMembershipAddress
import com.bribeno.connectplus.data.model.response.ApiMembershipEmergencyContact
import com.bribeno.connectplus.data.model.response.ApiMembershipGroup
import com.bribeno.connectplus.data.model.response.ApiMembershipPhoneNumber

interface MembershipRepository {
    suspend fun getMemberships(request: GetMembershipsRequest): ApiPagedDataResponse<List<ApiMembership>>
    /**
     * Returns a bare List, unlike getMemberships, which is paged.
     */
    suspend fun getMyMemberships(request: GetMyMembershipsRequest): List<ApiMembership>
    suspend fun getMembershipById(request: GetMembershipByIdRequest): ApiMembership
    /**
     * Returns the updated ApiMembership, so callers can replace any copy they hold with the
     * result.
     */
    suspend fun updateMembership(request: PutMembershipRequest): ApiMembership
    suspend fun getMembershipAddresses(request: GetMembershipAddressesRequest): List<ApiMembershipAddress>
    suspend fun getMembershipPhoneNumbers(request: GetMembershipPhoneNumbersRequest): List<ApiMembershipPhoneNumber>
    /**
     * Returns the updated ApiMembershipPhoneNumber rather than the whole phone-number list, so a
     * list shown elsewhere needs that single entry swapped in.
     */
    suspend fun updateMembershipPhoneNumber(request: PutMembershipPhoneNumberRequest): ApiMembershipPhoneNumber
    suspend fun getMembershipEmergencyContacts(request: GetMembershipEmergencyContactsRequest): List<ApiMembershipEmergencyContact>
    /**
     * getGroups and getMembershipGroups both return paged ApiMembershipGroup data and differ only
     * in their request type.
     */
    suspend fun getGroups(request: GetGroupsRequest): ApiPagedDataResponse<List<ApiMembershipGroup>>
    suspend fun getMembershipGroups(request: GetMembershipGroupsRequest): ApiPagedDataResponse<List<ApiMembershipGroup>>
}
