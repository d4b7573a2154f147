// Stand-in for the app's backend server, which can't be had here: the care answers of a brushing
// record (auth/setAppDailyCareData, kept on the account's synced record) and the care switches
// of auth/setDeviceInfo (tongueCleaning, flossing, mouthWashing merged into the binding).
package stub.backend

class CareRoutes(private val server: BackendServer) {

    private val careFields = listOf("flossing", "mouthWashing", "tongueCleaning")

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}setAppDailyCareData") { b, s ->
            val record = server.store.recordsOf(s!!.accountId)[b.str("dailyId")]
                ?: return@route Reply.fail(Reply.BAD_REQUEST, "no such record")
            careFields.forEach { f -> b.int(f)?.let { record.addProperty(f, it) } }
            Reply.ok()
        }
        server.route("${BackendServer.AUTH_PREFIX}setDeviceInfo") { b, s ->
            val binding = server.store.bindingsOf(s!!.accountId).firstOrNull { it.str("rid") == b.str("bindingId") }
                ?: return@route Reply.fail(Reply.BAD_REQUEST, "no such binding")
            careFields.forEach { f -> b.int(f)?.let { binding.addProperty(f, it) } }
            Reply.ok()
        }
    }
}
