// Stand-in for the app's backend server, which can't be had here: tests of the stand-in's account
// rules (stub.backend.BackendServer) as the app's login screens use them.
package stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class BackendServerTest {
    private lateinit var server: BackendServer
    private val client = OkHttpClient()

    @Before fun setUp() { server = BackendServer().start() }

    @After fun tearDown() = server.stop()

    private fun post(path: String, vararg fields: Pair<String, Any>, token: String? = null): Pair<Int, JsonObject> {
        val body = JsonObject().apply {
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        }
        val request = Request.Builder().url(server.baseUrl.trimEnd('/') + path)
            .post(body.toString().toRequestBody("application/json; charset=UTF-8".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        client.newCall(request).execute().use { r ->
            val text = r.body!!.string()
            return r.code to JsonParser.parseString(text).asJsonObject
        }
    }

    private fun code(path: String, vararg fields: Pair<String, Any>) = post(path, *fields).second["code"].asInt

    private fun sendCode(target: String, type: Int, source: Int): String {
        assertEquals(200, code("/app/api/non-auth/getVerifyCode", "fromVerify" to target, "type" to type, "source" to source, "lang" to "en"))
        return server.lastCode(target)!!
    }

    @Test fun verificationCodes() {
        val code = sendCode("ana@example.com", 1, 2)
        assertTrue(code.matches(Regex("\\d{4}")))
        val check = "/app/api/non-auth/checkVerifyCode"
        assertEquals(200, code(check, "fromVerify" to "ana@example.com", "type" to 1, "source" to 2, "code" to code))
        val wrong = if (code == "0000") "1111" else "0000"
        val (http, reply) = post(check, "fromVerify" to "ana@example.com", "type" to 1, "source" to 2, "code" to wrong)
        assertEquals(200, http)
        assertNotEquals(200, reply["code"].asInt)
        assertEquals("wrong verification code", reply["message"].asString)
        assertEquals(false, reply["success"].asBoolean)
        assertNotEquals(200, code(check, "fromVerify" to "ana@example.com", "type" to 2, "source" to 2, "code" to code))
        assertNotEquals(200, code(check, "fromVerify" to "bob@example.com", "type" to 1, "source" to 2, "code" to code))
    }

    @Test fun registerLoginAndReset() {
        val email = "Zoë@example.com"
        val reg = sendCode(email, 1, 2)
        assertEquals(200, code("/app/api/non-auth/emailRegister", "email" to email, "lang" to "en", "code" to reg, "passWord" to "pässwort1"))
        assertNotEquals(200, code("/app/api/non-auth/emailRegister", "email" to email, "lang" to "en", "code" to reg, "passWord" to "x"))

        val login = "/app/api/non-auth/emailLogin"
        val (_, ok) = post(login, "email" to email, "lang" to "en", "passWord" to "pässwort1")
        assertEquals(200, ok["code"].asInt)
        val dto = ok["data"].asJsonObject
        assertEquals("zoë@example.com", dto["email"].asString)
        dto["accountId"].asString.toLong()
        assertTrue(dto["token"].asString.isNotBlank())
        assertNotEquals(200, code(login, "email" to email, "lang" to "en", "passWord" to "wrong"))
        assertNotEquals(200, code(login, "email" to "nobody@example.com", "lang" to "en", "passWord" to "pässwort1"))

        val reset = sendCode(email, 2, 2)
        assertEquals(200, code("/app/api/non-auth/resetByEmail", "lang" to "en", "code" to reset, "email" to email, "passWord" to "neu-2"))
        assertNotEquals(200, code(login, "email" to email, "lang" to "en", "passWord" to "pässwort1"))
        assertEquals(200, code(login, "email" to email, "lang" to "en", "passWord" to "neu-2"))
        // a pre-created account logs in too
        server.registerAccount("pre@example.com", "secret")
        assertEquals(200, code(login, "email" to "pre@example.com", "lang" to "en", "passWord" to "secret"))
    }

    @Test fun phoneAndPlatformLoginCreateAccounts() {
        val phone = "13800138000"
        val (_, first) = post("/app/api/non-auth/mobilePhoneLogin", "mobilePhone" to phone, "lang" to "en", "code" to sendCode(phone, 3, 1))
        assertEquals(200, first["code"].asInt)
        val id = first["data"].asJsonObject["accountId"].asString
        assertTrue(id.toLong() > 0)
        assertEquals(phone, first["data"].asJsonObject["phone"].asString)
        val (_, again) = post("/app/api/non-auth/mobilePhoneLogin", "mobilePhone" to phone, "lang" to "en", "code" to sendCode(phone, 3, 1))
        assertEquals(id, again["data"].asJsonObject["accountId"].asString)
        assertNotEquals(first["data"].asJsonObject["token"], again["data"].asJsonObject["token"])

        val open = "/app/api/non-auth/loginForOpenPlatform"
        val a = post(open, "fromApp" to "APP", "lang" to "en", "platformType" to "google", "userToken" to "t-1").second
        val b = post(open, "fromApp" to "APP", "lang" to "en", "platformType" to "google", "userToken" to "t-1").second
        assertEquals(a["data"].asJsonObject["accountId"], b["data"].asJsonObject["accountId"])
        assertNotEquals(id, a["data"].asJsonObject["accountId"].asString)
    }

    @Test fun authPathsNeedALiveToken() {
        server.route("/app/api/auth/whoami") { _, s -> Reply.ok(s!!.accountId) }
        val id = server.registerAccount("me@example.com", "pw")
        val token = post("/app/api/non-auth/emailLogin", "email" to "me@example.com", "passWord" to "pw")
            .second["data"].asJsonObject["token"].asString

        val (http, ok) = post("/app/api/auth/whoami", token = token)
        assertEquals(200, http)
        assertEquals(id, ok["data"].asString)
        assertEquals(1011008, post("/app/api/auth/whoami").second["code"].asInt)
        assertEquals(1011008, post("/app/api/auth/whoami", token = "bogus").second["code"].asInt)

        server.expireSessions()
        val (http2, expired) = post("/app/api/auth/whoami", token = token)
        assertEquals(200, http2)
        assertEquals(1011008, expired["code"].asInt)
        assertEquals(404, post("/app/api/non-auth/nothingHere").first)
    }
}
