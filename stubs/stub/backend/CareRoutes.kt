// Stand-in for the app's backend server, which can't be had here: the care answers of a brushing
// record (auth/setAppDailyCareData, kept on the account's synced record).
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
    }
}
