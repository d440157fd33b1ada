package app.auth.token;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Supplies an id and token; getToken returns the value directly, while getTokenTask resolves it
 * asynchronously.
 */
public interface TokenSource {
    void addNewTokenListener(TokenListener listener);
    void deleteToken(@NonNull String id, @NonNull String token) throws IOException;
    String getId();
    String getToken();

    /**
     * Get the token task.
     *
     * @return The task that resolves to the token.
     */

    @NonNull
    Task<String> getTokenTask();

    interface TokenListener {
        void onNewToken(String newToken);
    }
}
