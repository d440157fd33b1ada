/*
 * Tests the sign-in manager against a local HttpServer on the port of LoginManager.baseURL. The
 * server is started once per class, records each request's path and body in requests, and replies
 * by path: an error body for getLoginOtp, a session for verifyLoginOtpPassword, an empty success
 * otherwise. The test initialises the SDK, asks for an OTP, logs in with mobile and OTP, then
 * reads the app session. Each callback's outcome lands in result, and await idles the main looper
 * between sleeps so that callbacks posted there are delivered.
 */
package com.login.nativesso.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.login.nativesso.callback.GetAppSessionCb;
import com.login.nativesso.callback.GetLoginOtpCb;
import com.login.nativesso.callback.LoginCb;
import com.login.nativesso.callback.SdkInitializeCb;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dto.AppSessionDTO;
import in.til.core.integrations.TILSDKExceptionDto;

/** The core against a sign-in server on loopback: an error reply becomes its ExceptionDTO, a login its session. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Static so that the class-level handler and the test share it; each entry is the path, a
     * space, then the raw body.
     */
    private static final List<String> requests = new ArrayList<>();
    private static HttpServer server;
    /**
     * A single slot written by the callbacks, where null means no reply yet, which is the
     * condition await polls.
     */
    private final Object[] result = new Object[1];

    @BeforeClass
    public static void startServer() throws Exception {
        // the SDK fixes its URLs once, from LoginManager.baseURL (this machine), so the test listens there
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", java.net.URI.create(LoginManager.baseURL).getPort()), 0);
        // One handler at the root serves every path, so the reply is chosen by the path's ending.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole body is read before replying, so each entry holds exactly what the SDK
            // sent.
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The error comes as HTTP 200 with a FAILURE status and code 413 in the body, so the
            // test shows that the SDK builds its ExceptionDTO from the body.
            String reply = path.endsWith("/getLoginOtp") ? "{\"status\":\"FAILURE\",\"code\":413,\"message\":\"INVALID_REQUEST\"}"
                    : path.endsWith("/verifyLoginOtpPassword") ? "{\"status\":\"SUCCESS\",\"data\":{\"ssec\":\"s1\",\"ticketId\":\"t1\",\"ssoid\":\"u1\"}}"
                    : "{\"status\":\"SUCCESS\",\"data\":{}}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 reply, sent before the body is
            // written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The field is set only after the server has started, and stopServer uses it.
        LoginManagerTest.server = server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private void await() throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, ending as soon as a callback fills
        // result; if none does, result stays null and the following assertion fails.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void errorReplyBecomesItsExceptionDtoAndLoginKeepsTheSession() throws Exception {
        LoginManager manager = LoginManager.getInstance();
        // The outcome of initialisation is not recorded; the later calls go out through the
        // initialised SDK to the loopback server.
        manager.nSSOinitializeSDK(RuntimeEnvironment.getApplication(), "client", "site", "channel", null, null, new SdkInitializeCb() {
            public void onSuccess() { }
            public void onFailure(ExceptionDTO exception) { }
            public void onSdkFailure(TILSDKExceptionDto exception) { }
        });
        // The email argument is empty, and the recorded body shows it sent as an empty string next
        // to the mobile.
        manager.nSSOgetLoginOtp("", "5550100001", new GetLoginOtpCb() {
            public void onSuccess(GetLoginOtpDTO response) { result[0] = response; }
            public void onFailure(ExceptionDTO exception) { result[0] = exception; }
            public void onSdkFailure(TILSDKExceptionDto exception) { }
        });
        await();
        ExceptionDTO error = (ExceptionDTO) result[0];
        assertEquals(413, error.errorCode);
        assertEquals("INVALID_REQUEST", error.errorMessage);
        // The request list is the failure message, so a mismatch shows everything the server
        // received.
        assertTrue(requests.toString(), requests.contains("/sso/crossapp/identity/native/getLoginOtp {\"mobile\":\"5550100001\",\"email\":\"\"}"));

        // Cleared so that await waits for the login's callback and not the earlier error.
        result[0] = null;
        manager.nSSOloginWithMobile("5550100001", "123456", new LoginCb() {
            public void onLoginSuccess() { result[0] = "ok"; }
            public void onLoginFailure(ExceptionDTO exception) { result[0] = exception; }
            public void onSdkFailure(TILSDKExceptionDto exception) { }
        });
        await();
        assertEquals("ok", result[0]);
        // No await follows: the assertion reads result right after the call, so the session, with
        // ticket t1 from the verify reply, is expected to arrive synchronously.
        manager.nSSOgetAppSession(new GetAppSessionCb() {
            public void onSuccess(AppSessionDTO appSessionDTO) { result[0] = appSessionDTO; }
            public void onFailure(ExceptionDTO exception) { result[0] = exception; }
            public void onSdkFailure(TILSDKExceptionDto exception) { }
        });
        assertEquals("t1", ((AppSessionDTO) result[0]).ticketId);
    }
}
