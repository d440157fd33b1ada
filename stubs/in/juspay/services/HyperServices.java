package in.juspay.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.ui.HyperPaymentsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Juspay HyperSDK entry point (payment gateway SDK, served by no registry),
 * written from the app's callers. It reaches no payment service: initiate reports success, and
 * process shows no payment screen and ends unpaid, reporting the "backpressed" process_result that
 * the app reads as a payment the user left. Only a test's own call to setTestProcessResult makes
 * the next process report another result.
 */
public class HyperServices {
    private static JSONObject testProcessResult;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private HyperPaymentsCallback callback;
    private boolean initialised;

    public HyperServices(FragmentActivity activity) {
    }

    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    /** Nothing is downloaded ahead: the stand-in has no assets. */
    public static void preFetch(Context context, JSONObject payload) {
    }

    /** For tests only: the next process call reports this event instead of the unpaid result. */
    public static void setTestProcessResult(JSONObject event) {
        testProcessResult = event;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void initiate(FragmentActivity activity, JSONObject payload, HyperPaymentsCallback callback) {
        initiate(activity, null, payload, callback);
    }

    public void initiate(FragmentActivity activity, ViewGroup container, JSONObject payload, HyperPaymentsCallback callback) {
        this.callback = callback;
        initialised = true;
        send(event("initiate_result", payload, false, "success"));
    }

    public void process(FragmentActivity activity, JSONObject payload) {
        process(activity, null, payload);
    }

    public void process(FragmentActivity activity, ViewGroup container, JSONObject payload) {
        JSONObject result = testProcessResult != null ? testProcessResult : event("process_result", payload, true, "backpressed");
        testProcessResult = null;
        send(event("hide_loader", payload, false, null));
        send(result);
    }

    /** No payment screen is ever shown, so there is nothing for a back press to close. */
    public boolean onBackPressed() {
        return false;
    }

    public void resetActivity(FragmentActivity activity) {
    }

    public void terminate() {
        initialised = false;
        callback = null;
    }

    private void send(JSONObject event) {
        handler.post(() -> {
            if (callback != null) {
                callback.onEvent(event, null);
            }
        });
    }

    private static JSONObject event(String name, JSONObject request, boolean error, String status) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("error", error);
            if (request != null) {
                event.put("requestId", request.optString("requestId"));
            }
            JSONObject payload = new JSONObject();
            if (status != null) {
                payload.put("status", status);
            }
            event.put("payload", payload);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return event;
    }
}
