// Stand-in for the app's backend server, which can't be had here: its brush endpoints (supported
// models, the account's brush bindings, the app-connected brushing task) and the
// home tab's ads. Bindings live in the shared Store; points go through Store.award.
package stub.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/** All state is touched only while the owning [BackendServer] is locked. */
class DeviceRoutes(private val server: BackendServer) {

    /** The models the app may bind: deviceModel (the brush's advertised name), its family, its label. */
    val models = mutableListOf(
        model("P80S", "P80S", "P80S"),
        model("S2", "S2", "S2"),
        model("S3", "S3", "S3"),
        model("K7S", "K7S", "K7S"),
    )

    /** The home banner's ads (AdDto fields); only state "1" ads of the asked region are served. */
    val ads = mutableListOf(
        ad("1", "Brush twice a day for two minutes", "https://shop.example/brush-heads", "1", 1),
        ad("2", "Code FRESH10: 10% off brush heads", "FRESH10", "2", 2),
    )

    /** Points for the first binding of an account, and for each day's first app-connected brushing. */
    var bindPoints = 20
    var onlinePoints = 5

    fun install() {
        server.route("${BackendServer.AUTH_PREFIX}getDeviceInfo") { _, _ -> Reply.ok(models.filter { it.str("isShow") == "1" }) }
        server.route("${BackendServer.AUTH_PREFIX}getDeviceBindingList") { _, s -> Reply.ok(server.store.bindingsOf(s!!.accountId)) }
        server.route("${BackendServer.AUTH_PREFIX}addDeviceBinding") { b, s -> addDeviceBinding(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}appDeviceBinding") { b, s -> addDeviceBinding(b, s!!) }
        server.route("${BackendServer.AUTH_PREFIX}onlineBrushTask") { b, s -> onlineBrushTask(b, s!!) }
        server.route("/app/api/non-auth/getAppAd") { b, _ ->
            val region = b.str("region").ifEmpty { "1" }
            Reply.ok(ads.filter { it.str("state") == "1" && it.str("region") == region }.sortedBy { it.str("seq").toInt() })
        }
    }

    /** Binds a brush to the caller; a brush bound to another account is refused, binding it again
     *  to the same account replaces the old binding. The account's first binding earns points. */
    private fun addDeviceBinding(b: JsonObject, s: Session): Reply {
        val mac = b.str("deviceMac").uppercase()
        val model = b.str("deviceModel")
        if (mac.isEmpty() || models.none { it.str("deviceModel") == model }) return Reply.fail(Reply.BAD_REQUEST, "Unsupported device")
        val owner = server.store.bindings.entries.firstOrNull { (_, list) -> list.any { it.str("deviceMac").uppercase() == mac } }?.key
        if (owner != null && owner != s.accountId) return Reply.fail(Reply.BAD_REQUEST, "This toothbrush is bound to another account")
        val mine = server.store.bindingsOf(s.accountId)
        mine.removeIf { it.str("deviceMac").uppercase() == mac }
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val binding = JsonObject()
        DEFAULTS.forEach { (k, v) -> binding.addProperty(k, b.int(k) ?: v) }
        TEXTS.forEach { k -> binding.addProperty(k, b.str(k)) }
        binding.addProperty("deviceMac", mac)
        binding.addProperty("rid", UUID.randomUUID().toString().replace("-", ""))
        binding.addProperty("accountId", s.accountId)
        binding.addProperty("type", models.first { it.str("deviceModel") == model }.str("type"))
        binding.addProperty("state", "1")
        binding.addProperty("createTime", now)
        binding.addProperty("updateTime", now)
        binding.addProperty("planStartTime", now)
        if (binding.str("brushStartUsageTime").isEmpty()) binding.addProperty("brushStartUsageTime", (System.currentTimeMillis() / 1000).toString())
        mine += binding
        val points = if (server.store.eventsOf(s.accountId, "bind").isEmpty()) server.store.award(s.accountId, "bind", bindPoints).integralNum else 0
        return Reply.ok(mapOf("bindingId" to binding.str("rid"), "expNum" to 0, "integralNum" to points))
    }

    /** Merges the given fields into one of the caller's bindings. */
    /** The day's first brushing uploaded from an app-connected brush of the caller earns points. */
    private fun onlineBrushTask(b: JsonObject, s: Session): Reply {
        val mac = b.str("deviceMac").replace(":", "").uppercase()
        if (server.store.bindingsOf(s.accountId).none { it.str("deviceMac").replace(":", "").uppercase() == mac })
            return Reply.fail(Reply.BAD_REQUEST, "Device is not bound to your account")
        val day = SimpleDateFormat("yyyy-MM-dd")
        val today = day.format(Date())
        val done = server.store.eventsOf(s.accountId, "online").any { day.format(Date(it.time)) == today }
        val points = if (done) 0 else server.store.award(s.accountId, "online", onlinePoints).integralNum
        return Reply.ok(mapOf("expNum" to 0, "finishFlag" to true, "integralNum" to points, "taskType" to "online"))
    }

    private fun model(deviceModel: String, type: String, name: String) = JsonObject().apply {
        listOf("area" to "", "createTime" to "", "createUser" to "", "deviceModel" to deviceModel, "identifyCode" to "",
            "isShow" to "1", "name" to name, "pic" to "$deviceModel-01", "rid" to deviceModel, "state" to "1", "type" to type,
            "updateTime" to "", "updateUser" to "").forEach { (k, v) -> addProperty(k, v) }
    }

    private fun ad(rid: String, content: String, openUrl: String, openWay: String, seq: Int) = JsonObject().apply {
        listOf("adPic" to "", "content" to content, "createTime" to "", "createUser" to "", "invalidTime" to "",
            "openUrl" to openUrl, "openWay" to openWay, "region" to "1", "rid" to rid, "state" to "1",
            "updateTime" to "", "updateUser" to "").forEach { (k, v) -> addProperty(k, v) }
        addProperty("seq", seq)
    }

    companion object {
        /** The numeric settings of a binding (HomeDeviceDto) with the values a new binding starts from. */
        val DEFAULTS = mapOf(
            "careAreasLowerLeft" to 0, "careAreasLowerRight" to 0, "careAreasTopLeft" to 0, "careAreasTopRight" to 0,
            "cleaningSequenceSetting" to 1, "customBrushingTime" to 120, "customCleaningPlan" to 1, "cycleDuration" to 7,
            "flossing" to 0, "middayBrushingDuration" to 120, "middayBrushingIntensity" to 5, "middayBrushingMode" to 3,
            "morningBrushingDuration" to 120, "morningBrushingIntensity" to 5, "morningBrushingMode" to 3, "mouthWashing" to 0,
            "nightBrushingDuration" to 120, "nightBrushingIntensity" to 5, "nightBrushingMode" to 3, "rebrushing" to 0,
            "speedRemind" to 0, "strengthLevel" to 2, "tongueCleaning" to 0, "careSetting" to 0, "careTime" to 0,
            "memoryMode" to 1, "memoryModeIntensity1" to 5, "memoryModeIntensity2" to 5, "memoryModeIntensity3" to 5,
            "memoryModeIntensity4" to 5,
        )

        /** The text fields a binding takes from the request. */
        val TEXTS = listOf("deviceModel", "deviceName", "devicePic", "identifyCode", "brushStartUsageTime")
    }
}
