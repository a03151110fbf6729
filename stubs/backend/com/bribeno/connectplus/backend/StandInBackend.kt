// Stands in for the ConnectPlus REST backend (and the Google geocoding endpoint the app's location search uses):
// an in-memory server on OkHttp's MockWebServer that keeps state and answers every endpoint the app calls.
package com.bribeno.connectplus.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.security.SecureRandom

/**
 * The stand-in backend. Mount the app's base URL at [url] (it ends with `/`; the server answers at the host root).
 *
 * ```
 * val backend = StandInBackend().apply { start() }
 * val org = backend.add(Organization("Local 12"))
 * val user = backend.add(User("Ann", "Lee", "ann@example.com", "2025550100"))
 * backend.add(Membership(org.id, user.id, "Ann", "Lee"))
 * ```
 */
class StandInBackend {
    private val server = MockWebServer()
    private val random = SecureRandom()
    internal val items = mutableListOf<Any>()
    internal val sessions = linkedMapOf<String, Session>()
    private val sms = mutableListOf<Sms>()

    /** The questions `GET security-questions` offers. */
    val securityQuestions = mutableListOf("What was the name of your first pet?", "In what city were you born?", "What is your mother's maiden name?")

    /** Base URL, e.g. `http://localhost:8080/`; valid after [start]. */
    val url: String get() = server.url("/").toString()

    /** Starts listening on the loopback address at [port] (0 = any free port). */
    fun start(port: Int = 0) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInBackend) { handle(request) }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
    }

    fun shutdown() = server.shutdown()

    /** Stores a seeded record (any class of Model.kt) and returns it. */
    @Synchronized
    fun <T : Any> add(item: T): T = item.also { items.add(it) }

    /** Removes a record. */
    @Synchronized
    fun remove(item: Any) { items.remove(item) }

    /** All records of type [T], e.g. `all<CalendarEvent>()` to see what the app created. */
    inline fun <reified T> all(): List<T> = synchronized(this) { snapshot().filterIsInstance<T>() }

    @PublishedApi
    internal fun snapshot(): List<Any> = items.toList()

    /** Logs [user] in without SMS and returns a bearer token. */
    @Synchronized
    fun issueToken(user: User, deviceToken: String? = null): String =
        randomToken().also { sessions[it] = Session(it, user.id, null, null, deviceToken) }

    /** Revokes [token]: later calls with it get 401. */
    @Synchronized
    fun revokeToken(token: String) { sessions.remove(token) }

    /** The session behind [token], or null once revoked. */
    @Synchronized
    fun session(token: String): Session? = sessions[token]

    /** The code of the last SMS sent to [phoneNumber] (compared by digits), or null. */
    @Synchronized
    fun lastSmsCode(phoneNumber: String): String? = sms.lastOrNull { samePhone(it.phoneNumber, phoneNumber) }?.code

    /** Every SMS sent so far. */
    @Synchronized
    fun sentSms(): List<Sms> = sms.toList()

    internal fun sendSms(user: User): String {
        val code = (random.nextInt(900000) + 100000).toString()
        sms.add(Sms(user.phoneNumber, user.phoneNumberCountry, code))
        println("[stand-in backend] SMS to ${user.phoneNumber} (${user.phoneNumberCountry}): your ConnectPlus code is $code")
        return code
    }

    internal fun randomToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    internal inline fun <reified T : Entity> byId(id: String): T? = items.filterIsInstance<T>().firstOrNull { it.id == id }

    internal inline fun <reified T : OrgScoped> inOrg(org: Organization): List<T> = items.filterIsInstance<T>().filter { it.organizationId == org.id }

    private fun handle(request: RecordedRequest): MockResponse = try {
        route(Call(this, request))
    } catch (e: ApiError) {
        json(e.code, buildJsonObject {
            put("status", e.status)
            put("message", e.message)
            putJsonObject("errors") { e.errors.forEach { (k, v) -> put(k, JsonArray(v.map { JsonPrimitive(it) })) } }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        json(500, buildJsonObject { put("status", "server_error"); put("message", e.toString()) })
    }
}

/** An error answered as `{status, message, errors}` with a 4xx code. */
internal class ApiError(val code: Int, val status: String, override val message: String, val errors: Map<String, List<String>> = emptyMap()) : Exception(message)

internal fun notFound(what: String = "Resource"): Nothing = throw ApiError(404, "not_found", "$what not found.")

internal fun invalid(errors: Map<String, String>): Nothing =
    throw ApiError(422, "validation_error", "The given data was invalid.", errors.mapValues { listOf(it.value) })

internal fun json(code: Int, body: JsonElement): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

internal fun ok(body: JsonElement) = json(200, body)

internal fun data(body: JsonElement) = ok(buildJsonObject { put("data", body) })

internal fun success(status: String = "success"): MockResponse = ok(buildJsonObject { put("status", status) })

/** `{data, meta.pagination}` for a 1-based `page` and `per_page` (absent: everything on one page). */
internal fun <T> paged(call: Call, all: List<T>, render: (T) -> JsonElement): MockResponse {
    val perPage = (call.intQuery("per_page") ?: all.size).coerceAtLeast(1)
    val page = (call.intQuery("page") ?: 1).coerceAtLeast(1)
    val slice = all.drop((page - 1) * perPage).take(perPage)
    return ok(buildJsonObject {
        put("data", JsonArray(slice.map(render)))
        putJsonObject("meta") {
            putJsonObject("pagination") {
                put("current_page", page)
                put("per_page", perPage)
                put("total", all.size)
                put("total_pages", ((all.size + perPage - 1) / perPage).coerceAtLeast(1))
            }
        }
    })
}

internal fun samePhone(a: String, b: String): Boolean {
    val x = a.filter(Char::isDigit)
    val y = b.filter(Char::isDigit)
    return x == y || (minOf(x.length, y.length) >= 7 && (x.endsWith(y) || y.endsWith(x)))
}
