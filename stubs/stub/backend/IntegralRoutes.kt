// Stand-in for the app's backend server, which can't be had here: the points endpoints under
// /app/api/auth/ (tasks and their progress from the account's acts in the Store, the coupon
// catalogue, the shop sites, exchanging points for a coupon and the exchange records), in memory.
package stub.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/** All state is touched only while the owning [BackendServer] is locked. */
class IntegralRoutes(private val server: BackendServer) {

    /** A points task: [daily] ones count the acts of the user's local day, the others all acts. */
    class Task(val taskType: String, val nameEn: String, val nameZh: String, val integralNum: Int, val limitTimes: Int, val daily: Boolean)

    /** A coupon on offer; [site] lists the codes of the shop sites it is valid on. */
    class Coupon(val rid: String, val title: String, val subTitle: String, val integral: Int, var stock: Int, val site: String) {
        var exchangeNum = 0
    }

    val tasks = listOf(
        Task("bind", "Bind a toothbrush", "绑定牙刷", 50, 1, false),
        Task("online", "Brush with the app connected", "连接App刷牙", 10, 2, true),
        Task("share", "Share a weekly report", "分享周报", 20, 1, true),
        Task("feedback", "Send feedback", "意见反馈", 10, 1, true),
    )

    /** Shop site code -> its address. */
    val sites = linkedMapOf("US" to "www.amazon.com", "UK" to "www.amazon.co.uk", "DE" to "www.amazon.de", "JP" to "www.amazon.co.jp")

    val coupons = mutableListOf(
        Coupon("g1", "\$5 brush head coupon", "For any brush head pack", 60, 5, "US,UK"),
        Coupon("g2", "\$10 toothbrush coupon", "For any electric toothbrush", 150, 2, "US,DE,JP"),
        Coupon("g3", "Travel case coupon", "For the travel case", 30, 0, "US"),
    )

    private val records = mutableMapOf<String, MutableList<JsonObject>>()
    private val random = SecureRandom()

    fun install() {
        val auth = BackendServer.AUTH_PREFIX
        server.route("${auth}getTasksAndProgress") { b, s -> getTasksAndProgress(b, s!!) }
        server.route("${auth}getGoodsCouponList") { b, _ -> Reply.ok(coupons.map { couponJson(it, b.str("lang")) }) }
        server.route("${auth}getAmazonSite") { _, _ -> Reply.ok(sites.map { (code, host) -> mapOf("code" to code, "value" to host) }) }
        server.route("${auth}exchangeCoupon") { b, s -> exchangeCoupon(b, s!!) }
        server.route("${auth}getExchangeRecord") { _, s -> Reply.ok(records[s!!.accountId].orEmpty().reversed()) }
    }

    private fun getTasksAndProgress(b: JsonObject, s: Session): Reply {
        val zone = runCatching { ZoneId.of(b.str("timeZoneId")) }.getOrDefault(ZoneOffset.UTC)
        val today = Instant.now().atZone(zone).toLocalDate()
        return Reply.ok(tasks.mapIndexed { i, task ->
            val done = server.store.eventsOf(s.accountId, task.taskType)
                .count { !task.daily || Instant.ofEpochMilli(it.time).atZone(zone).toLocalDate() == today }
            mapOf(
                "taskType" to task.taskType, "taskTypeName" to if (b.str("lang") == "zh") task.nameZh else task.nameEn,
                "integralNum" to task.integralNum, "integralLimitTimes" to task.limitTimes, "finishedTimes" to done,
                "expNum" to 0, "expLimitTimes" to 0, "sort" to i + 1,
            )
        })
    }

    /** Spends the coupon's points and one of its stock, and issues a code valid on the chosen site. */
    private fun exchangeCoupon(b: JsonObject, s: Session): Reply {
        val coupon = coupons.firstOrNull { it.rid == b.str("goodId") } ?: return Reply.fail(NO_SUCH_GOOD, "no such coupon")
        val site = b.str("siteCode")
        if (site !in coupon.site.split(",") || site !in sites) return Reply.fail(SITE_NOT_OFFERED, "this coupon is not offered on site $site")
        if (coupon.stock <= 0) return Reply.fail(SOLD_OUT, "sold out")
        if (!server.store.spend(s.accountId, coupon.integral)) return Reply.fail(POINTS_SHORT, "not enough points")
        coupon.stock--
        coupon.exchangeNum++
        val code = (1..10).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        val url = "https://${sites[site]}/coupon/$code"
        val list = records.getOrPut(s.accountId) { mutableListOf() }
        list += couponJson(coupon, b.str("lang")).apply {
            addProperty("orderId", "${s.accountId}-${list.size + 1}")
            addProperty("goodId", coupon.rid)
            addProperty("belongSite", site)
            addProperty("couponCode", code)
            addProperty("couponUrl", url)
            addProperty("integralNum", coupon.integral)
            addProperty("quantity", 1)
            addProperty("createAt", (System.currentTimeMillis() / 1000).toString())
        }
        return Reply.ok(mapOf("couponCode" to code, "couponUrl" to url))
    }

    private fun couponJson(c: Coupon, lang: String) = JsonObject().apply {
        addProperty("rid", c.rid); addProperty("title", c.title); addProperty("subTitle", c.subTitle)
        addProperty("integral", c.integral); addProperty("stock", c.stock); addProperty("site", c.site)
        addProperty("exchangeNum", c.exchangeNum); addProperty("lang", lang)
        addProperty("isShow", 1); addProperty("onSale", 1)
        listOf("exchangeType", "price", "sort").forEach { addProperty(it, 0) }
        listOf("content", "coverPic", "goodDesc", "headPic", "name", "region", "type", "createAt", "updateAt").forEach { addProperty(it, "") }
    }

    companion object {
        const val NO_SUCH_GOOD = 4041
        const val SITE_NOT_OFFERED = 4042
        const val SOLD_OUT = 4043
        const val POINTS_SHORT = 4044
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
