// Stand-in for the app's backend server, which can't be had here: a loopback HTTP server of the
// app's own /app/api endpoints, keeping its state in memory. This file holds the HTTP plumbing, the
// reply envelope, the route table and the token sessions; the endpoints live in *Routes.kt files.
package stub.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** What a route gets to know about the caller of an authenticated request. */
data class Session(val token: String, val accountId: String)

/** A route: the request's JSON body and the caller's session (null when no live token came). */
typealias Handler = (body: JsonObject, session: Session?) -> Reply

/** The app's envelope `{"code","data","message","success"}`, always sent with HTTP 200. */
data class Reply(val code: Int, val data: Any?, val message: String) {
    val success: Boolean get() = code == OK

    companion object {
        const val OK = 200
        const val BAD_REQUEST = 400
        const val SERVER_ERROR = 500
        /** One of the codes the app's TokenInterceptor turns into a logout. */
        const val TOKEN_EXPIRED = 1011008

        fun ok(data: Any? = null) = Reply(OK, data, "ok")
        fun fail(code: Int, message: String) = Reply(code, null, message)
    }
}

/** A body field as text (numbers too), or "" when absent. */
fun JsonObject.str(name: String): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

/** A body field as an Int, accepting 1, 1.0 and "1"; null when absent or not a number. */
fun JsonObject.int(name: String): Int? = str(name).trim().toDoubleOrNull()?.toInt()

class BackendServer {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val routes = mutableMapOf<String, Handler>()
    private val sessions = mutableMapOf<String, Session>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Account state and the account endpoints (log-in, register, verification codes). */
    val accounts = AccountRoutes(this)

    /** State several endpoint files share: points, bindings, synced records. */
    val store = Store(this)

    /** The profile endpoints: member info, avatar, password, log-out, account deletion, feedback. */
    val mine = MineRoutes(this)
    /** The firmware the server holds, unbinding and device settings. */
    val firmware = FirmwareRoutes(this)
    /** The message tab's weekly reports and notices. */
    val messages = MessageRoutes(this)

    init {
        accounts.install()
        store.install()
        mine.install()
        IntegralRoutes(this).install()
        DeviceRoutes(this).install()
        messages.install()
        firmware.install()
        CareRoutes(this).install()
    }

    /** Adds or replaces the handler of [path], e.g. `route("/app/api/auth/x") { body, s -> Reply.ok() }`. */
    fun route(path: String, handler: Handler): BackendServer {
        synchronized(this) { routes[path] = handler }
        return this
    }

    /** Listens on 127.0.0.1 at [port] (0 = any free port). */
    fun start(port: Int = 0): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
        }
        server.executor = pool
        server.start()
        http = server
        executor = pool
        return this
    }

    val port: Int get() = http?.address?.port ?: error("server not started")

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Points the app at this server (system property `app.baseUrl`); call before its network classes load. */
    fun useForApp(): BackendServer {
        System.setProperty("app.baseUrl", baseUrl)
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdownNow()
        http = null
        executor = null
    }

    /** The last verification code issued to [target] (phone or e-mail), of any type; null if none. */
    fun lastCode(target: String): String? = synchronized(this) { accounts.lastCode(target) }

    /** Creates an e-mail account with [password] (and app [role]) and returns its accountId. */
    fun registerAccount(email: String, password: String, role: String = "user"): String =
        synchronized(this) { accounts.register(email, password, role) }

    /** Opens a new session for [accountId] and returns its fresh random token. */
    fun openSession(accountId: String): String = synchronized(this) {
        val token = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        sessions[token] = Session(token, accountId)
        token
    }

    /** Ends every session; the next authenticated call of the app gets code 1011008. */
    fun expireSessions() = synchronized(this) { sessions.clear() }

    /** Ends the session of one token. */
    fun expireToken(token: String) = synchronized(this) { sessions.remove(token); Unit }

    /** Ends every session of one account (e.g. on log-out). */
    fun expireAccount(accountId: String) =
        synchronized(this) { sessions.values.removeIf { it.accountId == accountId }; Unit }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // The uploaded pictures (avatars) are served as they came, at the URL uploadPhoto gave.
        if (exchange.requestMethod == "GET" && path.startsWith("/files/")) {
            val file = synchronized(this) { mine.files[path.removePrefix("/files/").substringBefore('.')] }
            exchange.sendResponseHeaders(if (file == null) 404 else 200, file?.bytes?.size?.toLong() ?: -1L)
            file?.let { exchange.responseBody.use { out -> out.write(it.bytes) } }
            return
        }
        val token = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
        val session = synchronized(this) { token?.let { sessions[it] } }
        // Like an auth filter in front of the routes: a dead token is refused before any lookup.
        if (path.startsWith(AUTH_PREFIX) && session == null) {
            send(exchange, 200, Reply.fail(Reply.TOKEN_EXPIRED, "token expired"))
            return
        }
        val handler = synchronized(this) { routes[path] }
        if (handler == null) {
            send(exchange, 404, Reply.fail(404, "no such endpoint: $path"))
            return
        }
        val reply = try {
            val bytes = exchange.requestBody.readBytes()
            val contentType = exchange.requestHeaders.getFirst("Content-Type")
            val body = if (contentType?.startsWith("multipart/form-data") == true) parseMultipart(bytes, contentType)
            else parseBody(bytes.toString(Charsets.UTF_8), contentType)
            synchronized(this) {
                when (body) {
                    null -> Reply.fail(Reply.BAD_REQUEST, "request body is not a JSON object")
                    else -> handler(body, session)
                }
            }
        } catch (e: Exception) {
            Reply.fail(Reply.SERVER_ERROR, "server error: ${e.message}")
        }
        send(exchange, 200, reply)
    }

    /** The JSON object of the body; {} for an empty or non-JSON (e.g. multipart) body; null if broken JSON. */
    private fun parseBody(text: String, contentType: String?): JsonObject? {
        if (text.isBlank()) return JsonObject()
        if (contentType != null && !contentType.contains("json", ignoreCase = true)) return JsonObject()
        return try {
            JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        }
    }

    /** A multipart form as JSON: each part by its name, a text, or for a file {fileName, data (base64)}. */
    private fun parseMultipart(bytes: ByteArray, contentType: String): JsonObject {
        val form = JsonObject()
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"', ' ')
        // ISO-8859-1 maps each byte to one char and back, so file contents survive the split.
        val text = String(bytes, Charsets.ISO_8859_1)
        for (part in text.split(boundary).drop(1).dropLast(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) form.addProperty(name, content.toString(Charsets.UTF_8))
            else form.add(name, JsonObject().apply {
                addProperty("fileName", fileName)
                addProperty("data", Base64.getEncoder().encodeToString(content))
            })
        }
        return form
    }

    private fun send(exchange: HttpExchange, status: Int, reply: Reply) {
        val envelope = linkedMapOf(
            "code" to reply.code, "data" to reply.data,
            "message" to reply.message, "success" to reply.success,
        )
        val bytes = gson.toJson(envelope).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val AUTH_PREFIX = "/app/api/auth/"
    }
}
