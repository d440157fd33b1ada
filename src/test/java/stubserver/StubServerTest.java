/*
 * Drives StubServer end to end over plain HttpURLConnection, with no Android runtime, starting it
 * with port 0 before each test and stopping it after. Every request goes through call, which
 * stores the HTTP status in a field and parses the response body, error bodies included, as a JSON
 * object. login chains the OTP request, an OTP readout, OTP verification and the app login. The
 * stub/ routes let the tests read the OTP, move the server clock, mark orders paid and switch
 * health, which reaches expiry and payment states without waiting.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in's rules over plain HTTP: login and renew, order and polling states, coupon counters. */
public class StubServerTest {
    private static final String SSO = "sso/crossapp/identity/native/";
    private StubServer server;
    /**
     * Status of the latest call; each test reads it right after that call, because the next call
     * overwrites it.
     */
    private int status;

    @Before
    public void start() throws IOException {
        // URLs are built only from baseUrl, so the port the server actually got does not matter.
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A null token sends no Authorization header, as for the sign-in, login and stub/ routes.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // With a body the request carries JSON; without one, GETs and the bodiless stub/ POSTs
        // send nothing.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; from 400 up HttpURLConnection throws on
        // getInputStream, so the error stream is read instead.
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The body is read as UTF-8 and must parse to a JSON object, or the call throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs in through the sign-in server's OTP, then logs in to the app with the ticket. */
    private JsonObject login(String mobile) throws IOException {
        call("POST", SSO + "getLoginOtp", null, "{\"mobile\":\"" + mobile + "\"}");
        // The OTP issued by the previous request is read back from the server's stub/otp route.
        String otp = call("GET", "stub/otp/" + mobile, null, null).get("otp").getAsString();
        JsonObject session = call("POST", SSO + "verifyLoginOtpPassword", null,
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + otp + "\"}");
        assertEquals("SUCCESS", session.get("status").getAsString());
        // The ticket from a successful verification becomes the token inside the app login's
        // mobileToken.
        String ticket = session.get("ticketId").getAsString();
        return call("POST", "um/auth/v1/login", null,
                "{\"mobileToken\":{\"mobile\":\"" + mobile + "\",\"token\":\"" + ticket + "\"},\"loginSource\":\"LOGIN\"}");
    }

    @Test
    public void loginNeedsAValidOtpAndTicket() throws IOException {
        call("POST", SSO + "getLoginOtp", null, "{\"mobile\":\"9000000002\"}");
        // A wrong password gives a FAILURE status rather than an HTTP error.
        JsonObject wrong = call("POST", SSO + "verifyLoginOtpPassword", null, "{\"mobile\":\"9000000002\",\"password\":\"x\"}");
        assertEquals("FAILURE", wrong.get("status").getAsString());

        // An app login with a token the server never issued is refused with 401.
        call("POST", "um/auth/v1/login", null, "{\"mobileToken\":{\"mobile\":\"9000000002\",\"token\":\"forged\"}}");
        assertEquals(401, status);

        // The full flow succeeds with this number's user and primeProfile 0; the same number is
        // the non-member in the coupon test.
        JsonObject ok = login("9000000002");
        assertEquals(200, status);
        assertEquals("Ravi", ok.getAsJsonObject("parsedUser").get("firstName").getAsString());
        assertEquals(0, ok.get("primeProfile").getAsInt());
    }

    @Test
    public void expiredAccessTokenIsRenewedOnceWithTheRefreshToken() throws IOException {
        JsonObject tokens = login("9000000001");
        String access = tokens.get("accessToken").getAsString();
        String refresh = tokens.get("refreshToken").getAsString();
        call("POST", "subscription/concurrent/v2/getUserDetails", access, "{}");
        assertEquals(200, status);

        // Moving the server clock on by 1,000,000 ms expires the access token, reported as 401
        // with TPJWT401.
        call("POST", "stub/clock/advance?ms=1000000", null, null);
        JsonObject expired = call("POST", "subscription/concurrent/v2/getUserDetails", access, "{}");
        assertEquals(401, status);
        assertEquals("TPJWT401", expired.get("systemErrorCode").getAsString());

        // Renewal gives a new access token that works, and a new refresh token.
        JsonObject renewed = call("POST", "um/auth/v1/token/renew", null, "{\"refreshToken\":\"" + refresh + "\"}");
        assertEquals(200, status);
        assertNotEquals(access, renewed.get("accessToken").getAsString());
        call("POST", "subscription/concurrent/v2/getUserDetails", renewed.get("accessToken").getAsString(), "{}");
        assertEquals(200, status);

        // Reusing the first refresh token is refused with 401 and TP401, so each refresh token
        // renews only once.
        JsonObject reused = call("POST", "um/auth/v1/token/renew", null, "{\"refreshToken\":\"" + refresh + "\"}");
        assertEquals(401, status);
        assertEquals("TP401", reused.get("systemErrorCode").getAsString());

        // After 3,000,000,000 ms more, even the unused newer refresh token is refused, with 400
        // and TPJWT400 rather than 401.
        call("POST", "stub/clock/advance?ms=3000000000", null, null);
        JsonObject stale = call("POST", "um/auth/v1/token/renew", null,
                "{\"refreshToken\":\"" + renewed.get("refreshToken").getAsString() + "\"}");
        assertEquals(400, status);
        assertEquals("TPJWT400", stale.get("systemErrorCode").getAsString());
    }

    @Test
    public void orderStaysPendingUntilPaidThenActivatesTheMembership() throws IOException {
        String token = login("9000000002").get("accessToken").getAsString();
        JsonObject sub = call("POST", "subscription/til/subscription/subscribe", token, "{\"variantName\":\"ANNUAL\"}");
        long subId = sub.get("userSubscriptionId").getAsLong();

        // Worked amounts: the 999 subscription less 200 from WELCOME200 leaves 799 to pay through
        // the payment gateway.
        JsonObject pre = call("POST", "oms/order/v1/getPreOrderDetails", token, "{\"userSubscriptionId\":" + subId + ",\"gc\":\"WELCOME200\"}");
        assertEquals(999, pre.get("subscriptionAmount").getAsInt());
        assertEquals(200, pre.get("gcAmount").getAsInt());
        assertEquals(799, pre.get("pgAmount").getAsInt());

        JsonObject order = call("POST", "oms/order/v1/createOrder", token, "{\"userSubscriptionId\":" + subId + ",\"gc\":\"WELCOME200\"}");
        assertTrue(order.get("pgPaymentRequired").getAsBoolean());
        String orderId = order.get("orderId").getAsString();

        // Until the order is marked paid, polling gives PENDING with terminalStatus false, and the
        // user is not yet a prime user.
        JsonObject poll = call("GET", "poll/v1/orderStatus//" + orderId, token, null);
        assertEquals("PENDING", poll.get("status").getAsString());
        assertFalse(poll.get("terminalStatus").getAsBoolean());
        assertFalse(call("POST", "subscription/concurrent/v2/getUserDetails", token, "{}")
                .getAsJsonObject("userDetailsResponse").get("primeUser").getAsBoolean());

        // Marking the order paid through the stub/ route makes the poll terminal: SUCCESS, of type
        // SUBSCRIPTION.
        call("POST", "stub/orders/" + orderId + "/paid", null, null);
        poll = call("GET", "poll/v1/orderStatus//" + orderId, token, null);
        assertEquals("SUCCESS", poll.get("status").getAsString());
        assertTrue(poll.get("terminalStatus").getAsBoolean());
        assertEquals("SUBSCRIPTION", poll.get("type").getAsString());

        // The membership now shows primeProfile 1 and the subscribed variant, and the paid order
        // heads the SUBSCRIPTION history.
        JsonObject details = call("POST", "subscription/concurrent/v2/getUserDetails", token, "{}").getAsJsonObject("userDetailsResponse");
        assertEquals(1, details.get("primeProfile").getAsInt());
        assertEquals("ANNUAL", details.getAsJsonObject("statusDTO").get("variantName").getAsString());
        JsonObject history = call("GET", "oms/order/transaction/history/SUBSCRIPTION", token, null);
        assertEquals(orderId, history.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderId").getAsString());

        // The first of these two calls is not checked; the second is refused with TP_GC_USED, so
        // by then the code counts as used for this user.
        call("POST", "oms/order/v1/getPreOrderDetails", token, "{\"variantId\":2,\"gc\":\"WELCOME200\"}");
        JsonObject again = call("POST", "oms/order/v1/getPreOrderDetails", token, "{\"variantId\":2,\"gc\":\"WELCOME200\"}");
        assertEquals("TP_GC_USED", again.get("systemErrorCode").getAsString());
    }

    @Test
    public void couponCountersMoveAndStopAtTheLimit() throws IOException {
        String member = login("9000000001").get("accessToken").getAsString();
        // On the i-th coupon availed is i and left is 3 - i, giving 1/2, 2/1 and 3/0, so the limit
        // is three.
        for (int i = 1; i <= 3; i++) {
            JsonObject c = call("POST", "prime/prime/generateCoupon/v2", member, "{\"offeringName\":\"cafe-brew\"}");
            assertEquals(200, status);
            assertEquals(i, c.get("availed").getAsInt());
            assertEquals(3 - i, c.get("left").getAsInt());
        }
        // A fourth request is refused with 400 and TP_LIMIT_REACHED.
        JsonObject over = call("POST", "prime/prime/generateCoupon/v2", member, "{\"offeringName\":\"cafe-brew\"}");
        assertEquals(400, status);
        assertEquals("TP_LIMIT_REACHED", over.get("systemErrorCode").getAsString());

        JsonObject odp = call("POST", "prime/prime/user/offer", member, "{\"name\":\"cafe-brew\"}");
        // The offering's details show the same counter, with left at 0.
        assertEquals(0, odp.getAsJsonObject("redemptionDetails").get("left").getAsInt());

        String other = login("9000000002").get("accessToken").getAsString();
        // The other user is refused the same coupon with 403 and TP_NOT_MEMBER.
        JsonObject locked = call("POST", "prime/prime/generateCoupon/v2", other, "{\"offeringName\":\"cafe-brew\"}");
        assertEquals(403, status);
        assertEquals("TP_NOT_MEMBER", locked.get("systemErrorCode").getAsString());

        // A cashback claim for offer 103 succeeds for this user once, and a repeat reports success
        // false.
        assertTrue(call("POST", "prime/prime/cashback/claim", other, "{\"offerId\":103}").get("success").getAsBoolean());
        assertFalse(call("POST", "prime/prime/cashback/claim", other, "{\"offerId\":103}").get("success").getAsBoolean());
    }

    @Test
    public void healthSwitchAndUnknownRoutes() throws IOException {
        assertEquals("UP", call("GET", "gw/platform/health", null, null).get("status").getAsString());
        // Once health is switched down, both the health route and slot/v2 answer 503.
        call("POST", "stub/health/down", null, null);
        call("GET", "gw/platform/health", null, null);
        assertEquals(503, status);
        call("GET", "slot/v2", null, null);
        assertEquals(503, status);
        // With health back up, an unknown route gives 404 with a TP404 JSON body, and slot/v2
        // names the server's own base URL as its stub host.
        call("POST", "stub/health/up", null, null);
        assertEquals("TP404", call("GET", "no/such/route", null, null).get("systemErrorCode").getAsString());
        assertEquals(404, status);
        JsonObject slot = call("GET", "slot/v2", null, null);
        assertEquals(server.baseUrl(), slot.getAsJsonObject("slotMetaData").getAsJsonObject("serverConfig")
                .getAsJsonObject("host").get("stub").getAsString());
    }
}
