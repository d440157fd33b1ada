/*
 * Stand-in for the app's own backend (not part of the app): every answer is computed from the
 * request and the in-memory state seeded from seed.json. Login and token rotation (the JWT codes
 * that AuthTokenInterceptor handles), user details, subscribe -> pre-order -> order -> polling (with the gems that the plan grants) ->
 * success, gift coupons, offers with coupon pools and ticket slots, cashback, stories, external
 * subscriptions, referral, credit OTP and score, slot config, the video playlists, the exclusive categories and health. Payment is not rebuilt:
 * an order that needs payment stays unpaid until a test marks it paid (POST /stub/orders/<id>/paid).
 */
package stubserver;

import static stubserver.StubServer.S.arr;
import static stubserver.StubServer.S.child;
import static stubserver.StubServer.S.list;
import static stubserver.StubServer.S.num;
import static stubserver.StubServer.S.obj;
import static stubserver.StubServer.S.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class AppBackend {
    private static final long DAY = 86_400_000L;

    static class User {
        String mobile, email, firstName, lastName, gender, city, referralCode, referredBy;
        String plansCode;                     // the code that the plans were last priced with; an order that names none keeps it
        Integer cityId;
        long gems, referralBalance;
        final List<JsonObject> gemsEarned = new ArrayList<>();    // title, gems, date
        JsonArray preferences = new JsonArray();
        JsonObject subscription;              // active membership: variantId, startDate, endDate, orderId, autoRenewal
        final List<JsonObject> savings = new ArrayList<>();        // offerName, amount, date
        final List<JsonObject> orders = new ArrayList<>();         // transaction history, newest last
        final Map<String, List<JsonObject>> coupons = new LinkedHashMap<>(); // offerName -> couponCode, state, expiryDate
        final Set<Long> cashbackClaimed = new LinkedHashSet<>();
        final Set<Integer> readStories = new LinkedHashSet<>();
        final Map<Integer, JsonObject> externalSubs = new LinkedHashMap<>(); // id -> planDetailId, startDate
        final Set<String> usedGiftCoupons = new LinkedHashSet<>();
        boolean mysteryClaimed;
        boolean creditConsented;
        String creditMobile, creditPan;       // a number verified by the credit OTP; the PAN given for the report
        JsonObject creditHistory;             // the seed's cards and loans behind the report, if any
        boolean cardConsent;
        final JsonObject cardProfile = new JsonObject();                 // the card form's answers, as the app sends them
        final List<String> cardApplications = new ArrayList<>();         // ids of the cards applied for
        final JsonArray feedback = new JsonArray();                      // the feedback answers sent, as the app sends them
    }

    static class Token {
        final String mobile;
        final long expiresAt;
        Token(String mobile, long expiresAt) { this.mobile = mobile; this.expiresAt = expiresAt; }
    }

    static class Order {
        String orderId, type, status = "PENDING", gc, offerName, slotId, name;
        User user;
        JsonObject variant;
        long amount, gcAmount, referralAmount, pgAmount, quantity = 1, createdAt;
        int polls;
    }

    private final StubServer server;
    private final JsonObject seed;
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> checkTokens = new ConcurrentHashMap<>(); // token -> the free identifier that checkUserExist vouched for
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> pendingSubscriptions = new ConcurrentHashMap<>(); // id -> mobile, variantId
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();      // name -> seed offer (with runtime pool)
    private final Map<String, Integer> giftCouponUses = new ConcurrentHashMap<>();
    final Map<String, String> creditOtps = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final long accessTtl, refreshTtl;
    private final long campaignEnd;

    AppBackend(StubServer server) {
        this.server = server;
        this.seed = server.seed;
        accessTtl = num(seed, "accessTtlMs", 900_000);
        refreshTtl = num(seed, "refreshTtlMs", 30 * DAY);
        campaignEnd = server.now() + num(child(seed, "referralCampaign"), "endsInHours", 0) * 3_600_000L;
        for (JsonElement e : list(seed, "offers")) offers.put(str(e.getAsJsonObject(), "name"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : list(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = newUser(str(s, "mobile"));
            u.email = str(s, "email");
            u.firstName = str(s, "firstName");
            u.lastName = str(s, "lastName");
            u.gender = str(s, "gender");
            u.city = str(s, "city");
            u.referralCode = str(s, "referralCode");
            u.gems = num(s, "gems", 0);
            u.creditHistory = child(s, "creditHistory");
            for (JsonElement g : list(s, "gemsEarned")) {
                JsonObject o = g.getAsJsonObject();
                u.gemsEarned.add(obj("title", str(o, "title"), "gems", num(o, "gems", 0), "date", server.now() - num(o, "daysAgo", 0) * DAY));
            }
            JsonObject sub = child(s, "subscription");
            if (sub != null) {
                JsonObject variant = variant(str(sub, "variantId"));
                long start = server.now() - num(sub, "startDaysAgo", 0) * DAY;
                u.subscription = obj("variantId", num(variant, "variantId", 0), "startDate", start,
                        "endDate", start + num(variant, "durationInDays", 0) * DAY, "orderId", "SEED-" + u.mobile, "autoRenewal", sub.has("autoRenewal") && sub.get("autoRenewal").getAsBoolean());
                u.orders.add(obj("orderId", "SEED-" + u.mobile, "order", obj("id", "SEED-" + u.mobile, "displayValue", "SEED-" + u.mobile),
                        "name", str(variant, "displayName"), "variantName", str(variant, "variantName"), "business", str(variant, "business"),
                        "startDate", start, "endDate", num(u.subscription, "endDate", 0), "type", "SUBSCRIPTION", "status", "SUCCESS",
                        "statusColorCode", "#2E7D32", "price", "Rs " + num(variant, "price", 0), "date", date(start), "label", "Membership"));
            }
            for (JsonElement sv : list(s, "savings")) {
                JsonObject o = sv.getAsJsonObject();
                u.savings.add(obj("offerName", str(o, "offerName"), "amount", num(o, "amount", 0),
                        "date", server.now() - num(o, "daysAgo", 0) * DAY));
            }
        }
    }

    private User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.referralCode = "REF" + Math.abs(mobile.hashCode() % 100000);
        users.put(mobile, u);
        return u;
    }

    // ------------------------------------------------------------------ helpers

    private static StubServer.Fail fail(int status, String code, String message) {
        return new StubServer.Fail(status, code, message);
    }

    private JsonObject variant(String idOrName) {
        for (JsonElement p : list(seed, "plans")) {
            for (JsonElement v : list(p.getAsJsonObject(), "variants")) {
                JsonObject o = v.getAsJsonObject();
                if (String.valueOf(idOrName).equals(str(o, "variantId")) || String.valueOf(idOrName).equalsIgnoreCase(str(o, "variantName"))) {
                    JsonObject copy = o.deepCopy();
                    copy.addProperty("planId", num(p.getAsJsonObject(), "planId", 0));
                    copy.addProperty("business", str(p.getAsJsonObject(), "business"));
                    return copy;
                }
            }
        }
        throw fail(400, "TP_INVALID_VARIANT", "Unknown plan variant " + idOrName);
    }

    private JsonObject offer(String nameOrId) {
        JsonObject o = offers.get(nameOrId);
        if (o == null) for (JsonObject x : offers.values()) if (String.valueOf(nameOrId).equals(str(x, "id"))) o = x;
        if (o == null) throw fail(404, "TP_OFFER_NOT_FOUND", "No offer " + nameOrId);
        return o;
    }

    /** The caller, from the bearer access token: unknown token -> 401 TP401, expired -> 401 TPJWT401. */
    private User user(StubServer.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || auth.isBlank()) throw fail(401, "TP401", "Login required");
        Token t = accessTokens.get(auth.replaceFirst("(?i)^Bearer\\s+", "").trim());
        if (t == null) throw fail(401, "TP401", "Unknown session");
        if (t.expiresAt <= server.now()) throw fail(401, "TPJWT401", "Access token expired");
        return users.get(t.mobile);
    }

    /** The caller when a valid token is sent, else null (for pages that logged-out users see too). */
    private User optionalUser(StubServer.Req r) {
        try {
            return r.header("Authorization") == null ? null : user(r);
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private boolean member(User u) {
        return u != null && u.subscription != null && num(u.subscription, "endDate", 0) > server.now();
    }

    /** A member on a paid membership; the login's free trial (no paid order yet) leaves the user a referee. */
    private boolean paidMember(User u) {
        return member(u) && !str(u.subscription, "orderId").startsWith("TRIAL-");
    }

    private int primeProfile(User u) {
        if (u.subscription == null) return 0;
        return member(u) ? 1 : 3;
    }

    private JsonObject parsedUser(User u, String ticketId) {
        JsonObject account = server.sso.accountByContact(u.mobile);
        return obj("ssoId", account == null ? null : str(account, "ssoid"), "ticketId", ticketId, "email", u.email,
                "firstName", u.firstName, "lastName", u.lastName, "mobile", u.mobile, "gender", u.gender,
                "primeId", u.subscription == null ? null : "P" + u.mobile, "city", u.city, "preference", u.preferences);
    }

    private JsonObject tokens(User u) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(u.mobile, server.now() + accessTtl));
        refreshTokens.put(refresh, new Token(u.mobile, server.now() + refreshTtl));
        return obj("accessToken", access, "refreshToken", refresh);
    }

    private long totalSavings(User u) {
        return u.savings.stream().mapToLong(s -> num(s, "amount", 0)).sum();
    }

    /** A seed image path on this server (images/...) as the full URL that the app loads. */
    private String fullUrl(String path) {
        return path == null || path.startsWith("http") ? path : server.baseUrl() + path;
    }

    private static String date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString();
    }

    // ------------------------------------------------------------------ routing

    StubServer.Reply handle(StubServer.Req r) {
        String[] p = r.after("GET", "oms/order");
        if (p != null && p.length == 3 && p[1].equals("INVOICE") && p[2].equals("download")) return StubServer.Reply.raw("application/pdf", invoice(p[0]));
        JsonElement out = route(r);
        return out == null ? null : StubServer.Reply.ok(out);
    }

    private JsonElement route(StubServer.Req r) {
        String[] p;
        switch (r.method + " " + r.path) {
            case "GET mdm/payments/slot-data/tp_xclusive_categories": {
                JsonObject x = child(seed, "xclusive").deepCopy();
                x.addProperty("success", true);
                return x;
            }
            case "GET gw/platform/health":
                if (server.down) throw fail(503, "TP503", "Down for maintenance");
                return obj("status", "UP");
            case "GET slot/v1":
            case "GET slot/v2":
                return slot(r);
            case "POST um/auth/v1/login": return login(r);
            case "POST um/auth/v1/token/renew": return renew(r);
            case "POST um/user/v2/checkUserExist": {
                String contact = r.str("verify") != null ? r.str("verify") : str(child(r.body, "user"), "mobile") != null ? str(child(r.body, "user"), "mobile") : r.str("user");
                boolean exists = contact != null && (users.containsKey(contact) || users.values().stream().anyMatch(x -> contact.equalsIgnoreCase(x.email)));
                String token = exists ? null : UUID.randomUUID().toString();
                if (token != null) checkTokens.put(token, contact);
                return obj("success", true, "exists", exists, "exist", exists, "token", token);
            }
            case "POST subscription/concurrent/v2/getUserDetails": return userDetails(user(r));
            case "POST um/user/v1/update": return updateUser(user(r), r);
            case "POST um/user/account/delete": {
                User u = user(r);
                users.remove(u.mobile);
                accessTokens.values().removeIf(t -> t.mobile.equals(u.mobile));
                refreshTokens.values().removeIf(t -> t.mobile.equals(u.mobile));
                return obj("success", true, "responseMessage", "Account deleted", "header", "Account deleted",
                        "subHeader", "We are sorry to see you go", "ctaList", arr(List.of(obj("label", "OK", "action", "FEED"))));
            }
            case "GET prime/prime/cities": return cities();
            case "GET prime/prime/city": return cityData(null);
            case "GET prime/prime/billing/city": // the address form's state picker: ?stateId=N, the ids that states() gives
                return cityData(states().stream().filter(st -> String.valueOf(num(st, "id", 0)).equals(r.q("stateId"))).map(st -> str(st, "name")).findFirst().orElse(""));
            case "GET prime/prime/address/config":
                return obj("addressPageConfig", obj("title", "Billing address", "subTitle", "For your invoices", "ctaLabel", "Save address",
                                "statePageHeader", "Select your state", "cityPageHeader", "Select your city",
                                "billingNameLimit", "50", "addressLine1Limit", "30", "addressLine2Limit", "30"),
                        "successPageConfig", obj("header", "Address saved", "subHeader", "", "timerInSeconds", 3),
                        "state", arr(states()));
            case "POST subscription/til/subscription/subscribe": return subscribe(user(r), r);
            case "POST oms/order/v1/getPreOrderDetails": return preOrder(user(r), r);
            case "POST oms/order/v2/getPreOrderDetails": return preOrderV2(user(r), r);
            case "GET oms/order/v1/getPlanDetails": return planDetails();
            case "POST oms/order/v1/createOrder": return createSubscriptionOrder(user(r), r);
            case "POST oms/order": return createOrder(user(r), r);
            case "POST oms/gc/v1/getValidGC":
            case "POST oms/gc/v2/getValidGC": return validGiftCoupons(user(r), r);
            case "POST subscription/til/subscription/server/turnOffAutoDebit": {
                User u = user(r);
                if (u.subscription == null) throw fail(400, "TP_NO_SUBSCRIPTION", "No membership");
                u.subscription.addProperty("autoRenewal", false);
                return obj("success", true, "responseMessage", "Auto debit turned off");
            }
            case "POST subscription/til/subscription/getSubscriptionPurchaseHistory": return history(user(r), "SUBSCRIPTION");
            case "POST oms/subscription/v1/futureActivation": {
                User u = user(r);
                long parkedFrom = u.subscription == null ? 0 : num(u.subscription, "startDate", 0);
                if (parkedFrom > server.now()) { // the parked membership starts today and runs its full length
                    u.subscription.addProperty("endDate", server.now() + num(u.subscription, "endDate", 0) - parkedFrom);
                    u.subscription.addProperty("startDate", server.now());
                }
                return obj("success", true, "activated", member(u));
            }
            case "GET mdm/payments/slot-data/pollConfig": return obj("orderStatus", arr(List.of(child(seed, "pollConfig"))));
            case "GET paymentsv2/external/v1/sdk/init/juspay":
            case "GET paymentsv2/external/v1/sdk/paymentManagement/juspay": {
                User u = user(r);
                return obj("action", "initiate", "customerId", "cust-" + u.mobile, "environment", "sandbox",
                        "merchantId", "stub-merchant", "merchantKeyId", "stub-key", "requestId", UUID.randomUUID().toString(),
                        "signature", "unsigned", "signaturePayload", obj("customer_id", "cust-" + u.mobile).toString());
            }
            case "POST paymentsv2/external/v1/app/GPB/restore/purchase":
                user(r);
                return obj("requestId", UUID.randomUUID().toString(), "message", "NO_PURCHASE");
            case "GET primeplus/subscription/external": return externalList(user(r));
            case "POST primeplus/subscriptionManagement": return subscriptionManagement(user(r));
            case "GET prime/prime/user/intervention": return intervention(user(r));
            case "GET primeplus/melvoNia": { // the early-renewal page: the member's own plan, renewed through the plans screen
                JsonObject status = statusDto(user(r));
                JsonObject v = variant(status.has("variantName") ? str(status, "variantName") : "ANNUAL");
                return obj("title", "Renew early", "subTitle", "Keep your benefits without a break", "offerTitle", str(v, "displayName") + " membership",
                        "offerSubTitle", "Rs " + num(v, "price", 0), "heading", "Your membership", "subHeading", "Renew before it ends",
                        "offerDetails", arr(memberOfferLogos()), "ctaDetails", obj("actionType", "REVIEW_ORDER", "label", "Renew now", "text", "Renew now",
                                "data", obj("variantName", str(v, "variantName"))));
            }
            case "POST primeplus/subscription/external/billingDate": { // the first billing after today, as the detail's next billing
                int value = (int) num(r.body, "value", 1);
                long next = num(r.body, "startDate", server.now());
                do next = nextBilling(next, value, r.str("chronoUnit")); while (value > 0 && next <= server.now());
                return obj("nextDate", next);
            }
            case "POST primeplus/user/subscription/external": return createExternal(user(r), r);
            case "POST prime/prime/concurrent/v2/generateFeed": return feed(user(r), r.str("city"));
            case "GET primeplus/app/v1/loggedout/homepage":
                return obj("allStoryResponse", stories(), "primeUserFeedResponse", feed(null, r.q("city")));
            case "GET primeplus/viewport": { // the seed's viewports for the asking platform
                List<JsonElement> viewports = new ArrayList<>();
                for (JsonElement v : list(seed, "viewports")) {
                    if (r.q("platform") == null || list(v.getAsJsonObject(), "platforms").contains(StubServer.S.json(r.q("platform")))) viewports.add(v);
                }
                return obj("viewports", arr(viewports));
            }
            case "POST primeplus/homepage": user(r); return obj(); // the home's extra widgets: the stand-in has none to offer
            case "GET mdm/payments/pg-specific-gc-cache/ANDROID": return list(seed, "paymentOffers"); // the seed's offers on paying for the membership
            case "POST search/offerDetail": return offerDetail(user(r), r.str("name"));
            case "POST prime/prime/user/offer": return odp2Cta(user(r), r.str("name"));
            case "POST prime/prime/generateCoupon/v2": return generateCoupon(user(r), r.str("offeringName"));
            case "POST prime/prime/cashback/claim": return claimCashback(user(r), num(r.body, "offerId", -1));
            case "POST prime/prime/couponState/update": return couponState(user(r), r.str("coupon"), r.str("fromState"), r.str("toState"));
            case "POST prime/prime/savingLedger/usage": // a partner's row, or an offer page's sub-offer by its name
                return savingUsage(user(r), "SUB_OFFER".equals(r.str("offeringType")) ? r.str("offeringTypeName") : r.str("offeringType"));
            case "POST prime/prime/savingLedger/V2": return savingLedger(user(r));
            case "GET primewallet/gems/ledger": {
                User u = user(r);
                return obj("title", "Gems", "gemsInfo", obj("title", "Your gems", "gems", u.gems), "gemsLedger", obj("title", "History", "ledger", arr(gemsLedger(u))));
            }
            case "GET referral/v1/referralCampaigns": { // the seed's campaign, ending its hours after the stand-in started
                JsonObject c = child(seed, "referralCampaign").deepCopy();
                c.addProperty("campaignEndDate", campaignEnd);
                c.remove("endsInHours");
                c.addProperty("success", true);
                return c;
            }
            case "GET prime/prime/user/reward/catalog": return rewardCatalog(user(r));
            case "GET prime/prime/user/redeemed/reward": return obj("header", "Redeemed rewards", "rewards", arr(rewards(user(r), true)));
            case "GET profile/referral": return obj("referralDetails", referralDetails(user(r)), "rewards", new JsonArray());
            case "POST referral/v1/linkReferreToReferrar": return linkReferral(user(r), r.str("referrarCode"));
            case "GET primeplus/story/all": return stories();
            case "GET primeplus/story/user/read": return obj("readStories", arr(user(r).readStories));
            case "POST primeplus/story/read": {
                User u = user(r);
                Set<Integer> known = new LinkedHashSet<>();
                for (JsonElement s : list(seed, "stories")) known.add((int) num(s.getAsJsonObject(), "id", -1));
                for (JsonElement s : list(r.body, "stories")) if (known.contains(s.getAsInt())) u.readStories.add(s.getAsInt());
                return obj("success", true, "readStories", arr(u.readStories));
            }
            case "GET primeplus/credit/card/home": return creditCards(user(r), r.q("entryPoint"));
            case "POST primeplus/credit/user": return updateCreditUser(user(r), r);
            case "POST primeplus/otp/send/creditScore":
            case "POST primeplus/otp/resend/creditScore": return creditOtp(user(r), r.str("mobile"));
            case "POST primeplus/otp/verify/creditScore": {
                User u = user(r);
                String mobile = r.str("mobile") == null ? u.mobile : r.str("mobile"), otp = creditOtps.get(mobile);
                if (otp == null || !otp.equals(r.str("otp"))) throw fail(400, "TP_WRONG_OTP", "Wrong OTP");
                creditOtps.remove(mobile);
                u.creditMobile = mobile;
                return obj("success", true, "responseMessage", "Verified");
            }
            case "POST primeplus/creditScore/detail": return creditScore(user(r), r);
            case "GET prime/prime/feedback": return questionnaire(null, optionalUser(r));
            case "POST prime/prime/feedback": {
                User u = user(r);
                for (JsonElement a : list(r.body, "response")) if (!u.feedback.contains(a)) u.feedback.add(a);
                return obj("status", list(r.body, "response").size() > 0 ? "SUCCESS" : "EMPTY");
            }
            case "GET prime/prime/preference": {
                List<JsonObject> prefs = new ArrayList<>();
                for (JsonElement c : list(seed, "categories")) {
                    JsonObject cat = c.getAsJsonObject();
                    prefs.add(obj("id", str(cat, "id"), "name", str(cat, "displayName"), "isSelected", false));
                }
                return obj("title", "What do you like?", "minPreference", 1, "preference", arr(prefs), "ctaLabel", "Continue",
                        "selectCtaLabel", "Select All", "deselectCtaLabel", "De-Select All");
            }
            case "GET um/user/preference": return obj("preference", user(r).preferences);
            case "POST prime/benefit": return benefits(optionalUser(r));
            case "POST prime/benefit/search": {
                User u = optionalUser(r);
                String query = String.valueOf(r.str("query")).toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : offers.values()) {
                    if (!(str(o, "header") + " " + str(o, "category")).toLowerCase().contains(query) || !visible(o, u == null ? null : u.city)) continue;
                    JsonObject dto = offerDto(o, u); // with the result card's template, which the results list draws
                    dto.add("templateDetails", obj("SMALL", obj("title", str(o, "header"), "subTitle", str(o, "subHeader"), "hexCode", str(o, "companyColor"),
                            "logo", str(o, "logoUrl"))));
                    found.add(dto);
                }
                return obj("offers", arr(found));
            }
            case "POST prime/search/categories/offer/v3": {
                // Category-wise offers in the user's city; welcomeAndLocked keeps those still locked for the user.
                User u = optionalUser(r);
                boolean locked = r.body.has("welcomeAndLocked") && r.body.get("welcomeAndLocked").getAsBoolean();
                List<JsonObject> cats = new ArrayList<>();
                for (JsonElement c : list(seed, "categories")) {
                    JsonObject cat = c.getAsJsonObject();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject o : offers.values()) {
                        JsonObject dto = offerDto(o, u);
                        if (str(o, "category").equals(str(cat, "name")) && visible(o, u == null ? null : u.city) && (!locked || dto.get("locked").getAsBoolean())) found.add(dto);
                    }
                    if (!found.isEmpty()) cats.add(obj("name", str(cat, "name"), "displayName", str(cat, "displayName"), "offers", arr(found)));
                }
                return obj("success", true, "category", arr(cats));
            }
            case "POST prime/prime/membership/activate": {
                JsonObject c = generateCoupon(user(r), r.str("offeringName"));
                return obj("success", true, "dlUrl", "app://offer/" + str(c, "couponCode"), "savings", c.get("savings"),
                        "userSubOfferActivation", obj("userStatus", 1, "cta", "Get offer"));
            }
            case "GET um/user/account/disclaimer/DEACTIVATE":
                return obj("title", "Delete account", "disclaimer", "Your membership and savings history will be removed",
                        "sections", arr(List.of(obj("header", "Membership", "subHeader", "Your membership and savings history will be removed"))),
                        "ctaList", arr(List.of(obj("label", "Delete", "action", "DELETE"), obj("label", "Cancel", "action", "CANCEL"))));
            case "GET prime/prime/mysteryOffer": return mysteryOffer(user(r));
            case "POST prime/prime/mysteryOffer/claim": {
                User u = user(r);
                JsonObject m = mysteryOffer(u);
                if (!m.get("eligible").getAsBoolean() || !str(m, "offerName").equals(r.str("offerName"))) {
                    throw fail(400, "TP_NOT_ELIGIBLE", "This mystery offer is not yours to claim");
                }
                u.mysteryClaimed = true;
                JsonObject o = offer(str(m, "offerName"));
                return obj("claimed", true, "animationRequired", false,
                        "details", obj("logoUrl", str(o, "logoUrl"), "mysteryOfferText", "You unlocked " + str(o, "header") + ": " + str(o, "subHeader")));
            }
            default:
                break;
        }
        if ((p = r.after("GET", "feed/playlist")) != null) {
            JsonElement videos = child(seed, "playlists").get(p[0]);
            if (videos == null) throw fail(404, "TP404", "No playlist " + p[0]);
            JsonArray out = videos.deepCopy().getAsJsonArray();
            for (JsonElement v : out) for (String key : List.of("image", "thumb", "poster")) {
                if (v.getAsJsonObject().has(key)) v.getAsJsonObject().addProperty(key, fullUrl(str(v.getAsJsonObject(), key)));
            }
            return out;
        }
        if ((p = r.after("GET", "poll/v1/orderStatus")) != null) return poll(user(r), p[0]);
        if ((p = r.after("GET", "oms/order/transaction/history")) != null) {
            User u = user(r);
            if (p.length == 1 && r.q("pageNumber") != null && Integer.parseInt(r.q("pageNumber")) > 0) {
                return obj("success", true, "userSubscriptionDTOList", new JsonArray(), "orders", new JsonArray());
            }
            return p.length == 1 ? history(u, p[0]) : orderDetail(u, p[1]);
        }
        if ((p = r.after("GET", "paymentsv2/external/v1/order-details")) != null && p.length == 2) return paymentOrderDetail(user(r), p[1]);
        if ((p = r.after("POST", "paymentsv2/external/v1/redirect/app")) != null && p.length == 2) {
            Order o = ownOrder(user(r), p[1]);
            return obj("requestId", UUID.randomUUID().toString(), "message", o.status);
        }
        if ((p = r.after("GET", "prime/prime/billing/city")) != null) return cityData(p[0]);
        if ((p = r.after("GET", "prime/prime/pincode")) != null) return pincode(p[0]);
        if ((p = r.after("GET", "subscription/concurrent/v1/codeDetails")) != null) return codeDetails(optionalUser(r), p[0]);
        if ((p = r.after("GET", "primeplus/subscription/external")) != null) return externalCatalogue(Integer.parseInt(p[0]), null);
        if ((p = r.after("GET", "primeplus/user/subscription/external")) != null) {
            User u = user(r);
            JsonObject mine = u.externalSubs.get(Integer.parseInt(p[0]));
            if (mine == null) throw fail(404, "TP_NOT_FOUND", "No such subscription");
            JsonObject detail = externalCatalogue(Integer.parseInt(p[0]), mine); // the detail names one plan and the end date
            for (JsonElement e : detail.remove("planDetails").getAsJsonArray()) if (e.getAsJsonObject().get("isChecked").getAsBoolean()) detail.add("planDetails", e);
            detail.add("endDate", detail.get("nextBillingDate"));
            detail.addProperty("deleteDisclaimer", "Stop tracking " + str(detail, "title") + "?"); // the question of the remove sheet
            return detail;
        }
        if ((p = r.after("POST", "primeplus/user/subscription/external")) != null) {
            User u = user(r);
            JsonObject mine = u.externalSubs.get(Integer.parseInt(p[0]));
            if (mine == null) throw fail(404, "TP_NOT_FOUND", "No such subscription");
            if (p.length == 2 && p[1].equals("delete")) {
                u.externalSubs.remove(Integer.parseInt(p[0]));
                return obj("message", "Subscription removed");
            }
            mine.addProperty("startDate", num(r.body, "startDate", num(mine, "startDate", 0)));
            return obj("message", "Subscription updated");
        }
        if ((p = r.after("GET", "prime/prime/offer")) != null) return odp2Offer(offer(p[0]), optionalUser(r));
        if ((p = r.after("GET", "prime/prime/offers/payment")) != null) return paymentOffer(r, p);
        if ((p = r.after("GET", "OfferLite")) != null) return offerLite(user(r), offer(p[0]));
        if ((p = r.after("GET", "primeplus/credit/card")) != null) return creditCard(Integer.parseInt(p[0]));
        if ((p = r.after("POST", "primeplus/credit/card")) != null && p.length == 2 && p[1].equals("apply")) {
            User u = user(r);
            creditCard(Integer.parseInt(p[0]));
            if (nextCardForm(u) != null) throw fail(400, "TP_FORM_INCOMPLETE", "Complete your details first");
            if (!u.cardApplications.contains(p[0])) u.cardApplications.add(p[0]);
            JsonObject cta = obj("actionType", "CREDIT_CARD_PAGE", "label", "View application", "data", obj("id", p[0], "entryPoint", "APPLICATION"));
            return obj("success", true, "loaderMessage", "Application sent for " + u.firstName, "cta", cta, "appCta", cta);
        }
        if ((p = r.after("GET", "primeplus/credit/application")) != null) {
            user(r);
            JsonObject card = creditCard(Integer.parseInt(p[0]));
            return obj("actionType", "APPLICATION", "heading", "Your application", "application",
                    obj("id", p[0], "productId", p[0], "title", str(card, "title")));
        }
        if ((p = r.after("GET", "prime/prime/feedback")) != null) return questionnaire(p[0], optionalUser(r));
        return null;
    }

    // ------------------------------------------------------------------ slot, login, renew

    private JsonObject slot(StubServer.Req r) {
        String host = r.header("Host") != null ? r.header("Host") : "127.0.0.1:" + server.port();
        String base = "http://" + host + "/";
        JsonObject meta = child(seed, "slot").deepCopy();
        meta.add("serverConfig", obj("host", obj("stub", base), "endPoints", new JsonObject(),
                "imageBaseUrl", base + "images/", "hostForRidSid", arr(List.of("stub"))));
        return obj("success", true, "responseMessage", "", "slotMetaData", meta);
    }

    private JsonObject login(StubServer.Req r) {
        String mobile = str(child(r.body, "mobileToken"), "mobile");
        String ticketId = str(child(r.body, "mobileToken"), "token");
        // a check-user token in mobileToken stands for the identifier that the member adds, not for a ticket
        String added = ticketId == null ? null : checkTokens.remove(ticketId);
        if (added != null) ticketId = null;
        String auth = r.header("Authorization");
        String ssoId = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            ssoId = pair[0];
            ticketId = pair.length > 1 ? pair[1] : null;
        }
        if (ticketId != null) {
            JsonObject account = server.sso.accountByTicket(ssoId, ticketId);
            if (account == null) throw fail(401, "TP401", "Sign-in ticket not valid");
            mobile = str(account, "primaryMobile");
            // an account signed in by email alone is the user who confirmed that email; else it gives its mobile first
            if (mobile == null) mobile = users.values().stream().filter(x -> str(account, "primaryEmail").equalsIgnoreCase(x.email)).map(x -> x.mobile).findFirst().orElse(null);
            if (mobile == null) {
                JsonObject user = obj("ssoId", str(account, "ssoid"), "ticketId", ticketId, "email", str(account, "primaryEmail"), "firstName", str(account, "firstName"));
                return obj("action", "GET_AND_CONFIRM_MOBILE_FROM_USER", "actionType", "SIGNUP", "terminal", false, "success", true, "parsedUser", user, "user", user);
            }
        }
        if (mobile == null || mobile.isEmpty()) mobile = r.header("X-Mobile");
        if (mobile == null || mobile.isEmpty()) throw fail(400, "TP400", "No user to log in");
        User u = users.get(mobile);
        boolean isNew = u == null;
        if (isNew) {
            if (ticketId == null && server.sso.accountByContact(mobile) == null) throw fail(401, "TP401", "Sign in first");
            u = newUser(mobile);
        }
        // a new user whom the seed's free-trial offer names gets the trial membership on the first login
        JsonObject trial = child(seed, "freeTrial");
        boolean trialNow = isNew && trial != null && list(trial, "mobiles").contains(StubServer.S.json(mobile));
        if (trialNow) u.subscription = obj("variantId", num(trial, "variantId", 0), "startDate", server.now(),
                "endDate", server.now() + num(trial, "days", 0) * DAY, "orderId", "TRIAL-" + mobile, "autoRenewal", false);
        JsonObject data = child(r.body, "data");
        if (data != null) applyProfile(u, data);
        if (added != null && "ADD_EMAIL".equals(r.str("action"))) u.email = added;
        // the email that the sign-in account holds is confirmed, not typed again
        String ssoEmail = str(server.sso.accountByContact(u.mobile), "primaryEmail");
        if (ssoEmail != null && "EMAIL_CONFIRMED".equals(r.str("action"))) u.email = ssoEmail;
        JsonObject out = tokens(u);
        out.add("parsedUser", parsedUser(u, ticketId));
        out.addProperty("primeProfile", primeProfile(u));
        // the next step the user owes (the app's LoginActions): the offered trial, a city, then an email, then home
        out.addProperty("action", trialNow ? "PROVIDE_TRIAL_SUBSCRIPTION_TO_USER" : u.city == null && u.cityId == null ? "GET_CITY_FROM_USER" : u.email == null ? ssoEmail != null ? "CONFIRM_EMAIL_FROM_USER" : "GET_AND_CONFIRM_EMAIL_FROM_USER" : "SHOW_HOME");
        if (u.email == null) out.addProperty("emailToConfirm", ssoEmail);
        out.addProperty("actionType", isNew ? "SIGNUP" : "LOGIN");
        out.addProperty("terminal", false);
        out.addProperty("success", true);
        out.add("user", parsedUser(u, ticketId));
        return out;
    }

    private JsonObject renew(StubServer.Req r) {
        String refresh = r.str("refreshToken");
        Token t = refresh == null ? null : refreshTokens.remove(refresh);
        if (t == null || !users.containsKey(t.mobile)) throw fail(401, "TP401", "Unknown refresh token");
        if (t.expiresAt <= server.now()) throw fail(400, "TPJWT400", "Refresh token expired");
        accessTokens.values().removeIf(a -> a.mobile.equals(t.mobile));
        return tokens(users.get(t.mobile));
    }

    // ------------------------------------------------------------------ profile

    private JsonObject statusDto(User u) {
        if (u.subscription == null) return obj("status", "NOT_SUBSCRIBED");
        JsonObject v = variant(str(u.subscription, "variantId"));
        long start = num(u.subscription, "startDate", 0), end = num(u.subscription, "endDate", 0);
        return obj("status", member(u) ? "ACTIVE" : "EXPIRED", "startDate", start, "endDate", end, "lastEndDate", end,
                "autoRenewal", u.subscription.get("autoRenewal"), "business", str(v, "business"), "variantId", num(v, "variantId", 0),
                "variantName", str(v, "variantName"), "variantDisplayName", str(v, "displayName"), "durationInDays", num(v, "durationInDays", 0),
                "orderId", str(u.subscription, "orderId"), "showRenewal", u.subscription.get("autoRenewal").getAsBoolean() || !member(u) || end - server.now() < 7 * DAY, "blocked", false,
                "nextStartDate", start > server.now() ? (Long) start : null);
    }

    private JsonObject userDetails(User u) {
        long total = totalSavings(u);
        long months = u.subscription == null ? 1 : Math.max(1, (server.now() - num(u.subscription, "startDate", 0)) / (30 * DAY));
        JsonObject status = statusDto(u);
        return obj("success", true,
                "userDetailsResponse", obj("primeUser", member(u), "primeProfile", primeProfile(u), "statusDTO", status,
                        "parsedUser", parsedUser(u, null), "subscriptionStatus", str(status, "status"),
                        "subscriptionType", str(status, "variantName"), "user", parsedUser(u, null)),
                "primeUserDetailsResponse", obj("totalSavings", total, "averageSavings", (double) total / months,
                        "savingText", "You saved Rs " + total),
                "planCTA", obj("paymentRequired", !member(u), "cta", obj("text", member(u) ? "Renew" : "Become a member")),
                "referralCodeResponse", obj("referralCode", u.referralCode, "referrarCode", u.referredBy, "canReffer", member(u),
                        "totalEarnings", u.gems, "refereeStatus", paidMember(u) ? "CANNOT_BE_REFERRED" : u.referredBy == null ? "CAN_BE_REFERRED" : "ALREADY_REFERED",
                        "refereeBenefits", num(child(seed, "referralReward"), "discount", 0)));
    }

    private void applyProfile(User u, JsonObject data) {
        if (data.has("cityName")) u.city = str(data, "cityName");
        if (data.has("cityId")) u.cityId = (int) num(data, "cityId", 0);
        // a city tile sends its id alone: the user's city is then the seed's city of that id, which the home's header and the feed read
        if (data.has("cityId") && str(data, "cityName") == null)
            for (JsonElement c : list(seed, "cities")) if (num(c.getAsJsonObject(), "id", 0) == u.cityId) u.city = str(c.getAsJsonObject(), "name");
        if (data.has("preference") && data.get("preference").isJsonArray()) u.preferences = data.getAsJsonArray("preference");
    }

    private JsonObject updateUser(User u, StubServer.Req r) {
        JsonObject data = child(r.body, "data");
        JsonObject given = child(r.body, "user");
        if (given != null) {
            if (given.has("firstName")) u.firstName = str(given, "firstName");
            if (given.has("lastName")) u.lastName = str(given, "lastName");
            if (given.has("email")) u.email = str(given, "email");
            if (given.has("gender")) u.gender = str(given, "gender");
            if (str(given, "city") != null) u.city = str(given, "city");
        }
        if (data != null) applyProfile(u, data);
        return obj("success", true, "responseMessage", "Profile updated", "parsedUser", parsedUser(u, null), "user", parsedUser(u, null));
    }

    private List<JsonObject> states() {
        Map<String, JsonObject> states = new LinkedHashMap<>();
        for (JsonElement c : list(seed, "cities")) {
            String s = str(c.getAsJsonObject(), "state");
            states.putIfAbsent(s, obj("id", states.size() + 1, "name", s)); // numbered in the seed's order: the app reads an Int id
        }
        return new ArrayList<>(states.values());
    }

    private JsonObject city(JsonObject c) {
        return obj("id", num(c, "id", 0), "name", str(c, "name"), "type", 1, "label", str(c, "state"), "isSelected", false);
    }

    private JsonObject cities() {
        List<JsonObject> prime = new ArrayList<>(), all = new ArrayList<>();
        for (JsonElement e : list(seed, "cities")) {
            JsonObject c = e.getAsJsonObject();
            all.add(obj("city", str(c, "name"), "prime", c.get("prime")));
            if (c.get("prime").getAsBoolean()) prime.add(obj("city", str(c, "name"), "prime", true));
        }
        return obj("success", true, "responseMessage", "", "primeCities", arr(prime), "cities", arr(all));
    }

    private JsonObject cityData(String state) {
        List<JsonObject> prime = new ArrayList<>(), other = new ArrayList<>();
        for (JsonElement e : list(seed, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (state != null && !state.equalsIgnoreCase(str(c, "state"))) continue;
            (c.get("prime").getAsBoolean() ? prime : other).add(city(c));
        }
        List<JsonObject> stateCities = new ArrayList<>(prime); // a state's list (the address form's) holds all of its cities
        if (state != null) stateCities.addAll(other);
        return obj("title", "Select your city", "subTitle", "Offers depend on it", "ctaLabel", "Continue",
                "location", obj("primeCities", arr(prime), "otherCities", arr(other)), "city", arr(stateCities));
    }

    private JsonObject pincode(String pin) {
        for (JsonElement e : list(seed, "cities")) {
            JsonObject c = e.getAsJsonObject();
            if (list(c, "pincodes").contains(StubServer.S.json(pin))) {
                return obj("city", city(c), "state", states().stream().filter(st -> str(st, "name").equals(str(c, "state"))).findFirst().orElse(null));
            }
        }
        throw fail(404, "TP_PINCODE_NOT_FOUND", "Unknown pincode " + pin);
    }

    // ------------------------------------------------------------------ subscription and orders

    private JsonObject subscribe(User u, StubServer.Req r) {
        if ("TRIAL".equals(r.str("planType"))) return obj("success", true, "paymentRequired", !member(u)); // the trial that the login started
        JsonObject v = variant(r.str("variantName"));
        long id = ids.incrementAndGet();
        pendingSubscriptions.put(id, obj("mobile", u.mobile, "variantId", num(v, "variantId", 0)));
        return obj("success", true, "userSubscriptionId", id, "variantId", num(v, "variantId", 0), "variantName", str(v, "variantName"),
                "pgType", "JUSPAY", "planId", num(v, "planId", 0), "business", str(v, "business"));
    }

    /** Gift-coupon discount for this variant: 0 when the code is empty; a Fail when it is not valid. */
    private long giftCouponAmount(User u, String code, JsonObject variant) {
        if (code == null || code.isEmpty()) return 0;
        for (JsonElement e : list(seed, "giftCoupons")) {
            JsonObject gc = e.getAsJsonObject();
            if (!code.equalsIgnoreCase(str(gc, "code"))) continue;
            if (!list(gc, "variants").contains(StubServer.S.json(str(variant, "variantName")))) {
                throw fail(400, "TP_GC_NOT_APPLICABLE", "Code " + code + " is not valid on this plan");
            }
            if (u.usedGiftCoupons.contains(str(gc, "code")) || giftCouponUses.getOrDefault(str(gc, "code"), 0) >= num(gc, "maxUses", 1)) {
                throw fail(400, "TP_GC_USED", "Code " + code + " has been used");
            }
            return Math.min(num(gc, "amount", 0), num(variant, "price", 0));
        }
        throw fail(400, "TP_GC_INVALID", "Code " + code + " does not exist");
    }

    /** codeApplies: whether gc lowers any plan (lowersAnyPlan), asked once by the caller for all the plans it prices. */
    private JsonObject breakup(User u, JsonObject v, String gc, boolean codeApplies) {
        long price = num(v, "price", 0);
        long gcAmount;
        String alert = null, code = null;
        try {
            gcAmount = giftCouponAmount(u, gc, v);
        } catch (StubServer.Fail f) {
            gcAmount = 0;
            alert = str(com.google.gson.JsonParser.parseString(f.reply.body).getAsJsonObject(), "userMessage");
            code = str(com.google.gson.JsonParser.parseString(f.reply.body).getAsJsonObject(), "systemErrorCode");
        }
        long referral = referralAmount(u, price, codeApplies);
        String referrer = codeApplies ? null : u.referredBy;
        return obj("subscriptionAmount", price, "gcAmount", gcAmount, "referralBalance", referral, "pgAmount", price - gcAmount - referral,
                "referrer", referrer, "referrerCode", referrer, "confirmationRequired", false,
                "alertMessage", alert, "giftCouponAlertMessage", alert, "userMessage", alert, "systemErrorCode", code,
                "strikeOff", gcAmount + referral > 0, "saveText", gcAmount + referral > 0 ? "You save Rs " + (gcAmount + referral) : "",
                "discountApplication", gcAmount > 0 ? obj("applicationLabel", "Code " + gc + " applied", "alertMessage", "You save Rs " + gcAmount)
                        : referral > 0 ? obj("applicationLabel", "Referral code " + referrer + " applied", "alertMessage", "You save Rs " + referral) : null);
    }

    /** The referral balance that a price takes: none while a code that lowers any plan is sent, as the code takes the referral's place. */
    private static long referralAmount(User u, long price, boolean codeApplies) {
        return codeApplies ? 0 : Math.min(u.referralBalance, price);
    }

    private boolean lowersAnyPlan(User u, String gc) {
        for (JsonElement p : list(seed, "plans")) for (JsonElement e : list(p.getAsJsonObject(), "variants")) {
            try {
                if (giftCouponAmount(u, gc, e.getAsJsonObject()) > 0) return true;
            } catch (StubServer.Fail f) {
                // a code not valid on this plan
            }
        }
        return false;
    }

    private JsonObject preOrder(User u, StubServer.Req r) {
        JsonObject v;
        if (r.body.has("userSubscriptionId")) {
            JsonObject pending = pendingSubscriptions.get(num(r.body, "userSubscriptionId", -1));
            if (pending == null) throw fail(400, "TP_NO_SUBSCRIPTION", "Subscribe first");
            v = variant(str(pending, "variantId"));
        } else {
            v = variant(r.str("variantId") != null ? r.str("variantId") : r.str("variantName"));
        }
        String gc = r.str("gc") != null ? r.str("gc") : r.str("gcCode");
        return breakup(u, v, gc, lowersAnyPlan(u, gc));
    }

    private JsonObject preOrderV2(User u, StubServer.Req r) {
        JsonObject byVariant = new JsonObject();
        String gc = r.str("gc") != null ? r.str("gc") : r.str("gcCode");
        u.plansCode = gc;
        JsonArray asked = list(r.body, "variants");
        String first = asked.size() == 0 ? null : str(variant(asked.get(0).getAsString()), "variantName");
        List<String> lowered = new ArrayList<>();
        boolean codeApplies = lowersAnyPlan(u, gc);
        for (JsonElement p : list(seed, "plans")) for (JsonElement e : list(p.getAsJsonObject(), "variants")) { // every plan is priced
            JsonObject v = e.getAsJsonObject();
            JsonObject b = breakup(u, v, gc, codeApplies);
            if (num(b, "gcAmount", 0) > 0) lowered.add(str(v, "variantName"));
            byVariant.add(str(v, "variantName"), b);
        }
        // marked: the one variant the code lowers; with no code, the variant the request lists; a code on more plans marks none, so the member's pick stays
        String marked = lowered.size() == 1 ? lowered.get(0) : lowered.isEmpty() ? first : null;
        for (Map.Entry<String, JsonElement> e : byVariant.entrySet()) e.getValue().getAsJsonObject().addProperty("selected", e.getKey().equals(marked));
        boolean fits = gc == null || gc.isEmpty() || !lowered.isEmpty();
        if (!fits) throw fail(400, "TP-1002", str(byVariant.entrySet().iterator().next().getValue().getAsJsonObject(), "userMessage")); // the app's invalid-coupon code
        String referrer = lowered.isEmpty() ? u.referredBy : null; // a code that applies takes the referral's place
        return obj("greyOut", false, "referrer", referrer, "referrerCode", referrer, "pgType", "JUSPAY",
                "variantPriceBreakup", byVariant, "selectedVariantKey", marked);
    }

    private JsonObject planDetails() {
        JsonObject plans = new JsonObject(); // the app reads a map keyed by the variant the pre-order breakup names
        for (JsonElement p : list(seed, "plans")) {
            for (JsonElement e : list(p.getAsJsonObject(), "variants")) {
                JsonObject v = e.getAsJsonObject();
                plans.add(str(v, "variantName"), obj("label", str(v, "displayName"), "amount", num(v, "price", 0), "variant", str(v, "variantName"),
                        "position", plans.size(), "duration", num(v, "durationInDays", 0) + " days", "defaultSelected", plans.size() == 0));
            }
        }
        return obj("title", "Choose your plan", "plans", plans, "promoCodeLabel", "Have a code?", "paymentLabel", "Pay securely",
                "additionalOfferDetail", obj("benefitTitle", "Offers included", "offers", arr(memberOfferLogos())));
    }

    /** The members-only offers as logo rows: the plans screen's offers included, the early-renewal page's offers kept. */
    private List<JsonObject> memberOfferLogos() {
        List<JsonObject> included = new ArrayList<>();
        for (JsonObject o : offers.values()) if (o.get("membersOnly").getAsBoolean()) included.add(obj("id", num(o, "id", 0), "name", str(o, "header"), "logo", str(o, "logoUrl")));
        return included;
    }

    private JsonObject validGiftCoupons(User u, StubServer.Req r) {
        List<String> variants = new ArrayList<>();
        for (JsonElement e : list(r.body, "variants")) variants.add(e.getAsString());
        if (r.str("variantId") != null && !r.str("variantId").isEmpty()) variants.add(str(variant(r.str("variantId")), "variantName"));
        List<JsonObject> valid = new ArrayList<>();
        for (JsonElement e : list(seed, "giftCoupons")) {
            JsonObject gc = e.getAsJsonObject();
            boolean fits = variants.isEmpty();
            for (String v : variants) fits |= list(gc, "variants").contains(StubServer.S.json(variant(v).get("variantName").getAsString()));
            if (!fits || u.usedGiftCoupons.contains(str(gc, "code")) || giftCouponUses.getOrDefault(str(gc, "code"), 0) >= num(gc, "maxUses", 1)) continue;
            valid.add(obj("gcId", str(gc, "code"), "offerText", str(gc, "offerText"), "tandc", list(gc, "tandc"),
                    "caption", "Save Rs " + num(gc, "amount", 0), "message", "Valid for " + num(gc, "validTillDays", 0) + " days"));
        }
        return obj("userSpecificGC", arr(valid));
    }

    private Order newOrder(User u, String type) {
        Order o = new Order();
        o.orderId = "ORD" + ids.incrementAndGet();
        o.user = u;
        o.type = type;
        o.createdAt = server.now();
        orders.put(o.orderId, o);
        return o;
    }

    private JsonObject subscriptionOrder(User u, JsonObject v, String gc) {
        Order o = newOrder(u, "SUBSCRIPTION");
        o.variant = v;
        o.gc = gc;
        o.amount = num(v, "price", 0);
        o.gcAmount = giftCouponAmount(u, gc, v);
        o.referralAmount = referralAmount(u, o.amount, lowersAnyPlan(u, gc == null || gc.isEmpty() ? u.plansCode : gc));
        o.pgAmount = o.amount - o.gcAmount - o.referralAmount;
        return orderReply(o);
    }

    private JsonObject orderReply(Order o) {
        if (o.pgAmount <= 0) complete(o);
        return obj("orderId", o.orderId, "pgAmount", (double) o.pgAmount, "pgPaymentRequired", o.pgAmount > 0, "pgType", "JUSPAY");
    }

    private JsonObject createSubscriptionOrder(User u, StubServer.Req r) {
        JsonObject pending = pendingSubscriptions.get(num(r.body, "userSubscriptionId", -1));
        if (pending == null || !u.mobile.equals(str(pending, "mobile"))) throw fail(400, "TP_NO_SUBSCRIPTION", "Subscribe first");
        return subscriptionOrder(u, variant(str(pending, "variantId")), r.str("gc"));
    }

    /** oms/order: a membership (productDetails.type SUBSCRIPTION) or a paid offer (productDetails.offerName). */
    private JsonObject createOrder(User u, StubServer.Req r) {
        JsonObject product = child(r.body, "productDetails");
        JsonObject details = child(r.body, "orderDetails");
        String gc = r.str("gc") != null ? r.str("gc") : str(details, "gc");
        if (product == null) throw fail(400, "TP400", "productDetails missing");
        if ("SUBSCRIPTION".equalsIgnoreCase(str(product, "type")) || (product.has("variantId") && !product.has("offerName"))) {
            return subscriptionOrder(u, variant(str(product, "variantId")), gc);
        }
        String name = str(product, "offerName") != null ? str(product, "offerName") : str(product, "name");
        JsonObject offer = offer(name != null ? name : str(product, "offerId"));
        if (!offer.has("price")) throw fail(400, "TP_NOT_PAYABLE", "Offer " + str(offer, "name") + " is not sold");
        Order o = newOrder(u, "PRODUCT");
        o.offerName = str(offer, "name");
        o.quantity = Math.max(1, num(details, "quantity", num(product, "quantity", 1)));
        o.slotId = str(details, "slotId") != null ? str(details, "slotId") : str(product, "slotId");
        o.name = str(details, "name"); // whom a ticket is for, as typed on the booking form
        if (redeemed(u, o.offerName) + o.quantity > num(offer, "maxRedemption", Long.MAX_VALUE)) {
            orders.remove(o.orderId);
            throw fail(400, "TP_LIMIT_REACHED", "You have booked the most allowed");
        }
        if (o.slotId != null && freeSeats(offer, o.slotId) < o.quantity) {
            orders.remove(o.orderId);
            throw fail(400, "TP_SLOT_FULL", "No seats left in this slot");
        }
        o.amount = num(offer, "price", 0) * o.quantity;
        o.pgAmount = o.amount;
        return orderReply(o);
    }

    private long redeemed(User u, String offerName) {
        return u.orders.stream().filter(x -> offerName.equals(str(x, "offerName"))).mapToLong(x -> num(x, "quantity", 1)).sum()
                + u.coupons.getOrDefault(offerName, List.of()).size();
    }

    private JsonObject slotOf(JsonObject offer, String slotId) {
        for (JsonElement s : list(offer, "ticketSlots")) if (slotId.equals(str(s.getAsJsonObject(), "id"))) return s.getAsJsonObject();
        throw fail(400, "TP_SLOT_UNKNOWN", "No slot " + slotId);
    }

    private long freeSeats(JsonObject offer, String slotId) {
        return num(slotOf(offer, slotId), "seats", 0);
    }

    private Order ownOrder(User u, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.user != u) throw fail(404, "TP_ORDER_NOT_FOUND", "No order " + orderId);
        return o;
    }

    /** Test control: the gateway reports the order paid. */
    synchronized JsonObject markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw fail(404, "TP_ORDER_NOT_FOUND", "No order " + orderId);
        if (o.status.equals("PENDING")) o.status = "PAID";
        return obj("orderId", o.orderId, "status", o.status);
    }

    /** Paid (or free) order: activates the membership or books the offer, and enters the history. */
    private synchronized void complete(Order o) {
        if (o.status.equals("SUCCESS")) return;
        User u = o.user;
        JsonObject entry;
        if (o.type.equals("SUBSCRIPTION")) {
            long start = member(u) ? num(u.subscription, "endDate", server.now()) : server.now();
            long end = start + num(o.variant, "durationInDays", 0) * DAY;
            u.subscription = obj("variantId", num(o.variant, "variantId", 0), "startDate", start, "endDate", end,
                    "orderId", o.orderId, "autoRenewal", false);
            u.referralBalance -= o.referralAmount;
            u.gems += num(o.variant, "gems", 0);
            if (o.gcAmount > 0) {
                String code = o.gc.toUpperCase();
                u.usedGiftCoupons.add(code);
                giftCouponUses.merge(code, 1, Integer::sum);
            }
            entry = obj("name", str(o.variant, "displayName"), "variantName", str(o.variant, "variantName"),
                    "business", str(o.variant, "business"), "startDate", start, "endDate", end);
        } else {
            JsonObject offer = offer(o.offerName);
            if (o.slotId != null) {
                JsonObject slot = slotOf(offer, o.slotId);
                slot.addProperty("seats", num(slot, "seats", 0) - o.quantity);
            }
            u.savings.add(obj("offerName", o.offerName, "amount", num(offer, "savingsPerCoupon", 0) * o.quantity, "date", server.now()));
            entry = obj("name", str(offer, "header"), "offerName", o.offerName, "quantity", o.quantity, "slotId", o.slotId,
                    "startDate", server.now(), "endDate", server.now());
        }
        o.status = "SUCCESS";
        entry.addProperty("orderId", o.orderId);
        entry.add("order", obj("id", o.orderId, "displayValue", o.orderId));
        entry.addProperty("type", o.type);
        entry.addProperty("status", "SUCCESS");
        entry.addProperty("statusColorCode", "#2E7D32");
        entry.addProperty("price", "Rs " + o.amount);
        entry.addProperty("date", date(o.createdAt));
        entry.addProperty("label", o.type.equals("SUBSCRIPTION") ? "Membership" : "Booking");
        u.orders.add(entry);
    }

    private JsonObject poll(User u, String orderId) {
        Order o = ownOrder(u, orderId);
        o.polls++;
        if (o.status.equals("PAID")) complete(o);
        boolean done = o.status.equals("SUCCESS");
        long gems = o.variant == null ? 0 : num(o.variant, "gems", 0);
        JsonObject gemsDetail = done && gems > 0 ? child(seed, "tpGemsDetail").deepCopy() : null; // the gems that the plan granted, for their success screen
        if (gemsDetail != null) gemsDetail.addProperty("gems", gems);
        return obj("status", done ? "SUCCESS" : "PENDING", "terminalStatus", done, "type", o.type, "tpGemsDetail", gemsDetail,
                "lastStatusUpdatedOn", String.valueOf(server.now()),
                "userDisplayMessage", done
                        ? obj("title", "Payment successful", "subTitle", o.type.equals("SUBSCRIPTION") ? "Your membership is active" : "Your booking is confirmed", "description", "Order " + o.orderId,
                                "cta", o.type.equals("SUBSCRIPTION") ? null : obj("label", "View booking", "action", "PAYMENT_OFFER_PAGE")) // back on the offer page, which shows its booking
                        : obj("title", "Waiting for payment", "subTitle", "We have not received the payment yet", "description", "Order " + o.orderId));
    }

    private JsonObject paymentOrderDetail(User u, String orderId) {
        Order o = ownOrder(u, orderId);
        return obj("action", "paymentPage", "customerEmail", u.email, "customerId", "cust-" + u.mobile, "customerMobile", u.mobile,
                "environment", "sandbox", "merchantId", "stub-merchant", "merchantKeyId", "stub-key", "requestId", UUID.randomUUID().toString(),
                "signature", "unsigned", "transactionId", o.orderId, "amount", String.valueOf(o.pgAmount),
                "orderDetails", obj("order_id", o.orderId, "amount", String.valueOf(o.pgAmount), "status", o.status).toString());
    }

    private JsonObject history(User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            JsonObject e = u.orders.get(i);
            if ("PRODUCT".equalsIgnoreCase(type) == "PRODUCT".equals(str(e, "type"))) list.add(e);
        }
        return obj("success", true, "responseMessage", "", "userSubscriptionDTOList", arr(list), "orders", arr(list),
                "emptySectionHeading", "Nothing here yet", "emptySectionMessage", "Your orders will show here", "pageSize", list.size());
    }

    private JsonObject orderDetail(User u, String orderId) {
        for (JsonObject e : u.orders) {
            if (!orderId.equals(str(e, "orderId"))) continue;
            List<JsonObject> rows = List.of(obj("label", "Order id", "value", orderId), obj("label", "Amount", "value", str(e, "price")),
                    obj("label", "Date", "value", str(e, "date")));
            return obj("orderId", orderId, "header", str(e, "name"), "subHeader", str(e, "status"), "orderDetails", arr(rows),
                    "headerTextColorCode", "#FFFFFF", "headerBGColorCode", str(e, "statusColorCode"),
                    "invoiceDetails", obj("label", "Invoice", "actionType", "DOWNLOAD", "data", obj("type", "INVOICE")));
        }
        throw fail(404, "TP_ORDER_NOT_FOUND", "No order " + orderId);
    }

    // ------------------------------------------------------------------ feed and offers

    private boolean visible(JsonObject offer, String city) {
        JsonArray cities = list(offer, "cities");
        return city == null || city.isEmpty() || cities.size() == 0 || cities.contains(StubServer.S.json(city));
    }

    private JsonObject offerDto(JsonObject o, User u) {
        return obj("id", num(o, "id", 0), "name", str(o, "name"), "header", str(o, "header"), "subHeader", str(o, "subHeader"),
                "category", str(o, "category"), "type", str(o, "type"), "journeyType", str(o, "journeyType"), "subOfferType", str(o, "type"),
                "locked", o.get("membersOnly").getAsBoolean() && !member(u), "membership", str(o, "type").equals("MEMBERSHIP"),
                "maxSavings", num(o, "savingsPerCoupon", 0), "companyName", str(o, "header"), "companyColor", str(o, "companyColor"),
                "payablePrice", o.has("price") ? String.valueOf(num(o, "price", 0)) : null, "logoUrl", str(o, "logoUrl"), "coverImageUrl", str(o, "coverImageUrl"));
    }

    private JsonObject feed(User u, String city) {
        if (city == null && u != null) city = u.city;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : offers.values()) if (visible(o, city)) list.add(feedOffer(o, u));
        List<JsonObject> categories = new ArrayList<>();
        for (JsonElement c : list(seed, "categories")) {
            JsonObject cat = c.getAsJsonObject().deepCopy();
            cat.addProperty("prime", true);
            categories.add(cat);
        }
        return obj("categoryResponse", obj("primeCategories", arr(categories)), "offerResponse", obj("offers", arr(list)),
                "promoResponse", obj("promotions", new JsonArray()), "userRecommendationResponse", obj("offerWrapper", obj("title", "Recommended for you", "offerList", arr(recommended(u, city)))),
                "yourOfferTabModelList", new JsonArray());
    }

    /** An offer as the feed's cards carry it: the home opens a tapped card's offer page only when it names its viewType. */
    private JsonObject feedOffer(JsonObject o, User u) {
        JsonObject dto = offerDto(o, u);
        dto.addProperty("viewType", "OFFER");
        return dto;
    }

    /** The offers of the city that the user has not used yet (all of the city's offers for a logged-out user). */
    private List<JsonObject> recommended(User u, String city) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            if (visible(o, city) && (u == null || redeemed(u, str(o, "name")) == 0 && u.savings.stream().noneMatch(x -> str(o, "name").equals(str(x, "offerName"))))) list.add(feedOffer(o, u));
        }
        return list;
    }

    /** The benefits tab: the offers of the user's city, one container list per category. */
    private JsonObject benefits(User u) {
        JsonObject categories = new JsonObject(), offerMap = new JsonObject(), containers = new JsonObject();
        for (JsonElement c : list(seed, "categories")) {
            JsonObject cat = c.getAsJsonObject();
            categories.add(str(cat, "name"), obj("label", str(cat, "displayName"), "displayName", str(cat, "displayName")));
            containers.add(str(cat, "name"), new JsonArray());
        }
        for (JsonObject o : offers.values()) {
            if (!visible(o, u == null ? null : u.city) || !containers.has(str(o, "category"))) continue;
            String id = String.valueOf(num(o, "id", 0));
            JsonObject dto = offerDto(o, u);
            dto.add("templateDetails", obj("SMALL", obj("title", str(o, "header"), "subTitle", str(o, "subHeader"), "logo", str(o, "logoUrl"))));
            offerMap.add(id, dto);
            containers.getAsJsonArray(str(o, "category")).add(obj("id", id, "template", "SMALL", "cardType", "OFFER"));
        }
        return obj("categories", categories, "offers", offerMap, "containers", containers);
    }

    /** Whether the offer is sold on a page of its own: a ticketed or a lite offer. */
    private static boolean ownPage(JsonObject o) {
        return str(o, "type").equals("PAYMENT_OFFER") || str(o, "type").equals("OFFER_LITE");
    }

    private JsonObject tracker(User u, JsonObject o) {
        long max = num(o, "maxRedemption", 0), availed = redeemed(u, str(o, "name"));
        return obj("category", str(o, "category"), "offerName", str(o, "name"), "left", Math.max(0, max - availed), "availed", availed,
                "savings", num(o, "savingsPerCoupon", 0) * availed, "unlimited", false, "maxRedemption", max);
    }

    private JsonObject offerDetail(User u, String name) {
        JsonObject o = offer(name);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : u.coupons.getOrDefault(str(o, "name"), List.of())) {
            coupons.add(obj("couponCode", str(c, "couponCode"), "state", str(c, "state"), "expiryDate", num(c, "expiryDate", 0),
                    "expired", num(c, "expiryDate", 0) < server.now(), "generated", true));
        }
        JsonObject tracker = tracker(u, o);
        for (long i = num(tracker, "left", 0); i > 0; i--) coupons.add(obj("generated", false)); // the slots not yet generated
        boolean locked = o.get("membersOnly").getAsBoolean() && !member(u);
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject x : offers.values()) if (x != o && str(x, "category").equals(str(o, "category"))) similar.add(offerDto(x, u));
        JsonObject dto = offerDto(o, u);
        String type = str(o, "type");
        boolean activatable = type.equals("MEMBERSHIP") && redeemed(u, str(o, "name")) == 0; // a membership offer not yet activated
        dto.add("subOfferList", arr(List.of(obj("name", str(o, "name"), "type", type, "outOfStock", list(o, "couponPool").size() == 0 && type.equals("COUPON"),
                "couponType", type.equals("COUPON") ? "GENERATED" : type.equals("MEMBERSHIP") ? "ACTIVATION" : type.equals("CASHBACK") ? "CASHBACK" : "NO_COUPON"))));
        return obj("success", true, "offer", dto,
                "userSubOfferUsagesTrackers", obj(str(o, "name"), tracker),
                "userSubOfferCoupons", obj(str(o, "name"), obj("userCoupons", arr(coupons), "generateNext", num(tracker, "left", 0) > 0)),
                "userSubOfferActivations", obj(str(o, "name"), obj("userStatus", locked ? 0 : activatable ? 2 : 1, "cta", locked ? "Become a member" : activatable ? "Activate now" : "Get offer")),
                "userSubOfferCTAs", obj(str(o, "name"), obj("ctaText", locked ? "Become a member" : "Get code", "paymentRequired", locked, "dlUrl", str(o, "redeemUrl"),
                        "showCTA", num(tracker, "left", 0) > 0, "actionType", locked ? "PAYMENT" : str(o, "type").equals("CASHBACK") ? "CLAIM_CASHBACK" : "GENERATE_COUPON")),
                "similarOffers", arr(similar), "offerActivated", !locked, "questionnaire", offerQuestionnaire(u, o));
    }

    /** The offer page v2: its cover and menu, its sections (the seed's highlights, how-to-redeem, terms, a restaurant's highlights, facilities, must-try dishes and FAQs where it has them), and the similar offers in the member's city that this page serves. */
    private JsonObject odp2Offer(JsonObject o, User u) {
        JsonObject sections = obj("about", obj("label", "About", "content", str(o, "subHeader"), "type", "TEXT"));
        if (o.has("highlights")) sections.add("keyHighlight", obj("label", "Key highlights", "content", list(o, "highlights"), "type", "BULLET"));
        if (o.has("howToRedeem")) sections.add("redeem", obj("label", "How to redeem", "content", list(o, "howToRedeem"), "type", "BULLET"));
        if (o.has("terms")) sections.add("tncs", obj("label", "Terms", "content", list(o, "terms"), "type", "BULLET"));
        if (o.has("restaurantHighlights")) sections.add("highlight", obj("label", "Restaurant", "content", list(o, "restaurantHighlights")));
        if (o.has("facilities")) sections.add("facilities", obj("label", "Facilities", "content", list(o, "facilities")));
        if (o.has("mustTry")) sections.add("mustTry", obj("label", "Must try", "content", list(o, "mustTry")));
        if (o.has("faqs")) sections.add("faqs", obj("label", "FAQs", "content", list(o, "faqs")));
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject x : offers.values()) { // ticketed and lite offers open their own pages, not this one
            if (x == o || ownPage(x) || !str(x, "category").equals(str(o, "category")) || !visible(x, u == null ? null : u.city)) continue;
            similar.add(obj("id", num(x, "id", 0), "name", str(x, "name"), "title", str(x, "header"), "subTitle", str(x, "subHeader"),
                    "logo", str(x, "logoUrl"), "cardImage", obj("name", str(x, "coverImageUrl")), "type", str(x, "type"), "subOfferType", str(x, "type")));
        }
        return obj("id", num(o, "id", 0), "name", str(o, "name"), "category", str(o, "category"),
                "productDetails", obj("id", num(o, "id", 0), "name", str(o, "header"), "companyName", str(o, "header"),
                        "subOfferName", str(o, "name"), "type", str(o, "type")),
                "details", obj("title", str(o, "header"), "subTitle", str(o, "subHeader"), "logo", str(o, "logoUrl"),
                        "media", obj("landingPage", obj("images", arr(List.of(obj("name", str(o, "coverImageUrl"))))), "menu", o.has("menu") ? obj("title", "Menu", "content", list(o, "menu")) : null),
                        "sections", sections),
                "similarOfferDetails", obj("label", "Similar offers", "content", arr(similar)));
    }

    private JsonObject odp2Cta(User u, String name) {
        JsonObject o = offer(name);
        JsonObject t = tracker(u, o);
        boolean locked = o.get("membersOnly").getAsBoolean() && !member(u);
        boolean none = num(t, "left", 0) == 0;
        String type = str(o, "type");
        boolean ticket = type.equals("PAYMENT_OFFER"), ownPage = ownPage(o) && (ticket || !none); // sold on its own page, which its link opens; a lite offer while uses are left, each purchase being one use
        boolean cashback = type.equals("CASHBACK"), claimed = cashback && u.cashbackClaimed.contains(num(o, "id", 0));
        String label = ownPage ? (ticket ? "Book now" : "Buy now") : locked ? "Become a member" : claimed ? "Claimed" : cashback ? "Claim cashback" : none ? "All used" : "Get code";
        return obj("ctaDetails", obj("actionType", ownPage ? "URL_REDIRECTION" : locked ? "REVIEW_ORDER" : cashback ? "CLAIM_CASHBACK" : "GENERATE_CODE", "text", label, "label", label,
                        "disabled", !ownPage && !locked && (cashback ? claimed : none),
                        "data", ownPage ? obj("redirectionUrl", "https://brand.example/?page_type=" + (ticket ? "paymentoffer" : "liteoffer") + "&name=" + str(o, "name")) : null),
                "redemptionDetails", obj("availed", num(t, "availed", 0), "maxRedemption", num(t, "maxRedemption", 0), "left", num(t, "left", 0),
                        "activeCoupons", arr(u.coupons.getOrDefault(str(o, "name"), List.of()))),
                "couponDetails", obj("activeCouponsLabel", "Active codes", "expiredCouponsLabel", "Expired codes",
                        "coupons", arr(u.coupons.getOrDefault(str(o, "name"), List.of()))));
    }

    private synchronized JsonObject generateCoupon(User u, String name) {
        JsonObject o = offer(name);
        if (o.get("membersOnly").getAsBoolean() && !member(u)) throw fail(403, "TP_NOT_MEMBER", "Become a member to get this code");
        long max = num(o, "maxRedemption", 0), availed = redeemed(u, str(o, "name"));
        if (availed >= max) {
            String m = "You have used all codes of this offer";
            throw new StubServer.Fail(new StubServer.Reply(400, obj("errorMessage", m, "systemErrorCode", "TP_LIMIT_REACHED", "userMessage", m,
                    "responseMessage", m, "responseCode", "VALIDATION_ERROR", "popupDetails", obj("header", m))));
        }
        JsonArray pool = list(o, "couponPool");
        if (pool.size() == 0) throw fail(400, "TP_POOL_EMPTY", "No codes left for this offer");
        if (u.gems < num(o, "gems", 0)) throw fail(400, "TP_LOW_GEMS", "Not enough gems for this reward");
        u.gems -= num(o, "gems", 0);
        String code = pool.remove(0).getAsString();
        long expiry = server.now() + 30 * DAY, savings = num(o, "savingsPerCoupon", 0);
        u.coupons.computeIfAbsent(str(o, "name"), k -> new ArrayList<>()).add(obj("couponCode", code, "state", "ACTIVE", "expiryDate", expiry));
        u.savings.add(obj("offerName", str(o, "name"), "amount", savings, "date", server.now()));
        return obj("success", true, "couponCode", code, "availed", availed + 1, "left", max - availed - 1, "savings", savings, "couponState", "ACTIVE",
                "generateNext", max - availed - 1 > 0 && pool.size() > 0, "unlimited", false, "expiryDate", expiry, "nextAvailableOn", server.now());
    }

    /** The offers sold for gems: those the user has not yet used up, or (redeemed) those the user holds a code of. */
    private List<JsonObject> rewards(User u, boolean redeemed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : offers.values()) {
            long gems = num(o, "gems", 0), left = num(o, "maxRedemption", 0) - redeemed(u, str(o, "name"));
            if (gems == 0 || (redeemed ? u.coupons.getOrDefault(str(o, "name"), List.of()).isEmpty() : left <= 0)) continue;
            list.add(obj("id", num(o, "id", 0), "companyName", str(o, "header"), "companyLogo", str(o, "logoUrl"), "description", str(o, "subHeader"),
                    "tpGemsDetails", obj("gems", gems, "icon", str(seed, "gemsIcon")), "canClaim", u.gems >= gems, "offerDetails", offerDto(o, u)));
        }
        return list;
    }

    /** The member's code, the cta that shares it and how the seed's referral reward works: the referral screen's and the catalogue's referral tab's. */
    private JsonObject referralDetails(User u) {
        JsonObject reward = child(seed, "referralReward");
        return obj("header", "Refer and earn", "subHeader", "Your code " + u.referralCode,
                "cta", obj("actionType", "REFER_NOW", "label", "Refer now", "message", "Your code"),
                "howItWorks", obj("header", "How it works", "items", arr(List.of(obj("title", "Share your code", "subTitle", "Your friend gets Rs " + num(reward, "discount", 0) + " off a membership"),
                        obj("title", "Earn gems", "subTitle", "You get " + num(reward, "gems", 0) + " gems when your friend applies your code")))),
                "userRewardDetails", obj("gems", u.gems));
    }

    private JsonObject rewardCatalog(User u) {
        JsonObject reward = child(seed, "referralReward");
        return obj("header", "Rewards", "gemsInfo", obj("title", "Your gems", "gems", u.gems), "rewardsInfo", obj("title", "Redeemed rewards", "rewards", rewards(u, true).size()),
                "rewardDetails", obj("header", "Available rewards", "GEMS", obj("title", "Gems", "rewards", arr(rewards(u, false))),
                        "REFERRAL", obj("title", "Referral", "message", "Refer friends and earn gems", "infoDetails", referralDetails(u),
                                "rewards", arr(List.of(obj("companyName", num(reward, "gems", 0) + " gems", "companyLogo", str(seed, "gemsIcon"),
                                        "description", "For each friend who joins with your code"))))));
    }

    private JsonObject couponState(User u, String code, String from, String to) {
        for (List<JsonObject> list : u.coupons.values()) {
            for (JsonObject c : list) {
                if (!String.valueOf(code).equals(str(c, "couponCode"))) continue;
                if (from != null && !from.equalsIgnoreCase(str(c, "state"))) {
                    throw fail(409, "TP_STATE_MISMATCH", "Coupon is " + str(c, "state") + ", not " + from);
                }
                c.addProperty("state", to);
                return obj("success", true, "responseMessage", "Coupon is " + to);
            }
        }
        throw fail(404, "TP_COUPON_NOT_FOUND", "No coupon " + code);
    }

    private synchronized JsonObject claimCashback(User u, long offerId) {
        JsonObject o = offer(String.valueOf(offerId));
        if (!u.cashbackClaimed.add(offerId)) {
            return obj("success", false, "ctaText", "Claimed", "responseCode", "TP_ALREADY_CLAIMED", "responseMessage", "Cashback already claimed");
        }
        u.savings.add(obj("offerName", str(o, "name"), "amount", num(o, "savingsPerCoupon", 0), "date", server.now()));
        return obj("success", true, "ctaText", "Claimed", "responseCode", "200", "responseMessage", "Rs " + num(o, "savingsPerCoupon", 0) + " cashback claimed");
    }

    private JsonObject savingLedger(User u) {
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        for (JsonObject s : u.savings) byMonth.computeIfAbsent(date(num(s, "date", 0)).substring(0, 7), k -> new ArrayList<>()).add(s);
        List<JsonObject> periods = new ArrayList<>();
        byMonth.forEach((month, items) -> periods.add(obj("monthYearGroup", month, "usageTransactions", arr(items))));
        JsonObject status = statusDto(u);
        Map<String, Long> byOffer = new LinkedHashMap<>();
        for (JsonObject s : u.savings) byOffer.merge(str(s, "offerName"), num(s, "amount", 0), Long::sum);
        List<JsonObject> partners = new ArrayList<>();
        byOffer.forEach((name, amount) -> partners.add(obj("title", offers.containsKey(name) ? str(offer(name), "header") : name,
                "savings", amount, "showUsage", true, "offeringType", name, "lastUpdated", server.now(), "contextImageUrl", offers.containsKey(name) ? str(offer(name), "coverImageUrl") : null)));
        return obj("success", true, "totalSavings", totalSavings(u), "title", "Your savings", "lastUpdated", server.now(), "usagePerPeriod", arr(periods),
                "recentSubscriptionSavings", obj("savings", totalSavings(u), "startDate", status.get("startDate"),
                        "endDate", status.get("endDate"), "orderId", status.get("orderId"), "status", status.get("status"),
                        "subscriptionDurationText", status.get("variantDisplayName"), "partnerSavings", arr(partners)));
    }

    /** One partner's or sub-offer's usage (the offer name of its savings rows): its savings, by month. */
    private JsonObject savingUsage(User u, String offeringType) {
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        long total = 0;
        for (JsonObject s : u.savings) {
            if (!str(s, "offerName").equals(offeringType)) continue;
            total += num(s, "amount", 0);
            byMonth.computeIfAbsent(date(num(s, "date", 0)).substring(0, 7), k -> new ArrayList<>()).add(obj("transactionDate", num(s, "date", 0),
                    "transactionDateText", "Date", "showTransactionDate", true, "savings", "Rs " + num(s, "amount", 0), "savingsText", "Saved", "showSavings", true));
        }
        List<JsonObject> periods = new ArrayList<>();
        byMonth.forEach((month, items) -> periods.add(obj("monthYearGroup", month, "usageTransactions", arr(items))));
        return obj("success", true, "totalSavings", total, "title", offers.containsKey(offeringType) ? str(offer(offeringType), "header") : offeringType,
                "lastUpdated", server.now(), "usagePerPeriod", arr(periods));
    }

    /** The gems a member earned (the seed's) and spent on rewards (a code of a gems-priced offer), newest first. */
    private List<JsonObject> gemsLedger(User u) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject g : u.gemsEarned) entries.add(obj("type", "CREDIT", "header", str(g, "title"), "subHeader", "+" + num(g, "gems", 0) + " gems", "date", num(g, "date", 0)));
        u.coupons.forEach((name, codes) -> {
            long gems = num(offer(name), "gems", 0);
            for (JsonObject c : codes) {
                if (gems > 0) entries.add(obj("type", "DEBIT", "header", str(offer(name), "header"), "subHeader", "-" + gems + " gems",
                        "date", num(c, "expiryDate", 0) - 30 * DAY)); // a code is valid for 30 days from its redemption
            }
        });
        entries.sort((a, b) -> Long.compare(num(b, "date", 0), num(a, "date", 0)));
        for (JsonObject e : entries) e.addProperty("dateLabel", date(num(e, "date", 0)));
        return entries;
    }

    /** The invoice of an order, as a one-page PDF: its id, its item and its amount. */
    private byte[] invoice(String orderId) {
        JsonObject order = null;
        for (User x : users.values()) for (JsonObject e : x.orders) if (orderId.equals(str(e, "orderId"))) order = e;
        if (order == null) throw fail(404, "TP_ORDER_NOT_FOUND", "No order " + orderId);
        List<String> lines = List.of("Invoice", "Order " + orderId, "Date " + str(order, "date"),
                "Item " + str(order, "name") + (order.has("quantity") ? " x " + num(order, "quantity", 1) : ""), "Amount " + str(order, "price"));
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 720 Td 20 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") Tj T*");
        text.append(" ET");
        List<String> objects = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The venue of a ticketed offer, as its slot page lists it and its booking page shows it. */
    private static String venue(JsonObject offer) {
        return str(offer, "header") + " hall";
    }

    /** A city of a ticketed offer, as its slot page lists it: the venue, today, and the seed's slots in that city. */
    private JsonObject citySlots(JsonObject o, String city) {
        List<JsonObject> slots = new ArrayList<>();
        String price = String.valueOf(num(o, "price", 0));
        for (JsonElement s : list(o, "ticketSlots")) {
            JsonObject slot = s.getAsJsonObject();
            if (!city.equals(str(slot, "city"))) continue;
            slots.add(obj("id", str(slot, "id"), "label", str(slot, "label"), "seats", num(slot, "seats", 0),
                    "available", num(slot, "seats", 0) > 0, "soldOut", num(slot, "seats", 0) <= 0, "orderAmount", num(o, "price", 0),
                    "footer", obj("label", "1 ticket", "originalPrice", price, "payablePrice", price)));
        }
        boolean soldOut = slots.stream().noneMatch(x -> x.get("available").getAsBoolean());
        JsonObject date = obj("dateLabel", date(server.now()).substring(8), "monthLabel", date(server.now()).substring(5, 7), "soldOut", soldOut, "slots", arr(slots));
        JsonObject venue = obj("name", venue(o), "soldOut", soldOut, "dateSlots", arr(List.of(date)));
        return obj("name", city, "soldOut", soldOut, "venues", arr(List.of(venue)));
    }

    private JsonObject paymentOffer(StubServer.Req r, String[] p) {
        JsonObject o = offer(p[0]);
        String part = p.length > 1 ? p[1] : "";
        switch (part) {
            case "": {
                List<JsonObject> sections = new ArrayList<>(); // the Book-now sheet's sections: what the offer is, then its terms
                if (o.has("highlights")) sections.add(obj("label", "Key highlights", "content", list(o, "highlights"), "type", "BULLET"));
                if (o.has("terms")) sections.add(obj("label", "Terms", "content", list(o, "terms"), "type", "BULLET"));
                return obj("id", num(o, "id", 0), "productDetails", obj("offerName", str(o, "name"), "offerId", str(o, "id")), "landingPageDetails", obj("imageFiles", list(o, "imageFiles")),
                        "details", obj("header", str(o, "header"), "subHeader", str(o, "subHeader"), "productAmount", num(o, "price", 0),
                                "payableAmount", num(o, "price", 0), "cta", obj("label", "Book tickets", "action", "BOOK_TICKETS"),
                                "priceDetails", obj("discountedAmount", String.valueOf(num(o, "price", 0))),
                                "sections", arr(sections)),
                        "purchased", false, "targetOfferName", str(o, "name"),
                        "couponType", list(o, "ticketSlots").size() > 0 ? "TICKETING" : "BUNDLE");
            }
            case "userDetails": {
                User u = user(r);
                long left = num(o, "maxRedemption", 0) - redeemed(u, str(o, "name"));
                boolean soldOut = list(o, "ticketSlots").size() > 0 && list(o, "ticketSlots").asList().stream().allMatch(s -> num(s.getAsJsonObject(), "seats", 0) <= 0);
                return obj("cta", obj("label", soldOut ? "Sold out" : left > 0 ? "Book now" : "Limit reached", "action", !soldOut && left > 0 ? "VIEW_OFFER_DETAILS" : "SOLD_OUT",
                        "data", obj("left", left)));
            }
            case "slotDetails": {
                user(r);
                List<JsonObject> cities = new ArrayList<>();
                for (JsonElement c : list(o, "cities")) cities.add(citySlots(o, c.getAsString()));
                boolean soldOut = cities.stream().allMatch(x -> x.get("soldOut").getAsBoolean());
                JsonObject slotInfo = obj("header", "Pick a slot", "ctaLabel", "Continue", "ticketSlotDetails", obj("cities", arr(cities), "soldOut", soldOut));
                JsonObject formInfo = obj("header", "Your details", "ctaLabel", "Pay #payablePrice", "fieldDetails", arr(List.of(
                        obj("label", "Name", "type", "NAME", "editable", true), obj("label", "Email", "type", "EMAIL", "editable", true),
                        obj("label", "Mobile", "type", "MOBILE", "editable", false))));
                return obj("slotInfo", slotInfo, "formInfo", formInfo, "slotDetailsSection", slotInfo, "formDetailSection", formInfo);
            }
            case "ticketDetails": { // the booking page reads its rows by place: name, city, venue, tickets, date, time
                User u = user(r);
                Order order = r.q("orderId") != null ? ownOrder(u, r.q("orderId")) : orders.values().stream() // else the member's latest paid booking of the offer
                        .filter(x -> x.user == u && str(o, "name").equals(x.offerName) && x.status.equals("SUCCESS")).max(Comparator.comparing(x -> x.createdAt))
                        .orElseThrow(() -> fail(404, "TP404", "No booking of " + str(o, "name")));
                JsonObject slot = order.slotId == null ? new JsonObject() : slotOf(o, order.slotId);
                return obj("header", "Booking confirmed", "subHeader", str(o, "header"), "title", "Order " + order.orderId, "logo", str(o, "logoUrl"),
                        "ticketDetails", arr(List.of(obj("label", "Name", "value", Objects.toString(order.name, "")),
                                obj("label", "City", "value", Objects.toString(str(slot, "city"), "")),
                                obj("label", "Venue", "value", venue(o)), obj("label", "Tickets", "value", String.valueOf(order.quantity)),
                                obj("label", "Date", "value", date(order.createdAt)), obj("label", "Time", "value", Objects.toString(str(slot, "label"), "")))));
            }
            case "details": {
                User u = user(r);
                Order order = r.q("orderId") != null ? ownOrder(u, r.q("orderId")) : null;
                List<JsonObject> rows = new ArrayList<>(List.of(obj("label", "Offer", "value", str(o, "header"))));
                if (order != null) {
                    rows.add(obj("label", "Order", "value", order.orderId));
                    rows.add(obj("label", "Status", "value", order.status));
                    rows.add(obj("label", "Tickets", "value", String.valueOf(order.quantity)));
                }
                return obj("header", str(o, "header"), "subHeader", str(o, "subHeader"), "ticketDetails", arr(rows),
                        "productDetails", obj("title", "Booking", "data", arr(rows)), "orderSummary", obj("title", "Summary", "data", arr(rows)));
            }
            default:
                return null;
        }
    }

    /** The seed's mystery offer, open to a member until claimed and while its hours last from the membership's start; else the sorry page's text. */
    private JsonObject mysteryOffer(User u) {
        JsonObject m = child(seed, "mysteryOffer");
        long expiry = num(u.subscription == null ? new JsonObject() : u.subscription, "startDate", 0) + num(m, "claimHours", 0) * 3_600_000L;
        if (m == null || !member(u) || u.mysteryClaimed || expiry < server.now()) {
            String why = m == null ? "None is open now" : !member(u) ? "Mystery offers are for members" : u.mysteryClaimed ? "You have claimed your gift" : "The offer has expired";
            return obj("eligible", false, "errorMessage", "No mystery offer now", "systemErrorCode", "TP_NOT_ELIGIBLE",
                    "details", obj("screen_1", obj("title", "No mystery offer now", "subTitle", why)));
        }
        JsonObject o = offer(str(m, "offerName"));
        JsonObject section = obj("title", "Pick your gift", "subTitle", "One offer is waiting", "details", new JsonArray());
        return obj("eligible", true, "offerName", str(o, "name"), "journeyType", str(o, "journeyType"), "subOfferType", str(o, "type"),
                "offerClaimExpiry", expiry, "details", obj("title", "Mystery offer", "text", str(o, "category"),
                        "screen_1", obj("title", "Thank you for being a member", "subTitle", "A gift waits for you", "content", obj("section", arr(List.of(section)))),
                        "screen_2", obj("title", "Your journey", "footer", "Open it before it expires", "content", obj("section", arr(List.of(section)))),
                        "screen_3", obj("title", "Your gift", "actions", arr(List.of(obj("label", "Claim", "type", "CLAIM"))),
                                "content", obj("section", arr(List.of(obj("title", "Claim within #TIMER", "logoUrl", str(o, "logoUrl"))))))));
    }

    /** OfferLite/<name>: the lite page of an offer sold for a small amount; its CTA opens the detail sheet with the pay button. */
    private JsonObject offerLite(User u, JsonObject o) {
        String price = String.valueOf(num(o, "price", 0)), label = "Pay Rs " + price;
        return obj("productDetails", obj("offerName", str(o, "name")),
                "landingPageDetails", obj("imageFiles", list(o, "imageFiles"), "cta", label,
                        "ctaDetails", obj("action", "VIEW_OFFER_DETAILS", "label", label)),
                "details", obj("header", str(o, "header"), "subHeader", str(o, "subHeader"), "productAmount", price, "payableAmount", price,
                        "orderAmount", price, "cta", label, "sections", new JsonArray()),
                "purchased", redeemed(u, str(o, "name")) >= num(o, "maxRedemption", 1), "targetOfferName", str(o, "name"), "journeyType", str(o, "journeyType"));
    }

    private JsonObject stories() {
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement s : list(seed, "stories")) active.add(s.getAsJsonObject());
        return obj("showStoryIcon", true, "readCacheTtlInMs", 60_000, "activeStories", arr(active), "inReviewStories", new JsonArray());
    }

    // ------------------------------------------------------------------ external subscriptions

    static long nextBilling(long startDate, int value, String unit) {
        ChronoUnit u = ChronoUnit.valueOf(unit == null ? "MONTHS" : unit.toUpperCase());
        return Instant.ofEpochMilli(startDate).atZone(ZoneOffset.UTC).plus(value, u).toInstant().toEpochMilli();
    }

    private JsonObject catalogueEntry(int id) {
        for (JsonElement e : list(seed, "externalSubscriptions")) if (num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        throw fail(404, "TP_NOT_FOUND", "No subscription " + id);
    }

    private JsonObject externalList(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : list(seed, "externalSubscriptions")) {
            JsonObject s = e.getAsJsonObject();
            boolean added = u.externalSubs.containsKey((int) num(s, "id", 0));
            list.add(obj("id", num(s, "id", 0), "title", str(s, "title"),
                    "description", added ? "Tracking renewals" : "Add to track renewals", "cta", obj("text", added ? "View" : "Add")));
        }
        return obj("header", "Your subscriptions", "externalSubscriptions", arr(list), "size", u.externalSubs.size());
    }

    private JsonObject externalCatalogue(int id, JsonObject mine) {
        JsonObject s = catalogueEntry(id);
        List<JsonObject> plans = new ArrayList<>();
        JsonObject chosen = null;
        for (JsonElement e : list(s, "plans")) {
            JsonObject pl = e.getAsJsonObject();
            boolean checked = mine != null && num(mine, "planDetailId", -1) == num(pl, "id", 0);
            if (checked) chosen = pl;
            JsonObject d = child(pl, "duration");
            String unit = str(d, "unit").toLowerCase();
            plans.add(obj("id", num(pl, "id", 0), "name", str(pl, "name"), "price", "₹" + num(pl, "price", 0), "isChecked", checked,
                    "duration", obj("label", num(d, "value", 1) + " " + (num(d, "value", 1) == 1 ? unit.substring(0, unit.length() - 1) : unit), "value", num(d, "value", 1), "chronoUnit", str(d, "unit"))));
        }
        JsonObject out = obj("id", id, "title", str(s, "title"), "planDetails", arr(plans), "deleteLabel", "Remove",
                "billedCycleLabel", "Billed", "lastBillingLabel", "Last billed", "nextBillingLabel", "Next billing");
        if (chosen != null) {
            JsonObject d = child(chosen, "duration");
            long start = num(mine, "startDate", 0), next = start;
            while (next <= server.now()) next = nextBilling(next, (int) num(d, "value", 1), str(d, "unit"));
            out.addProperty("startDate", start);
            out.addProperty("nextBillingDate", next);
            out.add("cta", obj("actionType", "UPDATE", "label", "Save"));
        }
        return out;
    }

    /** The membership hub: the membership with a renew CTA, the tracked services and a footer CTA to add more. */
    private JsonObject subscriptionManagement(User u) {
        JsonObject status = statusDto(u);
        List<JsonObject> mine = new ArrayList<>(), others = new ArrayList<>();
        for (JsonElement e : list(externalList(u), "externalSubscriptions")) {
            JsonObject s = e.getAsJsonObject();
            (u.externalSubs.containsKey((int) num(s, "id", 0)) ? mine : others).add(s);
        }
        JsonObject membership = obj("id", num(status, "variantId", 0), "title", member(u) ? str(status, "variantDisplayName") + " membership" : "No membership",
                "status", str(status, "status"), "description", member(u) ? "Valid till " + new java.text.SimpleDateFormat("dd MMM yy", java.util.Locale.ENGLISH).format(num(status, "endDate", 0)) : "Become a member",
                "cta", status.get("nextStartDate") != null && !status.get("nextStartDate").isJsonNull() ? parkedCta(u) :
                        obj("actionType", "REVIEW_ORDER", "label", member(u) ? "Renew" : "Become a member", "message", member(u) ? "Renew early and keep your benefits" : null));
        return obj("title", "Your membership", "subscriptionWidgetResponse", obj("title", "Your subscriptions",
                "internalSubscription", obj("title", "Membership", "subscription", membership),
                "externalSubscription", obj("title", "Tracked services", "defaultSubscriptions", arr(others), "userSubscriptions", arr(mine)),
                "footerCta", obj("actionType", "ALL_EXTERNAL_SUBCRIPTIONS", "label", "Add or manage subscriptions")));
    }

    /** A parked membership's way to start it now, with the confirmation that the start asks for. */
    private JsonObject parkedCta(User u) {
        return obj("actionType", "ACTIVATE_NOW", "label", "Start now", "data", obj("futureActivationDetails", obj("title", "Your membership starts on {SUBSCRIPTION_DATE}",
                "subTitle", "Start it today instead?", "content", parkedPlanContent(u), "actions", arr(List.of(obj("label", "Start now", "confirmationType", true, "confirmationTitle",
                        "Start your membership today?", "confirmationSubTitle", "It runs its full length from today"), obj("label", "Later", "confirmationType", false))))));
    }

    /** What the parked plan holds, as the future screen's sections: the plan and its length, then the member offers with their logos. */
    private JsonObject parkedPlanContent(User u) {
        JsonObject status = statusDto(u);
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject o : memberOfferLogos()) offered.add(obj("logoUrl", arr(List.of(str(o, "logo"))), "description", str(o, "name")));
        return obj("section", arr(List.of(obj("title", str(status, "variantDisplayName") + " membership", "details",
                        arr(List.of(obj("description", num(status, "durationInDays", 0) + " days of member benefits from the day it starts")))),
                obj("title", "Offers included", "details", arr(offered)))));
    }

    /** The hub's packs: each plan variant bundled with the member offers, and the priced offers a member may top up with. */
    private JsonObject intervention(User u) {
        List<JsonObject> combos = new ArrayList<>(), topUps = new ArrayList<>();
        List<String> included = new ArrayList<>(), logos = new ArrayList<>();
        for (JsonObject o : offers.values()) if (o.get("membersOnly").getAsBoolean()) { included.add(str(o, "header")); logos.add(str(o, "logoUrl")); }
        for (JsonElement v : list(list(seed, "plans").get(0).getAsJsonObject(), "variants")) {
            JsonObject x = v.getAsJsonObject();
            combos.add(obj("title", str(x, "displayName") + " membership with " + String.join(", ", included), "payablePrice", String.valueOf(num(x, "price", 0)),
                    "planSpan", "/" + str(x, "displayName"), "offerLogos", arr(logos), "ctaDetails", obj("actionType", "REVIEW_ORDER", "label", "Buy", "data", obj("variantName", str(x, "variantName")))));
        }
        for (JsonObject o : offers.values()) {
            if (o.has("price")) topUps.add(obj("title", str(o, "header"), "payablePrice", String.valueOf(num(o, "price", 0)), "hexCode", str(o, "companyColor"), "image", str(o, "coverImageUrl"),
                    "ctaDetails", obj("actionType", "OFFER", "label", "Buy", "data", obj("offerName", str(o, "name"), "type", str(o, "type"), "journeyType", str(o, "journeyType")))));
        }
        return obj("combo", obj("header", "Membership bundles", "offerDetails", arr(combos)), "topUp", member(u) ? obj("header", "Top up your membership", "offerDetails", arr(topUps)) : null,
                "currency", "Rs", "unavailabilityMessage", member(u) ? null : "Top-ups are for members");
    }

    private JsonObject createExternal(User u, StubServer.Req r) {
        int id = (int) num(r.body, "externalSubscriptionId", -1);
        int planId = (int) num(r.body, "planDetailId", -1);
        boolean known = false;
        for (JsonElement e : list(catalogueEntry(id), "plans")) known |= num(e.getAsJsonObject(), "id", -2) == planId;
        if (!known) throw fail(400, "TP_INVALID_PLAN", "No plan " + planId);
        if (u.externalSubs.containsKey(id)) throw fail(409, "TP_ALREADY_ADDED", "Already added");
        u.externalSubs.put(id, obj("planDetailId", planId, "startDate", num(r.body, "startDate", server.now())));
        return obj("message", "Subscription added");
    }

    // ------------------------------------------------------------------ referral, codes

    private JsonObject linkReferral(User u, String code) {
        User referrer = null;
        for (User x : users.values()) if (code != null && code.equalsIgnoreCase(x.referralCode)) referrer = x;
        if (referrer == null) throw fail(400, "TP_INVALID_REFERRAL", "Invalid referral code");
        if (referrer == u) throw fail(400, "TP_SELF_REFERRAL", "You cannot use your own code");
        if (u.referredBy != null) throw fail(400, "TP_ALREADY_REFERRED", "A referral code is already applied");
        if (paidMember(u)) throw fail(400, "TP_MEMBER_REFERRAL", "This referral code cannot be used on your account");
        JsonObject reward = child(seed, "referralReward");
        u.referredBy = referrer.referralCode;
        u.referralBalance += num(reward, "discount", 0);
        referrer.gems += num(reward, "gems", 0);
        return obj("success", true, "responseMessage", "Code applied: Rs " + num(reward, "discount", 0) + " off your membership");
    }

    private JsonObject codeDetails(User caller, String code) {
        for (User x : users.values()) {
            if (code.equalsIgnoreCase(x.referralCode)) {
                boolean self = x == caller;
                return obj("success", !self, "responseMessage", self ? "You cannot use your own code" : "Referral code applied",
                        "codeType", "REFERRAL", "type", "REFERRAL", "code", x.referralCode, "referrerName", x.firstName, "name", x.firstName,
                        "discount", num(child(seed, "referralReward"), "discount", 0));
            }
        }
        for (JsonElement e : list(seed, "giftCoupons")) {
            JsonObject gc = e.getAsJsonObject();
            if (code.equalsIgnoreCase(str(gc, "code"))) {
                return obj("success", true, "responseMessage", str(gc, "offerText"), "codeType", "GC", "type", "GC", "offerText", str(gc, "offerText"), "code", str(gc, "code"),
                        "discount", num(gc, "amount", 0), "variants", list(gc, "variants"));
            }
        }
        throw fail(400, "TP_INVALID_CODE", "Code " + code + " is not valid");
    }

    // ------------------------------------------------------------------ credit

    private JsonObject creditCard(int id) {
        for (JsonElement e : list(seed, "creditCards")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "id", -1) == id) {
                return obj("id", id, "title", str(c, "title"), "displayTitle", str(c, "title"), "image", fullUrl(str(c, "image")), "bankName", str(c, "bankName"), "cardCategories", list(c, "categories"),
                        "cta", obj("actionType", "CARD_DETAIL", "label", "View details"),
                        "applyCta", obj("actionType", "APPLY_CARD", "label", "Apply now"), "loaderMessage", "Sending your application",
                        "mainBenefit", obj("label", "Benefits", "data", arr(List.of(obj("title", str(c, "bankName"), "subTitle", str(c, "benefit"))))),
                        "fee", obj("label", "Fees", "joining", obj("header", "Joining fee", "title", "Rs " + num(c, "joiningFee", 0), "value", num(c, "joiningFee", 0)),
                                "renewal", obj("header", "Renewal fee", "title", "Rs " + num(c, "renewalFee", 0), "value", num(c, "renewalFee", 0))));
            }
        }
        throw fail(404, "TP_NOT_FOUND", "No card " + id);
    }

    /** The card list with the user's form state, or the user's applications when asked from an application. */
    private JsonObject creditCards(User u, String entryPoint) {
        if ("APPLICATION".equals(entryPoint) && !u.cardApplications.isEmpty()) {
            List<JsonObject> apps = new ArrayList<>();
            for (String id : u.cardApplications) {
                apps.add(obj("id", id, "productId", id, "title", str(creditCard(Integer.parseInt(id)), "title"), "footer", "We will tell you when the bank decides",
                        "timeline", arr(List.of(obj("completed", true, "title", "Application sent"), obj("completed", false, "title", "Bank review")))));
            }
            return obj("actionType", "SHOW_APPLICATIONS", "applicationView", obj("heading", "Your applications", "application", arr(apps),
                    "allCardCta", obj("actionType", "CREDIT_CARD_PAGE", "label", "All cards")));
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : list(seed, "creditCards")) cards.add(creditCard((int) num(e.getAsJsonObject(), "id", 0)));
        JsonObject profile = u.cardProfile.deepCopy();
        if (!profile.has("creditScoreFetchDetails")) {
            profile.add("creditScoreFetchDetails", obj("firstName", u.firstName, "lastName", u.lastName, "identifier", u.mobile, "identifierType", "MOBILE"));
        }
        return obj("actionType", "ALL_CARDS", "cardView", obj("heading", "Cards for you", "subHeading", u.firstName, "cta", cardFormCta(u), "cards", arr(cards)),
                "filterTags", cardFilter("CARD_CATEGORIES", "Category", "categories").get("options"), "searchEnabled", true,
                "filters", arr(List.of(cardFilter("CARD_CATEGORIES", "Category", "categories"), cardFilter("BANK_NAME", "Bank", "bankName"),
                        cardFilter("CARD_FEES", "Joining fee", "joiningFee"))),
                "userProfile", profile, "formDetails", obj("completed", nextCardForm(u) == null, "consent", u.cardConsent,
                        "consentMessage", "I agree to share my details with the bank", "minSalary", 25000, "formSubmissionLoaderMessage", "Checking your eligibility",
                        "gender", arr(List.of(obj("label", "Female", "value", "F"), obj("label", "Male", "value", "M"))),
                        "employmentType", arr(List.of(obj("label", "Salaried", "value", "SALARIED"), obj("label", "Self-employed", "value", "SELF_EMPLOYED")))));
    }

    /** A filter of the card list: one option per value of the seed cards' field (a fee option matches its own amount). */
    private JsonObject cardFilter(String type, String text, String field) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement e : list(seed, "creditCards")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(x -> values.add(x.getAsString()));
            else if (v != null) values.add(v.getAsString());
        }
        List<JsonObject> options = new ArrayList<>();
        for (String v : values) options.add(type.equals("CARD_FEES") ? obj("label", "Rs " + v, "values", arr(List.of(Long.parseLong(v))), "operator", "EQUAL") : obj("label", v));
        return obj("type", type, "text", text, "options", arr(options));
    }

    /** The card form's first step that the user has not answered, or null when all are. */
    private static String nextCardForm(User u) {
        if (!u.cardProfile.has("creditScoreFetchDetails")) return "SCORE";
        if (!u.cardProfile.has("profileDetails")) return "PROFILE";
        return u.cardProfile.has("employmentDetails") ? null : "EMPLOYMENT";
    }

    private static JsonObject cardFormCta(User u) {
        String tab = nextCardForm(u);
        return tab == null ? null : obj("actionType", "OPEN_CC_FORM", "label", "Check eligibility", "data", obj("currentTab", tab));
    }

    /** Stores the answers of one card form step; a mobile other than the member's needs its credit OTP verified first. */
    private JsonObject updateCreditUser(User u, StubServer.Req r) {
        if ("true".equals(r.str("consent"))) u.cardConsent = true;
        JsonObject score = child(r.body, "creditScoreFetchDetails");
        if (score != null && !u.mobile.equals(str(score, "identifier")) && !String.valueOf(str(score, "identifier")).equals(u.creditMobile)) {
            throw fail(400, "TP_MOBILE_NOT_VERIFIED", "Verify the mobile number with its OTP");
        }
        for (String key : List.of("creditScoreFetchDetails", "profileDetails", "employmentDetails")) {
            if (child(r.body, key) != null) u.cardProfile.add(key, child(r.body, key));
        }
        return obj("success", true, "cta", cardFormCta(u), "formCompletionCta", obj("actionType", "APPLY_CARD", "label", "Apply"));
    }

    private JsonObject creditOtp(User u, String mobile) {
        if (mobile == null) mobile = u.mobile;
        String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        creditOtps.put(mobile, otp);
        System.out.println("stub-server: credit OTP for " + mobile + " is " + otp);
        return obj("success", true, "responseMessage", "OTP sent to " + mobile);
    }

    /** The report's steps: consent (names and a mobile on record or verified by OTP), then the PAN, then the report. */
    private JsonObject creditScore(User u, StubServer.Req r) {
        JsonObject details = child(r.body, "userDetails");
        String id = str(details, "identifier");
        if (details != null && "MOBILE".equals(str(details, "identifierType")) && "FETCH_CREDIT_REPORT".equals(r.str("action"))) {
            if (!u.mobile.equals(id) && !String.valueOf(id).equals(u.creditMobile)) {
                return obj("action", "GET_USER_CONSENT", "errorScreenDetails", obj("title", "Mobile not verified", "subTitle", "Verify " + id + " with its OTP first", "retry", false));
            }
            u.creditConsented = true;
        } else if (details != null && "PAN".equals(str(details, "identifierType")) && u.creditConsented) {
            if (id == null || !id.toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return obj("action", "COLLECT_PAN", "errorScreenDetails", obj("title", "Invalid PAN", "subTitle", "Check the PAN and try again"));
            }
            u.creditPan = id.toUpperCase();
        }
        JsonObject user = obj("firstName", u.firstName, "lastName", u.lastName, "identifier", u.creditPan == null ? u.mobile : u.creditPan,
                "identifierType", u.creditPan == null ? "MOBILE" : "PAN");
        if (!u.creditConsented) {
            return obj("action", "GET_USER_CONSENT", "userDetails", user, "consentDetails", obj("header", "Check your credit score",
                    "subHeader", "Free, with no effect on your score", "otpMessage", "We will send an OTP to this number",
                    "consentMessage", "I agree to the #terms# of the credit bureau", "cta", obj("label", "Get my report", "actionType", "FETCH_CREDIT_REPORT")));
        }
        if (u.creditPan == null) {
            return obj("action", "COLLECT_PAN", "userDetails", user, "panDetails", obj("header", "Enter your PAN", "subHeader", "The bureau finds your report by it",
                    "cta", obj("label", "Proceed", "actionType", "FETCH_CREDIT_REPORT")));
        }
        int score = 300 + Math.floorMod(u.creditPan.hashCode(), 601);
        // the bureau's monthly scores of the last six months, the current one last
        JsonArray history = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            history.add(obj("score", i == 0 ? score : 300 + Math.floorMod((u.creditPan + i).hashCode(), 601), "created", server.now() - i * 30 * DAY));
        }
        return obj("action", "CREDIT_REPORT_DETAIL", "userDetails", user, "reportDetails", creditHistory(u, obj("header", "Your credit score", "summaryHeader", "Report summary",
                "scoreDetails", obj("score", score, "maxScore", 900, "minScore", 300, "label", score >= 750 ? "Excellent" : score >= 650 ? "Good" : "Needs work"),
                "scoreHistoryDetails", obj("graphLowerBound", 300, "graphUpperBound", 900, "scoreHistory", history),
                "refreshCta", obj("label", "Refresh", "actionType", "REFRESH_CREDIT_REPORT"))));
    }

    /** Adds the member's seed credit history to the report: its cards, loans, the accounts with late payments, and a summary of them. */
    private JsonObject creditHistory(User u, JsonObject report) {
        JsonObject h = u.creditHistory;
        if (h == null) return report;
        JsonArray cards = new JsonArray(), loans = new JsonArray(), delayed = new JsonArray();
        long active = 0, limit = 0, borrowed = 0, late = 0;
        for (String kind : List.of("cards", "loans")) for (JsonElement e : list(h, kind)) {
            JsonObject a = e.getAsJsonObject();
            boolean open = "ACTIVE".equals(str(a, "status"));
            if (kind.equals("cards")) {
                cards.add(obj("bankName", str(a, "bankName"), "label", str(a, "number"), "type", "CREDIT_CARD", "creditLimit", "Limit Rs " + num(a, "creditLimit", 0),
                        "icon", fullUrl(str(a, "icon")), "status", str(a, "status")));
                if (open) limit += num(a, "creditLimit", 0);
            } else {
                loans.add(obj("bankName", str(a, "bankName"), "label", str(a, "number"), "type", str(a, "type"), "icon", fullUrl(str(a, "icon")),
                        "status", str(a, "status"), "disbursedAmount", "Rs " + num(a, "amount", 0), "hexCode", open ? "#C8E6C9" : "#E0E0E0"));
                borrowed += num(a, "amount", 0);
            }
            if (open) active++;
            if (num(a, "latePayments", 0) > 0) {
                delayed.add(obj("header", str(a, "bankName") + " " + (kind.equals("cards") ? "card" : str(a, "type")) + " " + str(a, "number"),
                        "logo", fullUrl(str(a, "icon")), "details", String.valueOf(num(a, "latePayments", 0))));
                late += num(a, "latePayments", 0);
            }
        }
        report.add("creditCards", obj("title", "Credit cards", "data", cards));
        report.add("loans", obj("title", "Loans", "data", loans));
        report.add("delayedPaymentDetails", obj("title", "Delayed payments", "label", "Payments made after their due date", "data", delayed));
        report.add("reportSummary", obj("title", "Summary", "data", arr(List.of(
                obj("label", "Active accounts", "value", String.valueOf(active), "tooltipText", "Cards and loans that are open now"),
                obj("label", "Credit limit", "value", "Rs " + limit, "tooltipText", "The limits of your open cards together"),
                obj("label", "Loans taken", "value", "Rs " + borrowed, "tooltipText", "The amounts of all your loans together"),
                obj("label", "Late payments", "value", String.valueOf(late), "tooltipText", "Payments made after their due date")))));
        return report;
    }

    // ------------------------------------------------------------------ questionnaires

    /** The offer's own questionnaire (seed questionnaireId), naming the offer, until the user answers it. */
    private JsonObject offerQuestionnaire(User u, JsonObject o) {
        if (!o.has("questionnaireId")) return null;
        for (JsonElement a : u.feedback) if (str(o, "name").equals(str(a.getAsJsonObject(), "offerName"))) return null;
        JsonObject q = questionnaire(str(o, "questionnaireId"), null).getAsJsonObject("questionnaire").deepCopy();
        q.add("offer", obj("name", str(o, "name"), "logoUrl", str(o, "logoUrl")));
        return q;
    }

    /**
     * The questionnaire asked for (the first when none is named), or, when the user has answered it, the first of its
     * next ones that the user has not (none after the last); the first ask also carries the prime one, until the user answers it.
     */
    private JsonObject questionnaire(String id, User u) {
        JsonArray all = list(seed, "questionnaires");
        JsonObject prime = null, q = null;
        for (JsonElement e : all) if (id == null && str(e.getAsJsonObject(), "id").equals(str(seed, "primeQuestionnaireId"))) prime = e.getAsJsonObject();
        if (prime != null && answered(u, str(prime, "id"))) prime = null;
        for (String at = id == null ? str(all.get(0).getAsJsonObject(), "id") : id; at != null; at = str(q, "nextQuestionnaireId")) {
            q = null;
            for (JsonElement e : all) if (at.equals(str(e.getAsJsonObject(), "id"))) q = e.getAsJsonObject();
            if (q == null) throw fail(404, "TP_NOT_FOUND", "No questionnaire " + at);
            if (!answered(u, at)) return obj("success", true, "responseCode", "200", "questionnaire", q, "primeQuestionnaire", prime);
        }
        return obj("success", true, "responseCode", "200", "questionnaire", null, "primeQuestionnaire", prime);
    }

    /** Whether the user has sent an answer to the questionnaire. */
    private static boolean answered(User u, String questionnaireId) {
        if (u != null) for (JsonElement a : u.feedback) if (questionnaireId.equals(str(a.getAsJsonObject(), "id"))) return true;
        return false;
    }
}
