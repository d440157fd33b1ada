/*
 * Stand-in for the analytics uploads (not part of the app): the analytics SDK's event upload
 * (POST analytics/events, a JSON array of events) and campaign list and validation
 * (analytics/campaigns/<project>[/validate]), the app's own event pushes (app-event-logger,
 * partner-redirection and rating pushes) and the DMP sync uploads. Events are counted by name;
 * campaigns and segments come from the seed's "analytics". GET /stub/analytics/events gives the
 * tests the counts.
 */
package stubserver;

import static stubserver.StubServer.S.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AnalyticsBackend {
    private final JsonObject seed;
    /** Events received, by name (or by push path when a push carries no name). */
    final Map<String, Integer> counts = new ConcurrentHashMap<>();

    AnalyticsBackend(StubServer server) {
        seed = StubServer.S.child(server.seed, "analytics");
    }

    private void count(String name) {
        counts.merge(name == null ? "unnamed" : name, 1, Integer::sum);
    }

    StubServer.Reply handle(StubServer.Req r) {
        String[] p;
        if (r.is("GET", "stub/analytics/events")) return StubServer.Reply.ok(StubServer.GSON.toJsonTree(counts));
        if (r.is("POST", "analytics/events")) {
            if (!r.json.isJsonArray()) throw new StubServer.Fail(400, "TP400", "events must be a JSON array");
            JsonArray events = r.json.getAsJsonArray();
            for (JsonElement e : events) count(e.isJsonObject() ? StubServer.S.str(e.getAsJsonObject(), "name") : null);
            return StubServer.Reply.ok(obj("success", true, "accepted", events.size()));
        }
        if ((p = r.after("GET", "analytics/campaigns")) != null) {
            if (p.length == 1) return StubServer.Reply.ok(StubServer.S.list(seed, "campaigns"));
            if (p.length == 2 && p[1].equals("validate")) {
                boolean exists = r.q("segmentId") != null && StubServer.S.list(seed, "segments").contains(StubServer.S.json(r.q("segmentId")));
                return StubServer.Reply.ok(obj("exists", exists));
            }
        }
        if (r.is("POST", "app-event-logger/v1/push") || r.is("POST", "offer-partner-redirection-event/v1/push")
                || r.is("POST", "nps/v1/push") || (r.method.equals("POST") && r.path.startsWith("dmp/"))) {
            String name = StubServer.S.str(StubServer.S.child(r.body, "data"), "eventName");
            count(name != null ? name : r.path);
            return StubServer.Reply.ok(obj("success", true, "responseMessage", "accepted"));
        }
        return null;
    }
}
