// Stand-in for the app's backend server, which can't be had here: the message tab's endpoints.
// Weekly reports are made from the records each account synced (one a bound brush a week, last week
// always, earlier weeks with records), with read state and points for the first read and share of
// each; notices tell of brush heads due for replacement (80 days after the head went into use).
package stub.backend

import com.google.gson.JsonObject
import java.util.Calendar

class MessageRoutes(private val server: BackendServer) {

    private val readReports = mutableSetOf<String>()   // "accountId|reportId"
    private val sharedReports = mutableSetOf<String>() // "accountId|reportId"
    private val readNotices = mutableSetOf<String>()   // notice rids

    /** Whether weekly reports come with a web page; without one the app shows its own week screen. */
    var webReports = true

    fun install() {
        route("getWeeklyReportList") { _, s -> Reply.ok(reportsOf(s.accountId)) }
        route("getReportDataById") { b, s -> Reply.ok(reportsOf(s.accountId).filter { it["rid"] == b.str("reportId") }) }
        route("reCalcReportDataById") { b, s -> report(s, b) { Reply.ok() } }
        route("readReportById") { b, s -> report(s, b) { task(s, it, "read", READ_POINTS, readReports) } }
        route("shareReportTask") { b, s -> report(s, b) { task(s, it, "share", SHARE_POINTS, sharedReports) } }
        route("getBrushNoticeList") { b, s -> Reply.ok(noticesOf(s.accountId, b.str("lang").startsWith("zh"))) }
        route("readBrushNoticeById") { b, s ->
            val id = b.str("noticeId")
            if (noticesOf(s.accountId, false).none { it["rid"] == id }) Reply.fail(Reply.BAD_REQUEST, "no such notice")
            else { readNotices += id; Reply.ok() }
        }
    }

    private fun route(name: String, handler: (JsonObject, Session) -> Reply) =
        server.route("${BackendServer.AUTH_PREFIX}$name") { b, s -> handler(b, s!!) }

    private fun report(s: Session, b: JsonObject, then: (String) -> Reply): Reply {
        val id = b.str("reportId")
        return if (reportsOf(s.accountId).any { it["rid"] == id }) then(id) else Reply.fail(Reply.BAD_REQUEST, "no such report")
    }

    /** A points task done once per report: the first time awards [points], later times none. */
    private fun task(s: Session, reportId: String, type: String, points: Int, done: MutableSet<String>): Reply {
        val first = done.add("${s.accountId}|$reportId")
        val n = if (first) server.store.award(s.accountId, type, points).integralNum else 0
        return Reply.ok(mapOf("expNum" to n, "finishFlag" to first, "integralNum" to n, "taskType" to type))
    }

    private fun mac(o: JsonObject, name: String = "deviceMac") = o.str(name).replace(":", "").uppercase()

    /** Epoch ms of a record's or binding's time field, given in seconds or ms. */
    private fun ms(text: String): Long = (text.toDoubleOrNull() ?: 0.0).toLong().let { if (it in 1 until 100_000_000_000L) it * 1000 else it }

    private fun mondayBefore(ms: Long): Long = Calendar.getInstance().run {
        timeInMillis = ms
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        timeInMillis
    }

    private fun reportsOf(accountId: String): List<Map<String, Any>> {
        val records = server.store.recordsOf(accountId).values
        val thisWeek = mondayBefore(System.currentTimeMillis())
        return server.store.bindingsOf(accountId).flatMap { binding ->
            val mine = records.filter { mac(it) == mac(binding) }
            val byWeek = mine.groupBy { mondayBefore(ms(it.str("recordTime"))) }
            val lastSync = mine.maxOfOrNull { ms(it.str("createTime")) } ?: 0L
            fun avg(week: Long) = byWeek[week]?.map { it.str("score").toDoubleOrNull() ?: 0.0 }?.average() ?: 0.0
            (byWeek.keys.filter { it < thisWeek } + (thisWeek - WEEK)).distinct().sortedDescending().map { start ->
                val rid = "${mac(binding)}-${start / 1000}"
                val end = start + WEEK - 1000
                mapOf(
                    "rid" to rid, "accountId" to accountId, "deviceMac" to mac(binding),
                    "deviceModel" to binding.str("deviceModel"), "deviceName" to binding.str("deviceName"),
                    "recordStartTime" to "${start / 1000}", "recordEndTime" to "${end / 1000}",
                    "brushAvgScore" to avg(start), "readState" to if ("$accountId|$rid" in readReports) "1" else "0",
                    "state" to if (byWeek.containsKey(start)) "4" else "1", "createTime" to "${end + 1000}",
                    "lastSyncTime" to "$lastSync",
                    "standardBrushTimes" to (byWeek[start]?.count { (it.str("brushModeTime").toIntOrNull() ?: 0) >= 120 } ?: 0),
                    "lastWeekAvgScore" to avg(start - WEEK),
                    "reportUrl" to if (webReports) "${server.baseUrl}report/weekly?rid=$rid" else "",
                    "isSync" to if (lastSync > end) 1 else 0, "isHas" to true,
                )
            }
        }
    }

    private fun noticesOf(accountId: String, zh: Boolean): List<Map<String, String>> =
        server.store.bindingsOf(accountId).mapNotNull { binding ->
            val since = ms(binding.str("brushStartUsageTime")).takeIf { it > 0 } ?: ms(binding.str("createTime"))
            val days = ((System.currentTimeMillis() - since) / DAY).toInt()
            if (since <= 0 || days < HEAD_DAYS) return@mapNotNull null
            val rid = "${binding.str("rid")}-head-$since"
            val due = "${since + HEAD_DAYS * DAY}"
            mapOf(
                "accountId" to accountId, "accountTag" to "", "createTime" to due, "recordTime" to due, "updateTime" to due,
                "deviceMac" to mac(binding), "readState" to if (rid in readNotices) "1" else "0", "region" to "",
                "remark" to "", "rid" to rid, "status" to "1", "type" to "1",
                "title" to if (zh) "请更换刷头" else "Time to replace the brush head",
                "subTitle" to if (zh) "${binding.str("deviceName")} 的刷头已使用 $days 天" else "The head of ${binding.str("deviceName")} has been in use for $days days",
                "content" to "",
            )
        }

    companion object {
        const val READ_POINTS = 10
        const val SHARE_POINTS = 20
        const val HEAD_DAYS = 80
        private const val DAY = 86_400_000L
        private const val WEEK = 7 * DAY
    }
}
