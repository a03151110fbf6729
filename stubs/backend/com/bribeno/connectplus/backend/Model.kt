// Stands in for the ConnectPlus REST backend: the records it keeps in memory.
// Seed them with StandInBackend.add(...); the server reads and changes the same objects.
package com.bribeno.connectplus.backend

import java.time.LocalDateTime
import java.util.UUID

internal fun newId(): String = UUID.randomUUID().toString()

/** A stored record; [id] is its id on the wire. */
interface Entity { val id: String }

/** A record that belongs to one organization. */
interface OrgScoped : Entity { val organizationId: String }

/** A role or an ability, e.g. `super-admin`, `union-admin`, `create-push-notification`, `view-visible-peer-profiles`. */
data class NameTitle(val name: String, val title: String = name)

data class Timezone(val id: String, val title: String = id)

/** Uploaded or seeded bytes, served at `files/{id}` without authentication. */
class StoredFile(val bytes: ByteArray, val mimeType: String = "image/jpeg", override val id: String = newId()) : Entity

/** A ConnectPlus account; [roles] are profile roles (`super-admin` sees every organization). */
class User(
    var firstName: String,
    var lastName: String,
    var email: String,
    var phoneNumber: String,
    var phoneNumberCountry: String = "US",
    var securityQuestion: String? = null,
    var securityAnswer: String? = null,
    var roles: List<NameTitle> = emptyList(),
    var deactivated: Boolean = false,
    var avatar: StoredFile? = null,
    var pushEnabled: Boolean = true,
    var pushDirect: Boolean = true,
    var pushCriticalIncident: Boolean = true,
    var pushCalendar: Boolean = true,
    override val id: String = newId(),
) : Entity {
    val fullName get() = "$firstName $lastName"
}

/** An organization; per-user abilities and roles are set with [grant]. */
class Organization(
    var name: String,
    var state: String? = null,
    var logo: String? = null,
    var headerImage: String? = null,
    var primaryColor: String? = null,
    var secondaryColor: String? = null,
    var url: String? = null,
    var managedPagesEnabled: Boolean = false,
    var profileSharingEnabled: Boolean = false,
    var defaultTimezone: Timezone? = null,
    var enabledTimezones: List<Timezone> = listOfNotNull(defaultTimezone),
    override val id: String = newId(),
) : Entity {
    /** User id → abilities / roles in this organization. */
    val abilities = mutableMapOf<String, List<NameTitle>>()
    val roles = mutableMapOf<String, List<NameTitle>>()

    fun grant(user: User, abilities: List<String> = emptyList(), roles: List<String> = emptyList()) = apply {
        this.abilities[user.id] = abilities.map { NameTitle(it) }
        this.roles[user.id] = roles.map { NameTitle(it) }
    }

    fun hasAbility(user: User, name: String) = abilities[user.id].orEmpty().any { it.name == name }
    fun hasRole(user: User, name: String) = roles[user.id].orEmpty().any { it.name == name }
}

class PhoneNumber(
    var phoneNumber: String,
    var phoneNumberCountry: String = "US",
    var type: String = "mobile",
    var receivesSms: Boolean = true,
    var isVisible: Boolean = true,
    override val id: String = newId(),
) : Entity

class Address(
    var type: String,
    var addressLine1: String,
    var addressLine2: String? = null,
    var city: String? = null,
    var region: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    override val id: String = newId(),
) : Entity

class EmergencyContact(
    var firstName: String,
    var lastName: String,
    var phoneNumber: String,
    var relationship: String,
    var phoneNumberCountry: String = "US",
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var region: String? = null,
    var postalCode: String? = null,
    var country: String? = null,
    override val id: String = newId(),
) : Entity

/** A member of an organization; [status] is `active`, `invited` or `requested`. [userId] links it to an account. */
class Membership(
    override val organizationId: String,
    var userId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var title: String? = null,
    var emailIsVisible: Boolean = true,
    var acceptsEmailCommunications: Boolean = true,
    var status: String = "active",
    var workStatus: String = "working",
    val phoneNumbers: MutableList<PhoneNumber> = mutableListOf(),
    val addresses: MutableList<Address> = mutableListOf(),
    val emergencyContacts: MutableList<EmergencyContact> = mutableListOf(),
    val groupIds: MutableSet<String> = mutableSetOf(),
    override val id: String = newId(),
) : OrgScoped {
    val fullName get() = listOfNotNull(firstName, lastName).joinToString(" ")
}

class Group(
    override val organizationId: String,
    var title: String,
    var description: String? = null,
    var type: String? = null,
    var selfAssignable: Boolean = false,
    var listInsideCalendarEvents: Boolean = true,
    override val id: String = newId(),
) : OrgScoped

/** A push notification; [type] is `direct`, `critical_incident` or `calendar`. Empty [groupIds] = the whole organization. */
class Notification(
    override val organizationId: String,
    var title: String,
    var message: String,
    var type: String = "direct",
    var action: String = "created",
    var createdAt: LocalDateTime = LocalDateTime.now(),
    var groupIds: Set<String> = emptySet(),
    var senderUserId: String? = null,
    override val id: String = newId(),
) : OrgScoped {
    /** Ids of users who have read it. */
    val readBy: MutableSet<String> = mutableSetOf()
}

class BlogCategory(override val organizationId: String, var title: String, var slug: String = title.lowercase().replace(' ', '-'), override val id: String = newId()) : OrgScoped

class BlogEntry(
    override val organizationId: String,
    var title: String,
    var body: String,
    var bodyShort: String? = null,
    var heroImage: String? = null,
    var heroImageWidth: Int? = null,
    var heroImageHeight: Int? = null,
    var publicationDate: LocalDateTime = LocalDateTime.now(),
    var categoryIds: List<String> = emptyList(),
    override val id: String = newId(),
) : OrgScoped

class CalendarEvent(
    override val organizationId: String,
    var title: String,
    var details: String,
    var startDate: LocalDateTime,
    var endDate: LocalDateTime,
    var timezone: String = "UTC",
    var allDay: Boolean = false,
    var location: String? = null,
    var membershipGroupId: String? = null,
    var sendNotification: Boolean = false,
    var webLink: String? = null,
    var featured: Boolean = false,
    var image: StoredFile? = null,
    var createdAt: LocalDateTime = LocalDateTime.now(),
    override val id: String = newId(),
) : OrgScoped

/** A documents folder; [parentId] null = top level. */
class Folder(
    override val organizationId: String,
    var title: String,
    var parentId: String? = null,
    var createdAt: LocalDateTime = LocalDateTime.now(),
    override val id: String = newId(),
) : OrgScoped

class Document(
    override val organizationId: String,
    var folderId: String,
    var title: String,
    var bytes: ByteArray = ByteArray(0),
    var mimeType: String = "application/pdf",
    var createdAt: LocalDateTime = LocalDateTime.now(),
    override val id: String = newId(),
) : OrgScoped

class ResourceCategory(override val organizationId: String, var slug: String, var title: String = slug, override val id: String = newId()) : OrgScoped

/** A resource; [type] is `Page` or `Link`. */
class Resource(
    override val organizationId: String,
    var type: String,
    var title: String,
    var categorySlug: String,
    var content: String? = null,
    var url: String? = null,
    var heroImage: String? = null,
    var icon: String? = null,
    var createdAt: LocalDateTime = LocalDateTime.now(),
    override val id: String = newId(),
) : OrgScoped

class ManagedPage(override val organizationId: String, var title: String, var content: String? = null, var icon: String? = null, override val id: String = newId()) : OrgScoped

/** A place the geocoding endpoint knows: found by words of [address], or as the nearest to a lat/lng. */
class Place(var address: String, var lat: Double, var lng: Double, override val id: String = newId()) : Entity

/** An SMS the backend "sent". */
data class Sms(val phoneNumber: String, val phoneNumberCountry: String, val code: String)

/** A login session: what `POST login/{authCodeId}` recorded with the token. */
data class Session(val token: String, val userId: String, val deviceName: String?, val deviceType: String?, val deviceToken: String?)

internal class AuthCode(val userId: String, val code: String, var used: Boolean = false, override val id: String = newId()) : Entity

internal class DownloadToken(val documentId: String, val expiresAt: Long, override val id: String = newId()) : Entity
