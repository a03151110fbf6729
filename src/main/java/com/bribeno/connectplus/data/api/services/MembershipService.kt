/*
 * Describes, for Retrofit, the HTTP calls on memberships and on the records held under one
 * membership: its groups, addresses, phone numbers and emergency contacts. Every sub-record call
 * puts the membership id in the path, and updates and deletes add the sub-record id. Creates POST
 * a body, updates PUT one, and deletes return only the base envelope. Membership and group lists
 * come back paged, while address, phone and emergency-contact lists come back whole. Every call
 * can carry an optional x-mock-response-name header, which Retrofit omits when the argument is
 * null.
 */
package com.bribeno.connectplus.data.api.services

import com.bribeno.connectplus.data.model.ApiBaseResponse
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.ApiPagedDataResponse
import com.bribeno.connectplus.data.model.request.PostMembershipAddressBody
import com.bribeno.connectplus.data.model.request.PostMembershipEmergencyContactBody
import com.bribeno.connectplus.data.model.request.PostMembershipPhoneNumberBody
import com.bribeno.connectplus.data.model.request.PutMembershipAddressBody
import com.bribeno.connectplus.data.model.request.PutMembershipBody
import com.bribeno.connectplus.data.model.request.PutMembershipEmergencyContactBody
import com.bribeno.connectplus.data.model.request.PutMembershipPhoneNumberBody
import com.bribeno.connectplus.data.model.response.ApiMembership
import com.bribeno.connectplus.data.model.response.ApiMembershipAddress
import com.bribeno.connectplus.data.model.response.ApiMembershipEmergencyContact
import com.bribeno.connectplus.data.model.response.ApiMembershipGroup
import com.bribeno.connectplus.data.model.response.ApiMembershipPhoneNumber
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime. Each suspend method returns the decoded body and
 * throws an HttpException for a non-2xx status, so callers must catch failures rather than inspect
 * a returned value.
 */
interface MembershipService {

    /**
     * All filters are optional because Retrofit drops any query parameter that is null. For
     * example, getMemberships(page = 2) sends only page=2.
     */
    @GET("memberships")
    @Headers("Accept: application/json")
    suspend fun getMemberships(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("in_group") groups: String? = null,
        @Query("filter") filter: String? = null,
        @Query("query") query: String? = null,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiPagedDataResponse<List<ApiMembership>>

    /**
     * Lists groups in general, not those of one membership. This overload and the next share a
     * name and are told apart by their first argument: a Boolean? here, a required String
     * membershipId there. A call with no positional arguments therefore resolves to this one.
     */
    @GET("groups")
    @Headers("Accept: application/json")
    suspend fun getMembershipGroups(
        @Query("self_assignable") selfAssignable: Boolean? = null,
        @Query("list_inside_calendar_events") listInsideCalendarEvents: Boolean? = null,
        @Query("query") query: String? = null,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiPagedDataResponse<List<ApiMembershipGroup>>

    /**
     * Returns the groups of one membership, paged. Retrofit URL-encodes membershipId into the
     * path, so it must be a bare id and not a path fragment.
     */
    @GET("memberships/{membershipId}/groups")
    @Headers("Accept: application/json")
    suspend fun getMembershipGroups(
        @Path("membershipId") membershipId: String,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiPagedDataResponse<List<ApiMembershipGroup>>

    /**
     * Takes no paging parameters and returns the whole list in a plain data envelope, unlike the
     * two paged lists above.
     */
    @GET("memberships/{membershipId}/addresses")
    @Headers("Accept: application/json")
    suspend fun getMembershipAddresses(
        @Path("membershipId") membershipId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<List<ApiMembershipAddress>>

    /**
     * Both ids go into the nested path. The reply carries only the base envelope, so there is no
     * updated record to read back.
     */
    @DELETE("memberships/{membershipId}/addresses/{addressId}")
    @Headers("Accept: application/json")
    suspend fun deleteMembershipAddress(
        @Path("membershipId") membershipId: String,
        @Path("addressId") addressId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiBaseResponse

    /**
     * Creates an address under the membership and returns the stored record. The POST body is a
     * different type from the one used by the PUT below.
     */
    @POST("memberships/{membershipId}/addresses")
    @Headers("Accept: application/json")
    suspend fun postMembershipAddress(
        @Path("membershipId") membershipId: String,
        @Body address: PostMembershipAddressBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipAddress>

    /**
     * Replaces one address, nested under its membership in the path. The updated record comes back
     * in the data envelope, so callers can swap in their copy without refetching.
     */
    @PUT("memberships/{membershipId}/addresses/{addressId}")
    @Headers("Accept: application/json")
    suspend fun putMembershipAddress(
        @Path("membershipId") membershipId: String,
        @Path("addressId") addressId: String,
        @Body address: PutMembershipAddressBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipAddress>

    /**
     * Phone numbers follow the same pattern as addresses: an unpaged list, then update, delete and
     * create, each keyed by membershipId in the path.
     */
    @GET("memberships/{membershipId}/phone-numbers")
    @Headers("Accept: application/json")
    suspend fun getMembershipPhoneNumbers(
        @Path("membershipId") membershipId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<List<ApiMembershipPhoneNumber>>

    /**
     * Returns the updated phone number in the data envelope. The PUT body type is separate from
     * the POST body type.
     */
    @PUT("memberships/{membershipId}/phone-numbers/{phoneNumberId}")
    @Headers("Accept: application/json")
    suspend fun putMembershipPhoneNumber(
        @Path("membershipId") membershipId: String,
        @Path("phoneNumberId") phoneNumberId: String,
        @Body body: PutMembershipPhoneNumberBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipPhoneNumber>

    /**
     * Only the base envelope comes back. A failed delete surfaces as a thrown HTTP error, not as a
     * returned value.
     */
    @DELETE("memberships/{membershipId}/phone-numbers/{phoneNumberId}")
    @Headers("Accept: application/json")
    suspend fun deleteMembershipPhoneNumber(
        @Path("membershipId") membershipId: String,
        @Path("phoneNumberId") phoneNumberId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiBaseResponse

    /**
     * Creates a phone number under the membership and returns the stored record.
     */
    @POST("memberships/{membershipId}/phone-numbers")
    @Headers("Accept: application/json")
    suspend fun postMembershipPhoneNumber(
        @Path("membershipId") membershipId: String,
        @Body body: PostMembershipPhoneNumberBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipPhoneNumber>

    /**
     * Emergency contacts repeat the same list, update, delete and create pattern, returning the
     * whole list unpaged.
     */
    @GET("memberships/{membershipId}/emergency-contacts")
    @Headers("Accept: application/json")
    suspend fun getMembershipEmergencyContacts(
        @Path("membershipId") membershipId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<List<ApiMembershipEmergencyContact>>

    /**
     * Both ids are placed into the path; the updated contact comes back in the data envelope.
     */
    @PUT("memberships/{membershipId}/emergency-contacts/{emergencyContactId}")
    @Headers("Accept: application/json")
    suspend fun putMembershipEmergencyContact(
        @Path("membershipId") membershipId: String,
        @Path("emergencyContactId") emergencyContactId: String,
        @Body body: PutMembershipEmergencyContactBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipEmergencyContact>

    /**
     * Returns only the base envelope, with no contact record.
     */
    @DELETE("memberships/{membershipId}/emergency-contacts/{emergencyContactId}")
    @Headers("Accept: application/json")
    suspend fun deleteMembershipEmergencyContact(
        @Path("membershipId") membershipId: String,
        @Path("emergencyContactId") emergencyContactId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiBaseResponse

    /**
     * Creates an emergency contact and returns the stored record.
     */
    @POST("memberships/{membershipId}/emergency-contacts")
    @Headers("Accept: application/json")
    suspend fun postMembershipEmergencyContact(
        @Path("membershipId") membershipId: String,
        @Body body: PostMembershipEmergencyContactBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembershipEmergencyContact>

    @GET("memberships/{membershipUuid}")
    @Headers("Accept: application/json")
    suspend fun getMembershipById(
        @Path("membershipUuid") membershipId: String,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembership>

    /**
     * Updates the membership itself and returns the updated record. The same membershipUuid
     * placeholder rule applies.
     */
    @PUT("memberships/{membershipUuid}")
    @Headers("Accept: application/json")
    suspend fun putMembership(
        @Path("membershipUuid") membershipId: String,
        @Body body: PutMembershipBody,
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<ApiMembership>

    /**
     * Takes no id because the me path segment scopes the request. The result comes back whole
     * rather than paged.
     */
    @GET("me/memberships")
    @Headers("Accept: application/json")
    suspend fun getMyMemberships(
        @Header("x-mock-response-name") mockHeader: String? = null
    ): ApiDataResponse<List<ApiMembership>>

}
