// Stand-in for the app's backend server, which can't be had here: the device endpoints the child
// game calls (auth/setDeviceInfo, auth/unBinding), on the shared bindings of the Store. The home and
// firmware route files serve the same paths; one copy is kept when they meet.
package stub.backend

import com.google.gson.JsonObject

class GameRoutes(private val server: BackendServer) {

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}setDeviceInfo") { b, s -> setDeviceInfo(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}unBinding") { b, s -> unBinding(b, s!!) }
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
}
