// Stand-in for the app's backend server, which can't be had here: the device endpoints the child
// game calls (auth/setDeviceInfo, auth/unBinding on the shared bindings of the Store, and
// auth/checkFirmware on the published releases). The home and firmware route files serve the same
// paths; one copy is kept when they meet.
package stub.backend

import com.google.gson.JsonObject

class GameRoutes(private val server: BackendServer) {

    /** Published firmware releases: deviceModel, identifyCode, version "x.y.z", url. */
    val releases = mutableListOf<JsonObject>()

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}setDeviceInfo") { b, s -> setDeviceInfo(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}unBinding") { b, s -> unBinding(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}checkFirmware") { b, _ -> checkFirmware(b) }
    }

    private fun binding(b: JsonObject, s: Session) =
        server.store.bindingsOf(s.accountId).firstOrNull { it.str("rid") == b.str("bindingId") }

    /** Merges the given fields (all but lang and bindingId) into the caller's binding. */
    private fun setDeviceInfo(b: JsonObject, s: Session): Reply {
        val binding = binding(b, s) ?: return Reply.fail(Reply.BAD_REQUEST, "no such binding")
        b.entrySet().filter { it.key != "lang" && it.key != "bindingId" }.forEach { binding.add(it.key, it.value) }
        return Reply.ok()
    }

    private fun unBinding(b: JsonObject, s: Session): Reply {
        val binding = binding(b, s) ?: return Reply.fail(Reply.BAD_REQUEST, "no such binding")
        server.store.bindingsOf(s.accountId).remove(binding)
        return Reply.ok()
    }

    /** The newest release of the brush's model and hardware newer than its version; null when up to date. */
    private fun checkFirmware(b: JsonObject): Reply {
        fun parts(v: String) = v.split(".").map { it.toIntOrNull() ?: 0 }.plus(listOf(0, 0, 0)).take(3)
        val order = compareBy<List<Int>>({ it[0] }, { it[1] }, { it[2] })
        val newest = releases
            .filter { it.str("deviceModel") == b.str("deviceModel") && it.str("identifyCode") == b.str("identifyCode") }
            .maxWithOrNull { x, y -> order.compare(parts(x.str("version")), parts(y.str("version"))) }
            ?.takeIf { order.compare(parts(it.str("version")), parts(b.str("version"))) > 0 }
        return Reply.ok(newest)
    }
}
