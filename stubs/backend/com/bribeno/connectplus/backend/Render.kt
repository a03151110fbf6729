// Stands in for the ConnectPlus REST backend: renders its records with exactly the keys of the app's
// response models (src/main/java/com/bribeno/connectplus/data/model/response/*.kt). Nullable keys are always present.
package com.bribeno.connectplus.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

private val API_DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

/** The one date-time form on the wire, e.g. `2025-01-31T14:00:00`. */
internal fun LocalDateTime.api(): String = format(API_DATE_TIME)

/** Reads `2025-01-31T14:00:00`, `2025-01-31 14:00:00`, an ISO date-time with offset, or `2025-01-31` (at [endOfDay] or start). */
internal fun parseDateTime(text: String, endOfDay: Boolean = false): LocalDateTime? {
    val t = text.trim()
    return runCatching { LocalDateTime.parse(t.replace(' ', 'T')) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(t.replace(' ', 'T')).toLocalDateTime() }.getOrNull()
        ?: runCatching { LocalDate.parse(t.take(10)).let { if (endOfDay) it.atTime(23, 59, 59) else it.atStartOfDay() } }.getOrNull()
}

private fun list(items: List<JsonElement>) = JsonArray(items)

private fun nameTitles(items: List<NameTitle>?) = items?.let { l -> list(l.map { buildJsonObject { put("name", it.name); put("title", it.title) } }) } ?: JsonNull

private fun timezone(tz: Timezone) = buildJsonObject { put("id", tz.id); put("title", tz.title) }

private fun JsonObjectBuilder.putNullable(key: String, value: JsonElement?) = put(key, value ?: JsonNull)

internal fun StandInBackend.fileUrl(file: StoredFile, size: String? = null) = "${url}files/${file.id}" + (size?.let { "?size=$it" } ?: "")

/** ApiUserProfile. */
internal fun StandInBackend.profile(u: User) = buildJsonObject {
    put("id", u.id)
    putNullable("avatar", u.avatar?.let { a -> buildJsonObject { put("small", fileUrl(a, "small")); put("large", fileUrl(a, "large")) } })
    put("first_name", u.firstName)
    put("last_name", u.lastName)
    put("full_name", u.fullName)
    put("email", u.email)
    put("phone_number", u.phoneNumber)
    put("phone_number_country", u.phoneNumberCountry)
    put("roles", nameTitles(u.roles))
}

/** ApiPushNotificationsSettings. */
internal fun settings(u: User) = buildJsonObject {
    putJsonObject("push_notifications") {
        put("enabled", u.pushEnabled)
        putJsonObject("types") {
            put("direct", u.pushDirect)
            put("critical_incident", u.pushCriticalIncident)
            put("calendar", u.pushCalendar)
        }
    }
}

/** ApiOrganization, with [u]'s abilities and roles there. */
internal fun organization(o: Organization, u: User) = buildJsonObject {
    put("id", o.id)
    put("abilities", nameTitles(o.abilities[u.id].orEmpty()))
    put("roles", nameTitles(o.roles[u.id].orEmpty()))
    putNullable("default_timezone", o.defaultTimezone?.let(::timezone))
    put("enabled_timezones", list(o.enabledTimezones.map(::timezone)))
    put("header_image", o.headerImage)
    put("logo", o.logo)
    put("managed_pages_enabled", o.managedPagesEnabled)
    put("profile_sharing_enabled", o.profileSharingEnabled)
    put("name", o.name)
    put("primary_color", o.primaryColor)
    put("secondary_color", o.secondaryColor)
    put("state", o.state)
    put("url", o.url)
}

/** ApiMembershipPhoneNumber. */
internal fun phoneNumber(p: PhoneNumber) = buildJsonObject {
    put("id", p.id)
    put("is_visible", p.isVisible)
    put("phone_number", p.phoneNumber)
    put("phone_number_country", p.phoneNumberCountry)
    put("receives_sms", p.receivesSms)
    put("type", p.type)
}

/** ApiMembership; names and avatar come from the linked account when the membership has none. */
internal fun StandInBackend.membership(m: Membership) = buildJsonObject {
    val user = m.userId?.let { byId<User>(it) }
    val first = m.firstName ?: user?.firstName
    val last = m.lastName ?: user?.lastName
    put("id", m.id)
    put("organization_id", m.organizationId)
    put("small_avatar_url", user?.avatar?.let { fileUrl(it, "small") })
    put("large_avatar_url", user?.avatar?.let { fileUrl(it, "large") })
    put("first_name", first)
    put("last_name", last)
    put("full_name", listOfNotNull(first, last).joinToString(" ").ifEmpty { null })
    put("title", m.title)
    put("email", m.email ?: user?.email)
    put("email_is_visible", m.emailIsVisible)
    put("status", m.status)
    put("work_status", m.workStatus)
    putNullable("latest_visible_phone_number", m.phoneNumbers.lastOrNull { it.isVisible }?.let(::phoneNumber))
}

/** ApiMembershipAddress. */
internal fun address(a: Address) = buildJsonObject {
    put("id", a.id)
    put("type", a.type)
    put("address_line_1", a.addressLine1)
    put("address_line_2", a.addressLine2)
    put("city", a.city)
    put("country", a.country)
    put("postal_code", a.postalCode)
    put("region", a.region)
}

/** ApiMembershipEmergencyContact. */
internal fun emergencyContact(e: EmergencyContact) = buildJsonObject {
    put("id", e.id)
    put("first_name", e.firstName)
    put("last_name", e.lastName)
    put("phone_number", e.phoneNumber)
    put("phone_number_country", e.phoneNumberCountry)
    put("relationship", e.relationship)
    put("address_line_1", e.addressLine1)
    put("address_line_2", e.addressLine2)
    put("city", e.city)
    put("country", e.country)
    put("postal_code", e.postalCode)
    put("region", e.region)
}

/** ApiMembershipGroup. */
internal fun group(g: Group) = buildJsonObject {
    put("id", g.id)
    put("description", g.description)
    put("self_assignable", g.selfAssignable)
    put("title", g.title)
    put("type", g.type)
}

/** ApiNotification, `read` as seen by [u]. */
internal fun notification(n: Notification, u: User) = buildJsonObject {
    put("id", n.id)
    put("created_at", n.createdAt.api())
    put("message", n.message)
    put("read", u.id in n.readBy)
    put("title", n.title)
    put("type", n.type)
    put("action", n.action)
}

/** ApiBlogCategory. */
internal fun blogCategory(c: BlogCategory) = buildJsonObject { put("id", c.id); put("title", c.title); put("slug", c.slug) }

/** ApiBlogEntry, its categories wrapped as `{data: [...]}`. */
internal fun StandInBackend.blogEntry(e: BlogEntry) = buildJsonObject {
    put("id", e.id)
    put("body", e.body)
    put("body_short", e.bodyShort)
    put("hero_image", e.heroImage)
    putNullable("hero_image_size", if (e.heroImageWidth != null && e.heroImageHeight != null) buildJsonObject {
        put("width", e.heroImageWidth); put("height", e.heroImageHeight)
    } else null)
    put("title", e.title)
    put("publication_date", e.publicationDate.api())
    putJsonObject("categories") { put("data", list(e.categoryIds.mapNotNull { byId<BlogCategory>(it) }.map(::blogCategory))) }
}

/** ApiCalendarEvent. */
internal fun StandInBackend.calendarEvent(e: CalendarEvent) = buildJsonObject {
    put("id", e.id)
    put("title", e.title)
    put("details", e.details)
    put("web_link", e.webLink)
    put("start_date", e.startDate.api())
    put("end_date", e.endDate.api())
    put("timezone", e.timezone)
    put("all_day", e.allDay)
    put("location", e.location)
    put("send_notification", e.sendNotification)
    putNullable("image", e.image?.let { buildJsonObject { put("id", it.id); put("url", fileUrl(it)) } })
    put("membership_group_id", e.membershipGroupId)
}

/** ApiDocumentsFolder. */
internal fun StandInBackend.folder(f: Folder) = buildJsonObject {
    put("id", f.id)
    put("title", f.title)
    put("document_count", items.filterIsInstance<Document>().count { it.folderId == f.id })
    put("folder_count", items.filterIsInstance<Folder>().count { it.parentId == f.id })
}

/** ApiDocumentsItem of a folder or a document. */
internal fun StandInBackend.folderItem(item: OrgScoped): JsonObject = when (item) {
    is Folder -> buildJsonObject {
        put("_type", "Folder")
        folder(item).forEach { (k, v) -> put(k, v) }
        put("mime_type", null as String?)
        put("size", null as Long?)
    }
    is Document -> buildJsonObject {
        put("_type", "Document")
        put("id", item.id)
        put("title", item.title)
        put("document_count", null as Int?)
        put("folder_count", null as Int?)
        put("mime_type", item.mimeType)
        put("size", item.bytes.size.toLong())
    }
    else -> error("not a folder item: $item")
}

/** ApiDocumentsDocument with a download link valid until [expiresAt] (epoch seconds). */
internal fun document(d: Document, link: String, expiresAt: Long) = buildJsonObject {
    put("id", d.id)
    put("title", d.title)
    put("mime_type", d.mimeType)
    put("size", d.bytes.size.toLong())
    put("download_link", link)
    put("link_expiration", expiresAt)
}

/** ApiResourceCategory. */
internal fun resourceCategory(c: ResourceCategory?, slug: String) = buildJsonObject { put("title", c?.title); put("slug", slug) }

/** ApiResource. */
internal fun StandInBackend.resource(r: Resource) = buildJsonObject {
    put("_type", r.type)
    put("id", r.id)
    put("title", r.title)
    put("hero_image", r.heroImage)
    put("url", r.url)
    put("content", r.content)
    put("icon", r.icon)
    put("category", resourceCategory(items.filterIsInstance<ResourceCategory>().firstOrNull { it.organizationId == r.organizationId && it.slug == r.categorySlug }, r.categorySlug))
}

/** ApiManagedPage. */
internal fun managedPage(p: ManagedPage) = buildJsonObject { put("id", p.id); put("title", p.title); put("content", p.content); put("icon", p.icon) }
