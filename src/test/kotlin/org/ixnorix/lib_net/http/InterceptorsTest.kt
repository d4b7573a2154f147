/*
 * Sends real requests through the app's shared httpClient to a MockWebServer and checks what its
 * interceptors do. A 200 reply whose body carries a token-expiry code calls the TokenListener and
 * posts TOKEN_ERROR on NetLiveBus, while other bodies pass through unchanged. The Authorization
 * header follows the token stored in Settings.
 */
package org.ixnorix.lib_net.http

import android.os.Looper
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.ixnorix.lib_net.App
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.http.listener.TokenListener
import org.ixnorix.lib_net.http.listener.TokenListenerUtil
import org.ixnorix.lib_net.util.NetLiveBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's OkHttp client against a local server: token expiry and the Authorization header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class InterceptorsTest {

    private val server = MockWebServer()
    /**
     * Counts the onTokenError calls made to the listener installed in setUp.
     */
    private var tokenErrors = 0

    @Before
    fun setUp() {
        server.start()
        // The listener is set on the shared TokenListenerUtil instance, so every expired-token
        // reply reaches this counter.
        TokenListenerUtil.getInstance()!!.listener = object : TokenListener {
            override fun onTokenError() {
                tokenErrors++
            }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun get(reply: String): String {
        server.enqueue(MockResponse().setBody(reply))
        val request = Request.Builder().url(server.url("/app/api/auth/getUserInfo")).build()
        return httpClient.newCall(request).execute().use { it.body!!.string() }
    }

    @Test
    fun expiredTokenCodesInA200ReplyLogOut() {
        val bus = NetLiveBus.getDefault().subscribe("TOKEN_ERROR", null, String::class.java)!!
        for (code in listOf(1011004, 1011006, 1011008)) {
            get("""{"code":$code,"message":"token expired","success":false}""")
        }
        assertEquals(3, tokenErrors)
        // The bus value arrives through the main looper, so the looper is idled before the value
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", bus.value)
    }

    @Test
    fun successfulReplyKeepsTheSessionAndItsBody() {
        val reply = """{"code":200,"data":{"nickname":"Ann"},"message":"ok","success":true}"""
        assertEquals(reply, get(reply))
        get("not json")
        assertEquals(0, tokenErrors)
    }

    @Test
    fun bearerHeaderOnlyWhenATokenIsStored() {
        Settings.Account.token = ""
        get("{}")
        assertNull(server.takeRequest().getHeader("Authorization"))

        Settings.Account.token = "t-123"
        get("{}")
        assertEquals("Bearer t-123", server.takeRequest().getHeader("Authorization"))
    }
}
