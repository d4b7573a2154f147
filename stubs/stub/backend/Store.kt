// Stand-in for the app's backend server, which can't be had here: the state that several endpoint
// files share (each account's points and the acts that earned them, its brush bindings and its
// synced daily brushing records), and the record sync endpoint auth/syncDailyData.
package stub.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** All state is touched only while the owning [BackendServer] is locked. */
class Store(private val server: BackendServer) {

    /** A points-earning act: [taskType] such as "bind", "online", "share", "feedback", "read". */
    data class TaskEvent(val accountId: String, val taskType: String, val time: Long, val integralNum: Int)

    val events = mutableListOf<TaskEvent>()
    private val spent = mutableMapOf<String, Int>()

    /** Bindings of each account (HomeDeviceDto fields as JSON, `rid` = bindingId). */
    val bindings = mutableMapOf<String, MutableList<JsonObject>>()

    /** Synced daily records of each account, by record `rid` (DailyData fields as JSON). */
    val records = mutableMapOf<String, MutableMap<String, JsonObject>>()

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}syncDailyData") { b, s -> syncDailyData(b, s!!) }
    }

    fun award(accountId: String, taskType: String, integralNum: Int): TaskEvent =
        TaskEvent(accountId, taskType, System.currentTimeMillis(), integralNum).also { events += it }

    fun eventsOf(accountId: String, taskType: String) = events.filter { it.accountId == accountId && it.taskType == taskType }

    fun points(accountId: String): Int =
        events.filter { it.accountId == accountId }.sumOf { it.integralNum } - (spent[accountId] ?: 0)

    /** Takes [n] points from the account; false (and nothing taken) when it has fewer. */
    fun spend(accountId: String, n: Int): Boolean {
        if (points(accountId) < n) return false
        spent[accountId] = (spent[accountId] ?: 0) + n
        return true
    }

    fun bindingsOf(accountId: String) = bindings.getOrPut(accountId) { mutableListOf() }

    fun recordsOf(accountId: String) = records.getOrPut(accountId) { linkedMapOf() }

    /** Upload (non-empty `dailyData`) keeps each record by `rid`; download returns the records of
     *  `curDeviceMac` newer than `lastRecordTime`, oldest first. */
    private fun syncDailyData(b: JsonObject, s: Session): Reply {
        val mine = recordsOf(s.accountId)
        val upload = b.get("dailyData")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        if (upload.size() > 0) {
            upload.filter { it.isJsonObject }.map { it.asJsonObject.deepCopy() }.forEach { record ->
                record.addProperty("accountId", s.accountId)
                if (!record.has("createTime")) record.addProperty("createTime", System.currentTimeMillis().toString())
                val rid = record.str("rid").ifEmpty { "${record.str("deviceMac")}-${record.str("recordTime")}" }
                record.addProperty("rid", rid)
                mine[rid] = record
            }
            return Reply.ok(JsonArray())
        }
        val mac = b.str("curDeviceMac").replace(":", "").uppercase()
        val after = b.str("lastRecordTime").toLongOrNull() ?: 0L
        val newer = mine.values
            .filter { it.str("deviceMac").replace(":", "").uppercase() == mac && (it.str("recordTime").toLongOrNull() ?: 0L) > after }
            .sortedBy { it.str("recordTime").toLongOrNull() ?: 0L }
        // recordTime goes out as text, as SyncDto (message) declares it: a number would come back
        // through the app's re-parse as "1.79E9"
        return Reply.ok(newer.map { r -> r.deepCopy().apply { addProperty("recordTime", r.str("recordTime")) } })
    }
}
