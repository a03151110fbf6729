// Stands in for the ConnectPlus REST backend: one request as the handlers see it (path parameters, query,
// JSON or multipart body, the bearer token's user and the `Organization` header's organization).
package com.bribeno.connectplus.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.URLConnection

internal class Call(private val backend: StandInBackend, val request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    private val url = request.requestUrl ?: throw ApiError(400, "bad_request", "No request URL.")
    val segments: List<String> = url.pathSegments.filter { it.isNotEmpty() }
    val params = mutableMapOf<String, String>()

    /** True when the method matches and [pattern] (e.g. `memberships/{id}/groups`) matches the path; fills [params]. */
    fun match(method: String, pattern: String): Boolean {
        val parts = pattern.split('/')
        if (method != this.method || parts.size != segments.size) return false
        val found = mutableMapOf<String, String>()
        parts.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{")) found[p.trim('{', '}')] = s else if (p != s) return false
        }
        params.clear(); params.putAll(found)
        return true
    }

    fun param(name: String) = params.getValue(name)

    fun query(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
    fun intQuery(name: String) = query(name)?.toIntOrNull()
    fun boolQuery(name: String) = query(name)?.let { it == "true" || it == "1" }
    fun listQuery(name: String) = query(name)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }

    private val raw: ByteArray by lazy { request.body.readByteArray() }
    private val contentType by lazy { request.getHeader("Content-Type")?.toMediaTypeOrNull() }

    /** The JSON body (empty when there is none). */
    val body: JsonObject by lazy {
        if (contentType?.subtype == "form-data" || raw.isEmpty()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(raw.decodeToString()) as JsonObject }
            .getOrElse { throw ApiError(400, "bad_request", "The body is not a JSON object.") }
    }

    /** Text fields and files of a multipart body. */
    val form: Map<String, String> get() = multipart.first
    val files: Map<String, StoredFile> get() = multipart.second

    private val multipart: Pair<Map<String, String>, Map<String, StoredFile>> by lazy {
        val boundary = contentType?.takeIf { it.type == "multipart" }?.parameter("boundary")
            ?: return@lazy emptyMap<String, String>() to emptyMap()
        val fields = mutableMapOf<String, String>()
        val files = mutableMapOf<String, StoredFile>()
        MultipartReader(Buffer().write(raw), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
                val bytes = part.body.readByteArray()
                val filename = Regex("""\bfilename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
                if (filename != null) {
                    val type = part.headers["Content-Type"]?.takeUnless { it.startsWith("multipart/") || it.startsWith("application/octet") }
                    files[name] = StoredFile(bytes, type ?: URLConnection.guessContentTypeFromName(filename) ?: "application/octet-stream")
                } else fields[name] = bytes.decodeToString()
            }
        }
        fields to files
    }

    /** The first of [keys] present in the JSON body or the form, as text. */
    fun str(vararg keys: String): String? = keys.firstNotNullOfOrNull { k ->
        (body[k] as? JsonPrimitive)?.contentOrNull ?: form[k]
    }

    fun bool(vararg keys: String): Boolean? = keys.firstNotNullOfOrNull { k ->
        (body[k] as? JsonPrimitive)?.let { it.booleanOrNull ?: it.contentOrNull?.let { s -> s == "1" || s == "true" } }
            ?: form[k]?.let { it == "1" || it == "true" }
    }

    fun strings(key: String): List<String>? = (body[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    fun has(key: String) = key in body || key in form

    /** The account behind the bearer token; 401 without a valid one. */
    val user: User by lazy {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: throw ApiError(401, "unauthenticated", "Unauthenticated.")
        val session = backend.sessions[token] ?: throw ApiError(401, "unauthenticated", "Unauthenticated.")
        backend.byId<User>(session.userId)?.takeIf { !it.deactivated } ?: throw ApiError(401, "unauthenticated", "Unauthenticated.")
    }

    val token: String get() = request.getHeader("Authorization")!!.removePrefix("Bearer ").trim()

    /** The organization of the `Organization` header; 403 unless [user] has a membership there or is `super-admin`. */
    val org: Organization by lazy {
        val id = request.getHeader("Organization") ?: throw ApiError(400, "organization_required", "The Organization header is required.")
        val org = backend.byId<Organization>(id)
        if (org == null || !(isSuperAdmin || myMembership(org) != null)) throw ApiError(403, "forbidden", "You are not a member of this organization.")
        org
    }

    val isSuperAdmin get() = user.roles.any { it.name == "super-admin" }

    fun myMembership(org: Organization) = backend.inOrg<Membership>(org).firstOrNull { it.userId == user.id }
}
