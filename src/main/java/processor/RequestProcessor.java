package processor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.login.nativesso.manager.LoginManager;

/**
 * One Volley queue for every sign-in request, made on first use from the SDK's application context.
 */
public class RequestProcessor {
    private static RequestProcessor instance;
    private RequestQueue queue;

    public static synchronized RequestProcessor getInstance() {
        if (instance == null) {
            instance = new RequestProcessor();
        }
        return instance;
    }

    public synchronized void sendRequest(Request<?> request) {
        if (queue == null) {
            queue = Volley.newRequestQueue(LoginManager.getInstance().getAppContext());
        }
        queue.add(request);
    }
}
