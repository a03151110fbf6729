// Stands in for the ConnectPlus REST backend: every endpoint the app calls (src/main/java/com/bribeno/connectplus/data/api/services/),
// answered from and applied to the records the StandInBackend keeps; plus the Google geocoding request
// (`GET /maps/api/geocode/json?address=…|latlng=lat,lng`) of the google-maps-services client.
package com.bribeno.connectplus.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.time.LocalDateTime
import java.time.ZoneOffset

internal fun StandInBackend.route(c: Call): MockResponse = when {
    // Outside the API: geocoding, stored files, document downloads (no token)
    c.match("GET", "maps/api/geocode/json") -> geocode(c)
    c.match("GET", "files/{id}") -> byId<StoredFile>(c.param("id"))?.let(::file) ?: notFound("File")
    c.match("GET", "files/download/{token}") -> download(c)

    // Auth
    c.match("POST", "login") -> login(c)
    c.match("POST", "register") -> register(c)
    c.match("POST", "login/{authCodeId}") -> loginWithCode(c)
    c.match("GET", "security-questions") -> data(JsonArray(securityQuestions.map { q -> buildJsonObject { put("question", q) } }))
    c.match("POST", "logout") -> { c.user; revokeToken(c.token); success() }

    // The account
    c.match("GET", "profile") -> data(profile(c.user))
    c.match("PUT", "profile") -> updateProfile(c)
    c.match("POST", "profile/avatar") -> {
        val file = c.files["file"] ?: invalid(mapOf("file" to "The file field is required."))
        c.user.avatar?.let { items.remove(it) }
        c.user.avatar = add(file)
        data(profile(c.user))
    }
    c.match("DELETE", "profile/avatar") -> { c.user.avatar?.let { items.remove(it) }; c.user.avatar = null; data(profile(c.user)) }
    c.match("GET", "me/settings") -> data(settings(c.user))
    c.match("PUT", "me/settings") -> updateSettings(c)
    c.match("POST", "me/settings/deactivate-account") -> {
        val user = c.user
        user.deactivated = true
        sessions.values.removeAll { it.userId == user.id }
        success()
    }
    c.match("GET", "me/organizations") ->
        data(JsonArray(items.filterIsInstance<Organization>().filter { c.isSuperAdmin || c.myMembership(it) != null }.map { organization(it, c.user) }))
    c.match("GET", "me/memberships") ->
        data(JsonArray(items.filterIsInstance<Membership>().filter { it.userId == c.user.id }.map { membership(it) }))

    // Members and groups
    c.match("GET", "memberships") -> {
        val groups = c.listQuery("in_group")
        val query = c.query("query")
        paged(c, inOrg<Membership>(c.org)
            .filter { m -> groups == null || groups.any { it in m.groupIds } }
            .filter { m -> query == null || listOfNotNull(membershipName(m), m.email).any { it.contains(query, true) } }
            .sortedBy { membershipName(it).lowercase() }) { membership(it) }
    }
    c.match("GET", "memberships/{id}") -> data(membership(membershipIn(c)))
    c.match("PUT", "memberships/{id}") -> updateMembership(c)
    c.match("GET", "memberships/{id}/phone-numbers") -> data(JsonArray(membershipIn(c).phoneNumbers.map(::phoneNumber)))
    c.match("PUT", "memberships/{id}/phone-numbers/{phoneId}") -> updatePhoneNumber(c)
    c.match("GET", "memberships/{id}/addresses") -> data(JsonArray(membershipIn(c).addresses.map(::address)))
    c.match("GET", "memberships/{id}/emergency-contacts") -> data(JsonArray(membershipIn(c).emergencyContacts.map(::emergencyContact)))
    c.match("GET", "memberships/{id}/groups") -> {
        val m = membershipIn(c)
        paged(c, inOrg<Group>(c.org).filter { it.id in m.groupIds }.sortedBy { it.title.lowercase() }, ::group)
    }
    c.match("GET", "groups") -> {
        val selfAssignable = c.boolQuery("self_assignable")
        val forEvents = c.boolQuery("list_inside_calendar_events")
        val query = c.query("query")
        paged(c, inOrg<Group>(c.org)
            .filter { selfAssignable == null || it.selfAssignable == selfAssignable }
            .filter { forEvents == null || it.listInsideCalendarEvents == forEvents }
            .filter { query == null || it.title.contains(query, true) }
            .sortedBy { it.title.lowercase() }, ::group)
    }

    // Notifications
    c.match("GET", "push-notifications") -> {
        val type = when (val category = c.query("category")) { null -> null; "latest_activities" -> "calendar"; else -> category }
        paged(c, visibleNotifications(c).filter { type == null || it.type == type }.sortedByDescending { it.createdAt }) { notification(it, c.user) }
    }
    c.match("PUT", "push-notifications/mark-as-read") -> {
        val ids = c.strings("ids") ?: listOfNotNull(c.str("notification_id", "notificationId", "id"))
        if (ids.isEmpty()) invalid(mapOf("notification_id" to "The notification id field is required."))
        val visible = visibleNotifications(c)
        ids.forEach { id -> (visible.firstOrNull { it.id == id } ?: notFound("Notification")).readBy.add(c.user.id) }
        success()
    }
    c.match("GET", "push-notifications/{id}") ->
        data(notification(visibleNotifications(c).firstOrNull { it.id == c.param("id") } ?: notFound("Notification"), c.user))
    c.match("POST", "push-notifications") -> postNotification(c)

    // Blog
    c.match("GET", "blog/categories") -> data(JsonArray(inOrg<BlogCategory>(c.org).sortedBy { it.title.lowercase() }.map(::blogCategory)))
    c.match("GET", "blog/entries") -> {
        val categories = c.listQuery("categories")
        val title = c.query("title")
        paged(c, inOrg<BlogEntry>(c.org)
            .filter { e -> categories == null || e.categoryIds.any { it in categories } }
            .filter { title == null || it.title.contains(title, true) }
            .sortedByDescending { it.publicationDate }) { blogEntry(it) }
    }
    c.match("GET", "blog/entries/{id}") -> data(blogEntry(inOrg<BlogEntry>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Blog entry")))

    // Calendar
    c.match("GET", "calendar-events") -> {
        val start = c.query("start")?.let { parseDateTime(it) }
        val end = c.query("end")?.let { parseDateTime(it, endOfDay = true) }
        val events = inOrg<CalendarEvent>(c.org)
            .filter { (start == null || !it.endDate.isBefore(start)) && (end == null || !it.startDate.isAfter(end)) }
            // featured: the upcoming featured events (the dashboard asks without dates)
            .filter { c.boolQuery("featured") != true || (it.featured && !it.endDate.isBefore(LocalDateTime.now())) }
        paged(c, when (c.query("order_by")) {
            "end_date" -> events.sortedBy { it.endDate }
            "title" -> events.sortedBy { it.title.lowercase() }
            "location" -> events.sortedBy { it.location.orEmpty().lowercase() }
            "created_at" -> events.sortedBy { it.createdAt }
            else -> events.sortedBy { it.startDate }
        }) { calendarEvent(it) }
    }
    c.match("GET", "calendar-events/{id}") -> data(calendarEvent(eventIn(c)))
    c.match("POST", "calendar-events") -> saveEvent(c, null)
    c.match("POST", "calendar-events/{id}") || c.match("PUT", "calendar-events/{id}") -> saveEvent(c, eventIn(c))
    c.match("DELETE", "calendar-events/{id}") -> {
        val event = eventIn(c)
        requireAdmin(c)
        items.remove(event)
        if (event.sendNotification) eventNotification(event, "deleted")
        success()
    }

    // Documents
    c.match("GET", "documents/folders") -> paged(c, inOrg<Folder>(c.org).filter { it.parentId == null }.sortedBy { it.title.lowercase() }) { folder(it) }
    c.match("GET", "documents/folders/{id}") -> data(folder(folderIn(c)))
    c.match("GET", "documents/folders/{id}/contents") -> {
        val folder = folderIn(c)
        val title = c.query("title")
        val contents: List<OrgScoped> = inOrg<Folder>(c.org).filter { it.parentId == folder.id } + inOrg<Document>(c.org).filter { it.folderId == folder.id }
        val matching = contents.filter { title == null || itemTitle(it).contains(title, true) }
        val sorted = if (c.query("sort_by") == "created_at") matching.sortedBy(::itemCreatedAt) else matching.sortedBy { itemTitle(it).lowercase() }
        paged(c, if (c.query("sort_direction").equals("desc", true)) sorted.reversed() else sorted) { folderItem(it) }
    }
    c.match("GET", "documents/{id}") -> {
        val document = documentIn(c)
        val link = add(DownloadToken(document.id, LocalDateTime.now().plusHours(1).toEpochSecond(ZoneOffset.UTC)))
        data(document(document, "${url}files/download/${link.id}", link.expiresAt))
    }
    c.match("DELETE", "documents/{id}") -> {
        // also an event's uploaded image, which the app deletes by its id when the image is removed
        val event = inOrg<CalendarEvent>(c.org).firstOrNull { it.image?.id == c.param("id") }
        val document = if (event == null) documentIn(c) else event.image!!
        requireAdmin(c)
        items.remove(document)
        event?.image = null
        success()
    }

    // Resources
    c.match("GET", "resources") -> {
        val categories = c.listQuery("categories")
        val title = c.query("title")
        val matching = inOrg<Resource>(c.org)
            .filter { categories == null || it.categorySlug in categories }
            .filter { title == null || it.title.contains(title, true) }
        val sorted = if (c.query("sort_by") == "title") matching.sortedBy { it.title.lowercase() } else matching.sortedBy { it.createdAt }
        val descending = c.query("sort_direction")?.equals("desc", true) ?: (c.query("sort_by") != "title")
        paged(c, if (descending) sorted.reversed() else sorted) { resource(it) }
    }
    c.match("GET", "resources/categories") -> data(JsonArray(inOrg<ResourceCategory>(c.org).map { resourceCategory(it, it.slug) }))
    c.match("GET", "resources/pages/{id}") -> data(resource(resourceIn(c, "Page")))
    c.match("GET", "resources/links/{id}") -> data(resource(resourceIn(c, "Link")))

    // Managed pages
    c.match("GET", "managed-pages") -> paged(c, inOrg<ManagedPage>(c.org), ::managedPage)
    c.match("GET", "managed-pages/{id}") -> data(managedPage(inOrg<ManagedPage>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Page")))

    else -> notFound("Endpoint ${c.method} /${c.segments.joinToString("/")}")
}

// ── Auth ──────────────────────────────────────────────────────────────────────────────────────────

private fun StandInBackend.authCodeSent(user: User): MockResponse {
    val authCode = add(AuthCode(user.id, sendSms(user)))
    return ok(buildJsonObject {
        put("status", "sms_confirmation_required")
        put("message", "We sent a confirmation code to your phone.")
        put("auth_code_id", authCode.id)
    })
}

private fun StandInBackend.login(c: Call): MockResponse {
    val phone = c.str("phone_number") ?: invalid(mapOf("phone_number" to "The phone number field is required."))
    val user = items.filterIsInstance<User>().firstOrNull { samePhone(it.phoneNumber, phone) }
        ?: throw ApiError(404, "no_user_by_phone_number", "There is no account with this phone number.")
    if (user.deactivated) throw ApiError(403, "deactivated_account", "This account has been deactivated.")
    return authCodeSent(user)
}

private fun StandInBackend.register(c: Call): MockResponse {
    val security = c.body["security"] as? JsonObject
    fun sec(key: String) = (security?.get(key) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }
    val errors = mutableMapOf<String, String>()
    listOf("first_name", "last_name", "email", "phone_number", "phone_number_country").forEach {
        if (c.str(it).isNullOrBlank()) errors[it] = "The ${it.replace('_', ' ')} field is required."
    }
    if (c.str("email")?.contains('@') == false) errors["email"] = "The email must be a valid email address."
    if (c.bool("accept_terms") != true) errors["accept_terms"] = "The terms must be accepted."
    if (sec("question") == null) errors["security.question"] = "The security question field is required."
    if (sec("answer") == null) errors["security.answer"] = "The security answer field is required."
    val phone = c.str("phone_number").orEmpty()
    if (phone.isNotBlank() && items.filterIsInstance<User>().any { samePhone(it.phoneNumber, phone) }) errors["phone_number"] = "The phone number has already been taken."
    val email = c.str("email").orEmpty()
    if (email.isNotBlank() && items.filterIsInstance<User>().any { it.email.equals(email.trim(), ignoreCase = true) }) errors["email"] = "The email has already been taken."
    if (errors.isNotEmpty()) invalid(errors)
    val user = add(User(c.str("first_name")!!, c.str("last_name")!!, c.str("email")!!, phone, c.str("phone_number_country")!!, sec("question"), sec("answer")))
    return authCodeSent(user)
}

private fun StandInBackend.loginWithCode(c: Call): MockResponse {
    val authCode = byId<AuthCode>(c.param("authCodeId")) ?: notFound("Auth code")
    if (authCode.used || c.str("auth_code", "code") != authCode.code)
        throw ApiError(422, "invalid_auth_code", "The code is invalid or has expired.", mapOf("auth_code" to listOf("The code is invalid.")))
    val user = byId<User>(authCode.userId) ?: notFound("User")
    if (user.deactivated) throw ApiError(403, "deactivated_account", "This account has been deactivated.")
    authCode.used = true
    val token = randomToken()
    sessions[token] = Session(token, user.id, c.str("device_name"), c.str("device_type"), c.str("device_token"))
    return ok(buildJsonObject { put("status", "success"); put("token", token) })
}

// ── The account ───────────────────────────────────────────────────────────────────────────────────

private fun StandInBackend.updateProfile(c: Call): MockResponse {
    val errors = listOf("first_name", "last_name", "email").filter { c.has(it) && c.str(it).isNullOrBlank() }
    if (errors.isNotEmpty()) invalid(errors.associateWith { "The ${it.replace('_', ' ')} field is required." })
    val user = c.user
    c.str("first_name")?.let { user.firstName = it }
    c.str("last_name")?.let { user.lastName = it }
    c.str("email")?.let { user.email = it }
    c.str("phone_number")?.let { user.phoneNumber = it }
    c.str("phone_number_country")?.let { user.phoneNumberCountry = it }
    if (c.bool("update_security_question") == true) {
        user.securityQuestion = c.str("security_question")
        user.securityAnswer = c.str("security_answer")
    }
    return data(profile(user))
}

private fun updateSettings(c: Call): MockResponse {
    val push = c.body["push_notifications"] as? JsonObject
    val types = push?.get("types") as? JsonObject
    fun flag(o: JsonObject?, key: String) = (o?.get(key) as? JsonPrimitive)?.booleanOrNull
    val user = c.user
    flag(push, "enabled")?.let { user.pushEnabled = it }
    flag(types, "direct")?.let { user.pushDirect = it }
    flag(types, "critical_incident")?.let { user.pushCriticalIncident = it }
    flag(types, "calendar")?.let { user.pushCalendar = it }
    return data(settings(user))
}

// ── Members ───────────────────────────────────────────────────────────────────────────────────────

private fun StandInBackend.membershipName(m: Membership) =
    m.fullName.ifEmpty { m.userId?.let { byId<User>(it) }?.fullName.orEmpty() }

private fun StandInBackend.membershipIn(c: Call) =
    inOrg<Membership>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Membership")

private fun StandInBackend.requireAdmin(c: Call) {
    if (!c.isSuperAdmin && !c.org.hasRole(c.user, "union-admin")) throw ApiError(403, "forbidden", "This action is unauthorized.")
}

private fun StandInBackend.requireSelfOrAdmin(c: Call, m: Membership) {
    if (m.userId != c.user.id) requireAdmin(c)
}

private fun StandInBackend.updateMembership(c: Call): MockResponse {
    val m = membershipIn(c)
    requireSelfOrAdmin(c, m)
    c.str("first_name", "firstName")?.let { m.firstName = it }
    c.str("last_name", "lastName")?.let { m.lastName = it }
    c.str("email")?.let { m.email = it }
    c.bool("email_is_visible", "emailIsVisible")?.let { m.emailIsVisible = it }
    c.bool("accepts_email_communications", "acceptsEmailCommunications")?.let { m.acceptsEmailCommunications = it }
    return data(membership(m))
}

private fun StandInBackend.updatePhoneNumber(c: Call): MockResponse {
    val m = membershipIn(c)
    requireSelfOrAdmin(c, m)
    val p = m.phoneNumbers.firstOrNull { it.id == c.param("phoneId") } ?: notFound("Phone number")
    if (c.has("phone_number") && c.str("phone_number").isNullOrBlank()) invalid(mapOf("phone_number" to "The phone number field is required."))
    c.str("phone_number")?.let { p.phoneNumber = it }
    c.str("phone_number_country")?.let { p.phoneNumberCountry = it }
    c.bool("recieves_sms", "receives_sms")?.let { p.receivesSms = it }
    c.str("type")?.let { p.type = it }
    c.bool("is_visible")?.let { p.isVisible = it }
    return data(phoneNumber(p))
}

// ── Notifications ─────────────────────────────────────────────────────────────────────────────────

/** The organization's notifications meant for the user: to everyone, to one of their groups, or sent by them. */
private fun StandInBackend.visibleNotifications(c: Call): List<Notification> {
    val myGroups = c.myMembership(c.org)?.groupIds.orEmpty()
    return inOrg<Notification>(c.org).filter { n ->
        c.isSuperAdmin || n.groupIds.isEmpty() || n.senderUserId == c.user.id || n.groupIds.any { it in myGroups }
    }
}

private fun StandInBackend.postNotification(c: Call): MockResponse {
    if (!c.isSuperAdmin && !c.org.hasAbility(c.user, "create-push-notification")) throw ApiError(403, "forbidden", "This action is unauthorized.")
    val groupIds = c.strings("membership_groups_ids").orEmpty()
    val errors = mutableMapOf<String, String>()
    if (c.str("title").isNullOrBlank()) errors["title"] = "The title field is required."
    if (c.str("message").isNullOrBlank()) errors["message"] = "The message field is required."
    val groups = inOrg<Group>(c.org).map { it.id }
    if (groupIds.any { it !in groups }) errors["membership_groups_ids"] = "The selected membership groups are invalid."
    if (errors.isNotEmpty()) invalid(errors)
    val type = if (c.bool("is_critical_incident") == true) "critical_incident" else "direct"
    val n = add(Notification(c.org.id, c.str("title")!!, c.str("message")!!, type, groupIds = groupIds.toSet(), senderUserId = c.user.id))
    return data(notification(n, c.user))
}

// ── Calendar ──────────────────────────────────────────────────────────────────────────────────────

private fun StandInBackend.eventIn(c: Call) = inOrg<CalendarEvent>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Event")

private fun StandInBackend.eventNotification(e: CalendarEvent, action: String) {
    val message = if (action == "deleted") "The event \"${e.title}\" was cancelled." else "New event: ${e.title}"
    add(Notification(e.organizationId, e.title, message, "calendar", action, groupIds = setOfNotNull(e.membershipGroupId)))
}

/** Creates ([existing] null) or updates an event from the multipart form (fields as `PostCalendarEventBody`, file part `image`). */
private fun StandInBackend.saveEvent(c: Call, existing: CalendarEvent?): MockResponse {
    requireAdmin(c)
    val errors = mutableMapOf<String, String>()
    fun text(key: String) = c.str(key)?.takeIf { it.isNotBlank() }
    fun date(key: String) = text(key)?.let { parseDateTime(it) ?: null.also { errors[key] = "The $key is not a valid date." } }
    if (existing == null) listOf("title", "details", "start_date", "end_date").filter { text(it) == null }
        .forEach { errors[it] = "The ${it.replace('_', ' ')} field is required." }
    val start = date("start_date") ?: existing?.startDate
    val end = date("end_date") ?: existing?.endDate
    if (start != null && end != null && end.isBefore(start)) errors["end_date"] = "The end date must be after the start date."
    val groupId = text("membership_group_id")
    if (groupId != null && inOrg<Group>(c.org).none { it.id == groupId }) errors["membership_group_id"] = "The selected group is invalid."
    if (errors.isNotEmpty()) invalid(errors)

    val event = existing ?: CalendarEvent(c.org.id, text("title")!!, text("details")!!, start!!, end!!,
        timezone = c.org.defaultTimezone?.id ?: "UTC")
    text("title")?.let { event.title = it }
    text("details")?.let { event.details = it }
    event.startDate = start!!
    event.endDate = end!!
    text("timezone")?.let { event.timezone = it }
    c.bool("all_day")?.let { event.allDay = it }
    if (c.has("location")) event.location = text("location")
    if (c.has("membership_group_id")) event.membershipGroupId = groupId
    c.bool("send_notification")?.let { event.sendNotification = it }
    if (c.has("web_link")) event.webLink = text("web_link")
    c.files["image"]?.let { image -> event.image?.let { items.remove(it) }; event.image = add(image) }
    if (existing == null) {
        add(event)
        if (event.sendNotification) eventNotification(event, "created")
    }
    return data(calendarEvent(event))
}

// ── Documents and resources ───────────────────────────────────────────────────────────────────────

private fun StandInBackend.folderIn(c: Call) = inOrg<Folder>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Folder")

private fun StandInBackend.documentIn(c: Call) = inOrg<Document>(c.org).firstOrNull { it.id == c.param("id") } ?: notFound("Document")

private fun itemTitle(item: OrgScoped) = (item as? Folder)?.title ?: (item as Document).title

private fun itemCreatedAt(item: OrgScoped) = (item as? Folder)?.createdAt ?: (item as Document).createdAt

private fun StandInBackend.resourceIn(c: Call, type: String) =
    inOrg<Resource>(c.org).firstOrNull { it.id == c.param("id") && it.type == type } ?: notFound("Resource")

private fun file(f: StoredFile): MockResponse =
    MockResponse().setHeader("Content-Type", f.mimeType).setBody(Buffer().write(f.bytes))

private fun StandInBackend.download(c: Call): MockResponse {
    val link = byId<DownloadToken>(c.param("token"))
        ?.takeIf { it.expiresAt >= LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) }
        ?: throw ApiError(404, "link_expired", "This download link has expired.")
    val document = byId<Document>(link.documentId) ?: notFound("Document")
    return MockResponse().setHeader("Content-Type", document.mimeType)
        .setHeader("Content-Disposition", "attachment; filename=\"${document.title}\"")
        .setBody(Buffer().write(document.bytes))
}

// ── Geocoding ─────────────────────────────────────────────────────────────────────────────────────

/** Google's geocoding answer: `address` matches places containing all its words; `latlng` gives the nearest place. */
private fun StandInBackend.geocode(c: Call): MockResponse {
    // Google's geocoding service rejects requests without a key with REQUEST_DENIED. This stub
    // never reads a key parameter.
    val places = items.filterIsInstance<Place>()
    val latLng = c.query("latlng")?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
    val address = c.query("address")
    val found = when {
        // Only the single nearest place is returned, judged by squared differences in degrees.
        // Google's reverse geocoding can return several results.
        latLng != null -> listOfNotNull(places.minByOrNull { (it.lat - latLng[0]) * (it.lat - latLng[0]) + (it.lng - latLng[1]) * (it.lng - latLng[1]) })
        address != null -> {
            val words = address.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
            // A place matches only when every word of the query appears in its address. Google
            // resolves free-form addresses instead of requiring each word to appear.
            places.filter { p -> words.all { it in p.address.lowercase() } }
        }
        else -> return ok(buildJsonObject {
            put("status", "INVALID_REQUEST"); put("error_message", "Missing the address or latlng parameter."); putJsonArray("results") {}
        })
    }
    return ok(buildJsonObject {
        put("status", if (found.isEmpty()) "ZERO_RESULTS" else "OK")
        put("results", buildJsonArray {
            found.forEach { p ->
                add(buildJsonObject {
                    // Always empty here, while Google fills address_components with the parts of
                    // each address.
                    putJsonArray("address_components") {}
                    put("formatted_address", p.address)
                    putJsonObject("geometry") {
                        putJsonObject("location") { put("lat", p.lat); put("lng", p.lng) }
                        // location_type is always ROOFTOP and types is always street_address here,
                        // whereas Google sets both per result.
                        put("location_type", "ROOFTOP")
                    }
                    put("place_id", p.id)
                    putJsonArray("types") { add(JsonPrimitive("street_address")) }
                })
            }
        })
    })
}
