/*
 * Lazily builds one shared Volley queue with a disk cache in the app cache's nsso folder and adds
 * every request to it; both the instance and the queue are created under locks.
 */
package processor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.login.nativesso.manager.LoginManager;

import java.io.File;

/**
 * One Volley queue (HttpURLConnection stack) for every sign-in request, made on first use.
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
        // The queue is built on the first send, so LoginManager must already hold an app context
        // by then.
        if (queue == null) {
            File cacheDir = new File(LoginManager.getInstance().getAppContext().getCacheDir(), "nsso");
            queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        queue.add(request);
    }
}
