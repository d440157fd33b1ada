/*
 * A lazily created singleton around one RequestQueue, built from the first context it is given or
 * from the reflected application context. It builds StringRequests and adds or cancels them, and
 * it lazily builds one ImageLoader backed by a bitmap cache that holds up to 20 entries. authUser
 * ties URL building, a GET request and JSON parsing together and reports the outcome to a
 * listener.
 */
package in.slike.player.v3core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import in.slike.player.v3core.IGenericListener;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;

/**
 * The SDK's one Volley request queue and image loader, built on the app context.
 */
public final class Volley {
    private static Volley inst;
    private final RequestQueue queue;
    private ImageLoader imageLoader;

    private Volley(Context context) {
        queue = com.android.volley.toolbox.Volley.newRequestQueue(context);
    }

    public static synchronized Volley get() {
        if (inst == null) inst = new Volley(CoreUtilsBase.getLastContextUsingReflection());
        return inst;
    }

    /** The one instance; the context serves only its first creation. */
    public static synchronized Volley get(Context context) {
        // Once the instance exists, the context passed here is ignored.
        if (inst == null) inst = new Volley(context);
        return inst;
    }

    public StringRequest getStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new StringRequest(method, url, listener, errorListener);
    }

    /** A request that posts the given form parameters. */
    public StringRequest getStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> params) {
        // Volley reads getParams only for methods that send a body, such as POST or PUT; with GET
        // the params are not sent.
        return new StringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
    }

    public StringRequest getStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return getStringRequest(Request.Method.GET, url, listener, errorListener);
    }

    public void addToRequestQueue(Request<?> request) {
        queue.add(request);
    }

    public void cancelRequestByTag(Object tag) {
        // Requests built here carry no tag, so a caller must set one before this call can match
        // them.
        queue.cancelAll(tag);
    }

    public void cancelRequest(Request<?> request) {
        // A null request is ignored.
        if (request != null) request.cancel();
    }

    /** True when the system reports low memory; caches are then skipped. */
    public boolean isLowMemory() {
        Context context = CoreUtilsBase.getLastContextUsingReflection();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // With the default sizeOf, LruCache counts entries, so this holds up to 20 bitmaps.
            LruCache<String, Bitmap> cache = new LruCache<>(20);
            // Created once under the lock, so every caller shares the same loader and cache.
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public void loadImageResource(int resId, ImageView view) {
        view.setImageResource(resId);
    }

    /**
     * Gets a play token for media that needs one. The stream's auth host ("aurl") answers
     * "auth?id=..." with {"body":{"token":...}}; the listener gets the token or an error.
     */
    public void authUser(Stream stream, MediaConfig config, IGenericListener listener) {
        // The values are concatenated without URL encoding, and nothing is inserted after aurl, so
        // aurl must end with its own separator. Example: id "abc" with provider "7" appends
        // "auth?id=abc&provid=7" to aurl.
        String url = stream.aurl + "auth?id=" + config.getId() + "&provid=" + config.getProviderid();
        addToRequestQueue(getStringRequest(Request.Method.GET, url, response -> {
            try {
                // A missing "body" or "token", or a reply that is not JSON, throws and lands in
                // the catch.
                String token = new org.json.JSONObject(response).getJSONObject("body").getString("token");
                listener.onLoaded(token, null);
            } catch (Exception e) {
                // Parse failures and network errors both report code 410 with the same message, so
                // the listener cannot tell them apart.
                listener.onLoaded(null, new SAException("User not authorised", 410));
            }
        }, error -> listener.onLoaded(null, new SAException("User not authorised", 410))));
    }
}
