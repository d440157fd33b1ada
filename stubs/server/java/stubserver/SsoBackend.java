/*
 * Stand-in for the sign-in SDK's server (routes /sso/crossapp/identity/native/<op>): a plain
 * sign-in service, not a rebuild. It issues and checks OTPs, keeps accounts and sessions
 * (ssec + ticketId + tksec), answers user details, updates and sign-out, in the envelope the SDK's
 * listeners read: {"status":"SUCCESS"|"FAILURE","code","message","msg","data",...}. Accounts start
 * from the seed's users; a first verified OTP for a new mobile or email opens an account.
 */
package stubserver;

import static stubserver.StubServer.S.obj;
import static stubserver.StubServer.S.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class SsoBackend {
    private static final String PREFIX = "sso/crossapp/identity/native";

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    /** Accounts by ssoId; each holds ssoid, primaryMobile, primaryEmail, firstName, lastName, gender, dob. */
    final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** Last OTP issued to a mobile or email (or update uuid). */
    final Map<String, String> otps = new ConcurrentHashMap<>();
    /** ssec -> ssoId and ticketId -> ssoId of the open sessions. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** uuid of a pending contact update -> the new mobile or email. */
    private final Map<String, String> pendingUpdates = new ConcurrentHashMap<>();

    SsoBackend(StubServer server) {
        this.server = server;
        for (JsonElement e : StubServer.S.list(server.seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject account = open(str(u, "mobile"), str(u, "email"));
            account.addProperty("firstName", str(u, "firstName"));
            account.addProperty("lastName", str(u, "lastName"));
            account.addProperty("gender", str(u, "gender"));
        }
    }

    JsonObject accountByContact(String contact) {
        if (contact == null) return null;
        for (JsonObject a : accounts.values()) {
            if (contact.equals(str(a, "primaryMobile")) || contact.equalsIgnoreCase(String.valueOf(str(a, "primaryEmail")))) return a;
        }
        return null;
    }

    /** The account whose session holds this ticket, or null. */
    JsonObject accountByTicket(String ssoId, String ticketId) {
        String owner = ticketId == null ? null : tickets.get(ticketId);
        return owner != null && (ssoId == null || owner.equals(ssoId)) ? accounts.get(owner) : null;
    }

    private JsonObject open(String mobile, String email) {
        String ssoId = "sso" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
        JsonObject account = obj("ssoid", ssoId, "primaryMobile", mobile, "primaryEmail", email);
        accounts.put(ssoId, account);
        return account;
    }

    private String issueOtp(String to) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(to, otp);
        System.out.println("stub-server: sign-in OTP for " + to + " is " + otp);
        return otp;
    }

    private boolean checkOtp(String to, String otp) {
        return to != null && otp != null && otp.equals(otps.get(to)) && otps.remove(to) != null;
    }

    private static StubServer.Reply ok(JsonObject data, Object... top) {
        JsonObject o = obj("status", "SUCCESS", "code", 200, "message", "SUCCESS", "msg", "SUCCESS", "data", data);
        for (int i = 0; i < top.length; i += 2) o.add((String) top[i], StubServer.S.json(top[i + 1]));
        return StubServer.Reply.ok(o);
    }

    private static StubServer.Reply fail(int code, String message) {
        return StubServer.Reply.ok(obj("status", "FAILURE", "code", code, "message", message, "msg", message));
    }

    private StubServer.Reply session(JsonObject account) {
        String ssoId = str(account, "ssoid");
        String ssec = UUID.randomUUID().toString().replace("-", "");
        String ticketId = UUID.randomUUID().toString().replace("-", "");
        String tksec = UUID.randomUUID().toString().replace("-", "");
        sessions.put(ssec, ssoId);
        tickets.put(ticketId, ssoId);
        JsonObject data = obj("ssec", ssec, "ticketId", ticketId, "ticket", ticketId, "tksec", tksec,
                "identifier", contactOf(account), "ssoid", ssoId);
        return ok(data, "ssec", ssec, "ticketId", ticketId, "tksec", tksec, "identifier", contactOf(account));
    }

    private static String contactOf(JsonObject account) {
        String mobile = str(account, "primaryMobile");
        return mobile != null ? mobile : str(account, "primaryEmail");
    }

    /** The signed-in account named by the ssec or ticketId header (or body key), or null. */
    private JsonObject caller(StubServer.Req r) {
        for (String key : new String[]{"ssec", "ticketId"}) {
            String v = r.header(key) != null ? r.header(key) : r.str(key);
            String owner = v == null ? null : (key.equals("ssec") ? sessions : tickets).get(v);
            if (owner != null) return accounts.get(owner);
        }
        return null;
    }

    private static JsonObject details(JsonObject a) {
        // each contact maps to its state, as GetUserDetailDTO reads it
        JsonObject mobiles = new JsonObject();
        if (str(a, "primaryMobile") != null) mobiles.addProperty(str(a, "primaryMobile"), "Verified");
        JsonObject emails = new JsonObject();
        if (str(a, "primaryEmail") != null) emails.addProperty(str(a, "primaryEmail"), "Verified");
        JsonObject d = a.deepCopy();
        d.add("mobileList", mobiles);
        d.add("emailList", emails);
        d.addProperty("reauthRequired", false);
        return d;
    }

    StubServer.Reply handle(StubServer.Req r) {
        String[] p = r.after("POST", PREFIX);
        if (p == null) p = r.after("GET", PREFIX);
        if (p == null || p.length != 1) return null;
        String op = p[0];
        String contact = r.str("mobile") != null && !r.str("mobile").isEmpty() ? r.str("mobile") : r.str("email");
        String otp = r.str("otp") != null ? r.str("otp") : r.str("password");
        JsonObject me = caller(r);
        switch (op) {
            case "appList":
                return ok(obj("appList", new JsonArray()));
            case "getDataForDevice":
            case "trackSdkActiveEvent":
                return ok(new JsonObject());
            case "getLoginOtp":
            case "registerOnlyMobile":
            case "registerUser":
            case "resendSignUpOtp":
                if (contact == null || contact.isEmpty()) return fail(413, "INVALID_REQUEST");
                issueOtp(contact);
                return ok(obj("identifier", contact));
            case "verifyLoginOtpPassword":
            case "verifySignUpOTP": {
                if (!checkOtp(contact, otp)) return fail(414, "WRONG_OTP");
                JsonObject account = accountByContact(contact);
                if (account == null) {
                    boolean isMobile = contact.matches("\\d+");
                    account = open(isMobile ? contact : null, isMobile ? null : contact);
                }
                for (String k : new String[]{"firstName", "lastName", "gender", "dob"}) {
                    if (r.str(k) != null) account.addProperty(k, r.str(k));
                }
                return session(account);
            }
            case "getUserDetails":
                return me == null ? fail(404, "UNAUTHORIZED_ACCESS") : ok(details(me));
            case "updateUserDetails":
                if (me == null) return fail(404, "UNAUTHORIZED_ACCESS");
                for (String k : new String[]{"firstName", "lastName", "gender", "dob"}) {
                    if (r.str(k) != null) me.addProperty(k, r.str(k));
                }
                return ok(details(me));
            case "updateMobile":
            case "sendUpdateOtp":
            case "addAlternateEmail": {
                if (me == null) return fail(404, "UNAUTHORIZED_ACCESS");
                if (contact == null) return fail(413, "INVALID_REQUEST");
                String uuid = UUID.randomUUID().toString();
                pendingUpdates.put(uuid, contact);
                otps.put(uuid, issueOtp(contact));
                return ok(obj("primaryEmail", str(me, "primaryEmail"), "primaryMobile", str(me, "primaryMobile"),
                        "loggedInEmail", str(me, "primaryEmail"), "uuid", uuid));
            }
            case "verifyMobile":
            case "verifyUpdateOtp":
            case "verifyAlternateEmail": {
                if (me == null) return fail(404, "UNAUTHORIZED_ACCESS");
                String uuid = r.str("uuid");
                String target = uuid != null ? pendingUpdates.get(uuid) : contact;
                if (target == null || !checkOtp(target, otp)) return fail(414, "WRONG_OTP");
                if (uuid != null) { otps.remove(uuid); pendingUpdates.remove(uuid); }
                me.addProperty(target.matches("\\d+") ? "primaryMobile" : "primaryEmail", target);
                return ok(details(me));
            }
            case "renewTicket":
            case "getNewTicket":
            case "getSsecFromTicket":
                return me == null ? fail(404, "UNAUTHORIZED_ACCESS") : session(me);
            case "signOutUser":
                if (me == null) return fail(404, "UNAUTHORIZED_ACCESS");
                sessions.values().removeIf(id -> id.equals(str(me, "ssoid")));
                tickets.values().removeIf(id -> id.equals(str(me, "ssoid")));
                return ok(new JsonObject());
            default:
                return null;
        }
    }
}
