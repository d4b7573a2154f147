// Stand-in for the app's backend server, which can't be had here: its account endpoints under
// /app/api/non-auth/ (verification codes, phone / e-mail / sign-in-platform log-in, e-mail
// register and password reset), with accounts kept in memory. No SMS or e-mail is sent: the
// issued codes are read back through BackendServer.lastCode.
package stub.backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

/** All state is touched only while the owning [BackendServer] is locked. */
class AccountRoutes(private val server: BackendServer, private val codeValidityMillis: Long = 5 * 60_000L) {

    class Account(
        val accountId: String,
        var email: String,
        var phone: String,
        var nickname: String,
        val createTime: String,
    ) {
        var passwordSalt: String = ""
        var passwordHash: String = ""
        /** The app role the login hands on ("testUser" may pick test firmware). */
        var role: String = "user"
    }

    private class IssuedCode(val code: String, val expiresAt: Long)

    private val random = SecureRandom()
    private var nextId = 10_000_001L
    private val byId = mutableMapOf<String, Account>()
    private val byEmail = mutableMapOf<String, Account>()
    private val byPhone = mutableMapOf<String, Account>()
    private val byPlatform = mutableMapOf<String, Account>()
    private val codes = mutableMapOf<String, IssuedCode>() // "target|type" -> code
    private val lastCodes = mutableMapOf<String, String>() // target -> last code

    fun install() {
        server.route("$NON_AUTH/getVerifyCode") { b, _ -> getVerifyCode(b) }
        server.route("$NON_AUTH/checkVerifyCode") { b, _ -> checkVerifyCode(b) }
        server.route("$NON_AUTH/mobilePhoneLogin") { b, _ -> mobilePhoneLogin(b) }
        server.route("$NON_AUTH/emailLogin") { b, _ -> emailLogin(b) }
        server.route("$NON_AUTH/emailRegister") { b, _ -> emailRegister(b) }
        server.route("$NON_AUTH/resetByEmail") { b, _ -> resetByEmail(b) }
        server.route("$NON_AUTH/loginForOpenPlatform") { b, _ -> loginForOpenPlatform(b) }
    }

    fun lastCode(target: String): String? = lastCodes[norm(target)]

    fun account(accountId: String): Account? = byId[accountId]

    /** Removes the account: it can no longer log in, and its e-mail or phone is free again. */
    fun delete(account: Account) {
        byId.remove(account.accountId)
        byEmail.values.remove(account)
        byPhone.values.remove(account)
        byPlatform.values.remove(account)
    }

    fun register(email: String, password: String, role: String = "user"): String {
        val key = norm(email)
        require(key !in byEmail) { "e-mail already registered" }
        val account = newAccount(email = key, phone = "", nickname = key.substringBefore('@'))
        setPassword(account, password)
        account.role = role
        byEmail[key] = account
        return account.accountId
    }

    /** The LoginDto of [account] with a fresh session token (all fields Strings, as the app parses them). */
    fun loginDto(account: Account, token: String): Map<String, String> = linkedMapOf(
        "accountId" to account.accountId, "address" to "", "appRole" to account.role,
        "email" to account.email, "headPic" to "", "nickname" to account.nickname,
        "phone" to account.phone, "state" to "1", "token" to token, "wxOpenid" to "",
        "createTime" to account.createTime,
    )

    private fun getVerifyCode(b: JsonObject): Reply {
        val target = norm(b.str("fromVerify"))
        val type = b.int("type")
        if (target.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "phone or e-mail is required")
        if (type !in TYPES) return Reply.fail(Reply.BAD_REQUEST, "unknown verification code type")
        val known = target in byEmail || target in byPhone
        if (type == REGISTER && known) return Reply.fail(ACCOUNT_EXISTS, "account already registered")
        if ((type == RESET || type == DELETE) && !known) return Reply.fail(NO_ACCOUNT, "account not found")
        val previous = codes["$target|$type"]?.code
        var code: String
        do code = "%04d".format(random.nextInt(10_000)) while (code == previous)
        codes["$target|$type"] = IssuedCode(code, System.currentTimeMillis() + codeValidityMillis)
        lastCodes[target] = code
        return Reply.ok()
    }

    private fun checkVerifyCode(b: JsonObject): Reply =
        verify(b.str("fromVerify"), b.int("type") ?: -1, b.str("code")) ?: Reply.ok()

    /** null when [code] is the live one issued to [target] for [type], else the error reply. */
    fun verify(target: String, type: Int, code: String, consume: Boolean = false): Reply? {
        val key = "${norm(target)}|$type"
        val issued = codes[key]
        return when {
            issued == null || issued.code != code.trim() -> Reply.fail(WRONG_CODE, "wrong verification code")
            issued.expiresAt < System.currentTimeMillis() -> Reply.fail(CODE_EXPIRED, "verification code expired")
            else -> { if (consume) codes.remove(key); null }
        }
    }

    private fun mobilePhoneLogin(b: JsonObject): Reply {
        val phone = norm(b.str("mobilePhone"))
        if (phone.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "phone number is required")
        verify(phone, LOGIN, b.str("code"), consume = true)?.let { return it }
        val account = byPhone.getOrPut(phone) {
            newAccount(email = "", phone = phone, nickname = "User" + phone.takeLast(4))
        }
        return login(account)
    }

    private fun emailLogin(b: JsonObject): Reply {
        val account = byEmail[norm(b.str("email"))]
        if (account == null || !passwordMatches(account, b.str("passWord"))) {
            return Reply.fail(WRONG_PASSWORD, "wrong e-mail or password")
        }
        return login(account)
    }

    private fun emailRegister(b: JsonObject): Reply {
        val email = norm(b.str("email"))
        val password = b.str("passWord")
        if (!email.contains('@')) return Reply.fail(Reply.BAD_REQUEST, "a valid e-mail is required")
        if (password.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "password is required")
        if (email in byEmail) return Reply.fail(ACCOUNT_EXISTS, "account already registered")
        verify(email, REGISTER, b.str("code"), consume = true)?.let { return it }
        register(email, password)
        return Reply.ok()
    }

    private fun resetByEmail(b: JsonObject): Reply {
        val email = norm(b.str("email"))
        val password = b.str("passWord")
        val account = byEmail[email] ?: return Reply.fail(NO_ACCOUNT, "account not found")
        if (password.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "password is required")
        verify(email, RESET, b.str("code"), consume = true)?.let { return it }
        setPassword(account, password)
        return Reply.ok()
    }

    private fun loginForOpenPlatform(b: JsonObject): Reply {
        val platform = b.str("platformType").trim()
        val userToken = b.str("userToken").trim()
        if (platform.isEmpty() || userToken.isEmpty()) {
            return Reply.fail(Reply.BAD_REQUEST, "platformType and userToken are required")
        }
        val account = byPlatform.getOrPut("$platform|$userToken") {
            newAccount(email = "", phone = "", nickname = "$platform user")
        }
        return login(account)
    }

    private fun login(account: Account) = Reply.ok(loginDto(account, server.openSession(account.accountId)))

    private fun newAccount(email: String, phone: String, nickname: String): Account {
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        val account = Account((nextId++).toString(), email, phone, nickname, created)
        byId[account.accountId] = account
        return account
    }

    fun setPassword(account: Account, password: String) {
        account.passwordSalt = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        account.passwordHash = sha256(account.passwordSalt + password)
    }

    fun passwordMatches(account: Account, password: String) =
        account.passwordHash.isNotEmpty() &&
            MessageDigest.isEqual(
                account.passwordHash.toByteArray(),
                sha256(account.passwordSalt + password).toByteArray(),
            )

    private fun sha256(text: String): String = MessageDigest.getInstance("SHA-256")
        .digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** Phones and e-mails are matched trimmed and case-insensitively. */
    private fun norm(target: String) = target.trim().lowercase()

    companion object {
        const val NON_AUTH = "/app/api/non-auth"
        const val REGISTER = 1
        const val RESET = 2
        const val LOGIN = 3
        const val DELETE = 5
        private val TYPES = setOf(REGISTER, RESET, LOGIN, DELETE)

        const val WRONG_CODE = 1001
        const val CODE_EXPIRED = 1002
        const val ACCOUNT_EXISTS = 1003
        const val NO_ACCOUNT = 1004
        const val WRONG_PASSWORD = 1005
    }
}
