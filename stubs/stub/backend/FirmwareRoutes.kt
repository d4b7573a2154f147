// Stand-in for the app's backend server, which can't be had here: the brush firmware it holds
// (released and test entries, and their files served by a plain GET on a port of their own), auth/checkFirmware,
// auth/getTestFirmware, auth/unBinding, and auth/setDeviceInfo (the fields merged into the binding,
// so getDeviceBindingList returns them).
package stub.backend

import com.google.gson.JsonObject
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class FirmwareRoutes(private val server: BackendServer) {

    /** One firmware the server holds for a model and hardware revision; [test] ones only for test accounts. */
    data class Firmware(val rid: String, val deviceModel: String, val identifyCode: String, val version: String, val test: Boolean) {
        val path get() = "/firmware/$rid.bin"
    }

    val firmwares = mutableListOf<Firmware>()

    /** Firmware files by URL path. */
    val files = mutableMapOf<String, ByteArray>()

    /**
     * The files' own plain HTTP server, with its headers spelled as file servers spell them
     * ("Content-Length"): the routes' server writes "Content-length", which a downloader's
     * case-sensitive header lookup misses.
     */
    private val fileSocket = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { socket ->
        thread(isDaemon = true, name = "stub-firmware") {
            while (!socket.isClosed) runCatching { socket.accept() }.getOrNull()?.use { runCatching { serve(it) } }
        }
    }

    private fun serve(client: Socket) {
        val request = client.getInputStream().bufferedReader()
        val path = request.readLine()?.split(" ")?.getOrNull(1)
        val headers = generateSequence { request.readLine()?.takeIf { it.isNotEmpty() } }.toList()
        val bytes = synchronized(server) { files[path] }
        // A range ("Range: bytes=<from>-[<to>]") is answered in part, as file servers do.
        val range = headers.firstOrNull { it.startsWith("Range:", true) }?.substringAfter("=")?.split("-")
        val from = range?.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
        val to = minOf(range?.getOrNull(1)?.trim()?.toIntOrNull() ?: Int.MAX_VALUE, (bytes?.size ?: 0) - 1)
        val head = when {
            bytes == null -> "404 Not Found\r\nContent-Length: 0"
            range == null -> "200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: ${bytes.size}"
            else -> "206 Partial Content\r\nContent-Type: application/octet-stream\r\n" +
                "Content-Range: bytes $from-$to/${bytes.size}\r\nContent-Length: ${to - from + 1}"
        }
        client.getOutputStream().run {
            write("HTTP/1.1 $head\r\nConnection: close\r\n\r\n".toByteArray())
            bytes?.let { write(it, from, if (range == null) it.size else to - from + 1) }
            flush()
        }
    }

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}checkFirmware") { b, _ -> checkFirmware(b) }
        server.route("${BackendServer.AUTH_PREFIX}getTestFirmware") { b, _ -> Reply.ok(matching(b, true).map { entry(it) }) }
        server.route("${BackendServer.AUTH_PREFIX}unBinding") { b, s -> unBinding(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}setDeviceInfo") { b, s -> setDeviceInfo(b, s!!) }
    }

    /** Firmware ever added: each one's id and file address stay its own, as a downloader keeps tasks by address. */
    private var added = 0

    /** Adds a firmware with its file content; returns its download path. */
    fun add(deviceModel: String, identifyCode: String, version: String, content: ByteArray, test: Boolean = false): String {
        val firmware = Firmware("fw${++added}", deviceModel, identifyCode, version, test)
        firmwares += firmware
        files[firmware.path] = content
        return firmware.path
    }

    private fun matching(b: JsonObject, test: Boolean) = firmwares.filter {
        it.test == test && it.deviceModel == b.str("deviceModel") && b.str("identifyCode").contains(it.identifyCode)
    }

    /** The newest released firmware above the brush's `version`, or null when it is up to date. */
    private fun checkFirmware(b: JsonObject): Reply {
        val newest = matching(b, false).maxWithOrNull { x, y -> compare(x.version, y.version) }
        return Reply.ok(newest?.takeIf { compare(it.version, b.str("version")) > 0 }?.let { entry(it) })
    }

    private fun compare(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
            if (d != 0) return d
        }
        return 0
    }

    private fun entry(f: Firmware) = linkedMapOf(
        "area" to "", "deviceId" to f.rid, "deviceModel" to f.deviceModel, "identifyCode" to f.identifyCode,
        "pushDate" to "", "pushTime" to "", "pushType" to "", "pushWay" to "", "rid" to f.rid, "type" to "",
        "updateLog" to "Firmware ${f.version}", "createTime" to "", "createUser" to "", "updateTime" to "", "updateUser" to "",
        "url" to "http://127.0.0.1:${fileSocket.localPort}${f.path}", "version" to f.version,
    )

    private fun binding(b: JsonObject, s: Session) =
        server.store.bindingsOf(s.accountId).firstOrNull { it.str("rid") == b.str("bindingId") }

    private fun unBinding(b: JsonObject, s: Session): Reply {
        val found = binding(b, s) ?: return Reply.fail(Reply.BAD_REQUEST, "no such binding")
        server.store.bindingsOf(s.accountId).remove(found)
        return Reply.ok()
    }

    private fun setDeviceInfo(b: JsonObject, s: Session): Reply {
        val found = binding(b, s) ?: return Reply.fail(Reply.BAD_REQUEST, "no such binding")
        b.entrySet().filter { it.key != "lang" && it.key != "bindingId" }.forEach { found.add(it.key, it.value) }
        return Reply.ok()
    }
}
