/*
 * Checks that Repository.getBaseData and getBaseDataAny, called through the Retrofit built by the
 * real networkModule under Koin, turn each outcome into exactly one emitted model. The outcomes
 * covered are a 200 reply, an HTTP error and a connection failure. A MockWebServer answers, and
 * each call passes an absolute URL pointing at it.
 */
package org.ixnorix.lib_domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_domain.di.getBaseDataAny
import org.ixnorix.lib_domain.di.networkModule
import org.ixnorix.lib_net.App
import org.ixnorix.lib_net.http.BaseApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** Repository calls through the Retrofit that networkModule provides: each call emits one model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RepositoryTest {

    /**
     * All parameters have defaults, which gives the class a no-argument constructor. It serves
     * both as a request body and as the typed data in the second test.
     */
    data class Coupon(val couponCode: String = "")

    private val server = MockWebServer()
    /**
     * An anonymous implementation, so every call below runs the interface's own default methods.
     */
    private val repository = object : Repository {}
    private lateinit var api: BaseApi

    @Before
    fun setUp() {
        server.start()
        // Koin must not already be running here; stopKoin in tearDown lets the next test start it
        // again.
        val koin = startKoin { modules(modules = networkModule) }.koin
        api = koin.get<Retrofit>().create(BaseApi::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun url() = server.url("/app/api/auth/getCoupon").toString()

    @Test
    fun successErrorAndFailureEachEmitOneModel() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"ok","message":"done","success":true}"""))
        val ok = repository.getBaseData(api, url(), mapOf<String, Any>("id" to 1)).first()
        assertEquals(200, ok.code)
        assertTrue(ok.success)
        assertEquals("""{"id":1}""", server.takeRequest().body.readUtf8())

        // HTTP 500 is expected to map to code -1 with success false rather than throw.
        server.enqueue(MockResponse().setResponseCode(500))
        val error = repository.getBaseData(api, url(), Coupon("x")).first()
        assertEquals(-1, error.code)
        assertFalse(error.success)

        // With the server down, the third call cannot connect, and the failure model carries code
        // -1 and the network error message.
        server.shutdown()
        val failed = repository.getBaseData(api, url(), mapOf<String, Any>()).first()
        assertEquals(-1, failed.code)
        assertEquals("Network error, please check your connection", failed.message)
    }

    @Test
    fun typedCallsParseTheDataIntoTheCallersType() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"couponCode":"C-7"},"success":true}"""))
        // The reified type makes data a Coupon parsed from the reply's data object.
        val model = repository.getBaseDataAny<Coupon>(api, url(), mapOf()).first()
        assertEquals("C-7", model.data!!.couponCode)
    }
}
