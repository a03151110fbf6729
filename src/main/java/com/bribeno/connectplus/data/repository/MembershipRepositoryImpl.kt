/*
 * Turns membership requests into calls on MembershipService, with one repository method for each
 * service endpoint. Every method runs its call inside managedExecution and passes a mock header
 * that MockHelper derives from the request object. Single-record and list endpoints return only
 * the response's data field. Paged endpoints return the whole ApiPagedDataResponse so callers keep
 * its paging fields, and their page numbers are shifted up by one before sending.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.MembershipService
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
import com.bribeno.connectplus.domain.repository.MembershipRepository

/**
 * The service is the only dependency and the class keeps no state of its own, so its methods can
 * be called in any order.
 */
class MembershipRepositoryImpl(private val api: MembershipService) : MembershipRepository {

    override suspend fun getMyMemberships(
        request: GetMyMembershipsRequest,
    ): List<ApiMembership> = managedExecution {
        // The response wrapper is dropped and only its data list goes back to the caller.
        api.getMyMemberships(mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun getGroups(
        request: GetGroupsRequest,
    ): ApiPagedDataResponse<List<ApiMembershipGroup>> = managedExecution {
        // Lists groups by query and the self-assignable flag rather than by one membership;
        // forCalendarEvents is passed to the service as listInsideCalendarEvents.
        api.getMembershipGroups(
            selfAssignable = request.selfAssignable,
            listInsideCalendarEvents = request.forCalendarEvents,
            query = request.query,
            page = request.page?.plus(1),
            perPage = request.perPage,
            mockHeader = MockHelper.getMockNameForRequest(request),
        )
    }

    override suspend fun getMembershipGroups(
        request: GetMembershipGroupsRequest,
    ): ApiPagedDataResponse<List<ApiMembershipGroup>> = managedExecution {
        // Calls the same service method name as getGroups, but scoped by membershipId, and shifts
        // the page up by one in the same way.
        api.getMembershipGroups(
            membershipId = request.membershipId,
            page = request.page?.plus(1),
            perPage = request.perPage,
            mockHeader = MockHelper.getMockNameForRequest(request),
        )
    }

    override suspend fun getMemberships(
        request: GetMembershipsRequest,
    ): ApiPagedDataResponse<List<ApiMembership>> = managedExecution {
        // The paged response is returned whole, not unwrapped, so callers can read its paging
        // fields.
        api.getMemberships(
            page = request.page?.plus(1),
            perPage = request.perPage,
            groups = request.groups?.joinToString(","),
            filter = request.filter,
            query = request.query,
            mockHeader = MockHelper.getMockNameForRequest(request),
        )
    }

    override suspend fun getMembershipById(
        request: GetMembershipByIdRequest,
    ): ApiMembership = managedExecution {
        api.getMembershipById(membershipId = request.membershipId, mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun updateMembership(
        request: PutMembershipRequest,
    ): ApiMembership = managedExecution {
        // The membership id comes from request.id and the changes from request.body; the caller
        // gets back the membership the service returns, not the request body.
        api.putMembership(membershipId = request.id, body = request.body, mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun getMembershipPhoneNumbers(
        request: GetMembershipPhoneNumbersRequest,
    ): List<ApiMembershipPhoneNumber> = managedExecution {
        api.getMembershipPhoneNumbers(membershipId = request.membershipId, mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun updateMembershipPhoneNumber(
        request: PutMembershipPhoneNumberRequest,
    ): ApiMembershipPhoneNumber = managedExecution {
        // Both ids are needed to locate the phone number to change; the result is the service's
        // updated record taken from the response data.
        api.putMembershipPhoneNumber(
            membershipId = request.membershipId,
            phoneNumberId = request.phoneNumberId,
            body = request.body,
            mockHeader = MockHelper.getMockNameForRequest(request),
        ).data
    }

    override suspend fun getMembershipAddresses(
        request: GetMembershipAddressesRequest,
    ): List<ApiMembershipAddress> = managedExecution {
        api.getMembershipAddresses(membershipId = request.membershipId, mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

    override suspend fun getMembershipEmergencyContacts(
        request: GetMembershipEmergencyContactsRequest,
    ): List<ApiMembershipEmergencyContact> = managedExecution {
        // Like addresses and phone numbers, emergency contacts are looked up only by membershipId,
        // and the call returns just the data list.
        api.getMembershipEmergencyContacts(membershipId = request.membershipId, mockHeader = MockHelper.getMockNameForRequest(request)).data
    }

}
