/*
 * Runs the Tencent Cloud, Volcengine and Baidu request helpers against a local HTTP server. The
 * server records each request and answers with the status and body a test sets. The api.base.url
 * property points the helpers at it and is cleared afterwards. Each test checks what the helpers
 * send and how they turn success, API errors and HTTP failures into results, exceptions and toast
 * texts.
 */
package com.quaronia.business.net

import com.quaronia.business.bean.MergeInfo
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudHelpersTest {
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()
    private var status = 200
    private var answer = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received += exchange.requestURI.toString() + " " + exchange.requestHeaders.getFirst("X-TC-Action") + " " +
                exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            // An empty answer is sent with length -1, which tells the server there is no response
            // body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/api/")
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    @Test
    fun tencentCallsPostTheActionAndParseTheResponseOrItsError() = runBlocking {
        answer = """{"Response":{"ResultImage":"b64out","RequestId":"r1"}}"""
        // 8 becomes the single AgeInfos entry, and the image is sent as given with a base64 result
        // asked for.
        val aged = TCNetHelper.request("ChangeAgePic", TCNetHelper.buildRequestBody("b64in", 8)).response
        assertEquals("b64out", aged.resultImage)
        assertEquals(
            """/api/tencentcloud ChangeAgePic {"Image":"b64in","AgeInfos":[{"Age":8}],"RspImgType":"base64"}""", received[0]
        )

        answer = """{"Response":{"Error":{"Code":"FailedOperation.ImageNotFace","Message":"no face"}}}"""
        val fused = TCNetHelper.fuseFace(listOf(MergeInfo("f1", "b64in")), "m1", "p1").response
        assertNull(fused.fusedImage)
        assertTrue(received[1], received[1].contains(""""MergeInfos":[{"TemplateFaceID":"f1","Image":"b64in"}]"""))
        // The toast gets the fallback text passed in, while serverMessage joins the server's error
        // code and message with a colon.
        val info = TCNetHelper.parseVisualError(fused.error!!, "failed")
        assertEquals("failed", info.toastMessage)
        assertEquals("FailedOperation.ImageNotFace: no face", info.serverMessage)

        answer = """{"Response":{"FaceInfos":[{"FaceAttributesInfo":{"Age":30,"Gender":99}}],"JobStatusCode":7,"VideoFaceFusionOutput":{"VideoUrl":"u"}}}"""
        // The same answer serves both calls, each reading only its own fields; Gender 99 passes
        // through as it came.
        val detected = TCNetHelper.detectFace("b64in").response
        assertEquals(99, detected.faceInfos!![0].faceAttributesInfo!!.gender)
        assertEquals("u", TCNetHelper.queryVideoFaceFusionJob("j1").response.videoFaceFusionOutput!!.videoUrl)
    }

    @Test
    fun aFailedHttpAnswerIsThrownAndParsedForTheToast() = runBlocking {
        // A 502 with no body makes the call throw IOException, and parseError carries its message,
        // status included, into serverMessage.
        status = 502
        try {
            TCNetHelper.segmentPortraitPic("b64in")
            fail("no exception")
        } catch (e: IOException) {
            val info = TCNetHelper.parseError(e, "failed")
            assertEquals("failed", info.toastMessage)
            assertTrue(info.serverMessage, info.serverMessage.contains("502"))
        }
    }

    @Test
    fun volcengineAnswersTheDataOfASuccessAndThrowsAnyOtherCode() = runBlocking {
        answer = """{"code":10000,"message":"Success","data":{"image":"cartoon"}}"""
        assertEquals("cartoon", VolcNetHelper.requestJPCartoon("jpcartoon", "b64in").image)
        assertEquals(
            """/api/volcengine?Action=JPCartoon&Version=2020-08-26 null {"image_base64":"b64in","cartoon_type":"jpcartoon"}""",
            received[0]
        )

        answer = """{"code":60208,"message":"no face detected"}"""
        try {
            VolcNetHelper.requestFacePretty("b64in")
            fail("no exception")
        } catch (e: VolcNetHelper.VolcException) {
            assertEquals("60208: no face detected", VolcNetHelper.parseError(e, "failed").serverMessage)
        }
    }

    @Test
    fun baiduStyleTransferPostsAFormAndReadsTheImageOrTheError() = runBlocking {
        answer = """{"log_id":123,"image":"styled"}"""
        // The plus sign in the image is percent-encoded as %2B in the form body, so it is not read
        // back as a space.
        val styled = BDNetHelper.requestStyleTrans("b64+in", "cartoon")
        assertEquals("styled", styled.image)
        assertEquals("123", styled.log_id)
        assertEquals("/api/baidu/style_trans null image=b64%2Bin&option=cartoon", received[0])

        answer = """{"error_code":216201,"error_msg":"image format error"}"""
        val failed = BDNetHelper.requestStyleTrans("b64in", "cartoon")
        // An error answer is returned rather than thrown: image stays null and the numeric error
        // code is kept as text.
        assertNull(failed.image)
        assertEquals("216201", failed.error_code)
    }
}
