// Stand-in for the app's backend server, which can't be had here: the profile endpoints under
// /app/api/auth/ (member info and nickname, avatar upload, password change, log-out, account
// deletion with a type-5 verification code, feedback files and feedback for points), kept in memory.
package stub.backend

import com.google.gson.JsonObject
import java.util.Base64

/** All state is touched only while the owning [BackendServer] is locked. */
class MineRoutes(private val server: BackendServer) {

    class StoredFile(val accountId: String, val fileName: String, val bytes: ByteArray)

    class Feedback(val id: String, val accountId: String, val content: String, val photos: List<String>, val video: String)

    /** The avatar URL of each account. */
    val headPics = mutableMapOf<String, String>()

    /** The app version and phone each account last reported. */
    val devices = mutableMapOf<String, String>()

    /** Uploaded files (avatars and feedback photos or videos) by id. */
    val files = linkedMapOf<String, StoredFile>()

    val feedbacks = mutableListOf<Feedback>()

    fun install() {
        val auth = BackendServer.AUTH_PREFIX
        server.route("${auth}getMemberInfo") { _, s -> memberInfo(s!!) }
        server.route("${auth}setMemberInfo") { b, s -> setMemberInfo(b, s!!) }
        server.route("${auth}uploadPhoto") { b, s -> uploadPhoto(b, s!!) }
        server.route("${auth}resetPwd") { b, s -> resetPwd(b, s!!) }
        server.route("${auth}appUserLogout") { _, s -> server.expireToken(s!!.token); Reply.ok() }
        server.route("${auth}appAccountDelete") { b, s -> deleteAccount(b, s!!) }
        server.route("${auth}uploadFeedbackPhotos") { b, s -> uploadFeedbackFile(b, s!!) }
        server.route("${auth}addAppFeedback") { b, s -> addFeedback(b, s!!) }
    }

    private fun account(s: Session) = server.accounts.account(s.accountId)

    private fun memberInfo(s: Session): Reply {
        val account = account(s) ?: return Reply.fail(AccountRoutes.NO_ACCOUNT, "account not found")
        val info = LinkedHashMap<String, Any>(server.accounts.loginDto(account, s.token))
        info["headPic"] = headPics[account.accountId] ?: ""
        info["integralNum"] = server.store.points(account.accountId)
        info["expNum"] = server.store.events.filter { it.accountId == account.accountId }.sumOf { it.integralNum }
        info["unReadReports"] = 0
        info["unReadNotices"] = 0
        return Reply.ok(info)
    }

    private fun setMemberInfo(b: JsonObject, s: Session): Reply {
        val account = account(s) ?: return Reply.fail(AccountRoutes.NO_ACCOUNT, "account not found")
        val nickname = b.str("nickName").trim()
        if (nickname.isNotEmpty()) account.nickname = nickname
        devices[account.accountId] = "${b.str("lastAppVersion")} ${b.str("mobileModel")} ${b.str("mobileSystem")}"
        return Reply.ok()
    }

    private fun uploadPhoto(b: JsonObject, s: Session): Reply {
        val bytes = try {
            Base64.getDecoder().decode(b.str("photoStream"))
        } catch (e: IllegalArgumentException) {
            ByteArray(0)
        }
        if (bytes.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "photo is empty")
        val id = keep(StoredFile(s.accountId, "avatar.jpg", bytes))
        val url = "${server.baseUrl}files/$id.jpg"
        headPics[s.accountId] = url
        return Reply.ok(url)
    }

    private fun resetPwd(b: JsonObject, s: Session): Reply {
        val account = account(s) ?: return Reply.fail(AccountRoutes.NO_ACCOUNT, "account not found")
        if (!server.accounts.passwordMatches(account, b.str("oldPwd"))) {
            return Reply.fail(AccountRoutes.WRONG_PASSWORD, "the current password is wrong")
        }
        val password = b.str("passWord")
        if (password.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "password is required")
        server.accounts.setPassword(account, password)
        return Reply.ok()
    }

    private fun deleteAccount(b: JsonObject, s: Session): Reply {
        val account = account(s) ?: return Reply.fail(AccountRoutes.NO_ACCOUNT, "account not found")
        val target = account.email.ifEmpty { account.phone }
        server.accounts.verify(target, AccountRoutes.DELETE, b.str("code"), consume = true)?.let { return it }
        server.accounts.delete(account)
        server.expireAccount(account.accountId)
        return Reply.ok()
    }

    private fun uploadFeedbackFile(b: JsonObject, s: Session): Reply {
        val part = b.get("files")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: return Reply.fail(Reply.BAD_REQUEST, "part files is required")
        val bytes = Base64.getDecoder().decode(part.str("data"))
        if (bytes.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "the file is empty")
        return Reply.ok(keep(StoredFile(s.accountId, part.str("fileName"), bytes)))
    }

    private fun addFeedback(b: JsonObject, s: Session): Reply {
        val content = b.str("content").trim()
        if (content.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "feedback content is required")
        val photos = b.str("photo").split(',').filter { it.isNotEmpty() }
        val video = b.str("video")
        if ((photos + video).any { it.isNotEmpty() && files[it]?.accountId != s.accountId }) {
            return Reply.fail(Reply.BAD_REQUEST, "unknown file id")
        }
        val feedback = Feedback("F" + (feedbacks.size + 1), s.accountId, content, photos, video)
        feedbacks += feedback
        // The feedback task pays once a day.
        val today = System.currentTimeMillis() / DAY
        val paid = server.store.eventsOf(s.accountId, "feedback").any { it.time / DAY == today }
        val points = if (paid) 0 else FEEDBACK_POINTS
        if (points > 0) server.store.award(s.accountId, "feedback", points)
        return Reply.ok(mapOf("expNum" to points, "feedBackId" to feedback.id, "integralNum" to points))
    }

    private fun keep(file: StoredFile): String {
        val id = (files.size + 1).toString().padStart(6, '0')
        files[id] = file
        return id
    }

    companion object {
        const val FEEDBACK_POINTS = 10
        private const val DAY = 24 * 60 * 60 * 1000L
    }
}
