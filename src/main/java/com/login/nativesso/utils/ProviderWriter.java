package com.login.nativesso.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import exceptions.SecurityIssueException;

/**
 * The global session: a JSON file in the app's files dir that TgidSaver serves to other valid apps.
 */
public class ProviderWriter {

    private static File file(Context context) {
        return new File(context.getFilesDir(), SsoConstants.PROVIDER_FILE_EXTENTSION);
    }

    /** Writes the session unless the file already holds the same one. */
    public static void checkAndWriteToProvider(Context context, JSONObject session) {
        String data = session.toString();
        if (data.equals(read(context))) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file(context))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new SecurityIssueException(e.toString());
        }
    }

    /** The stored session as JSON text, or null when there is none. */
    public static String read(Context context) {
        try {
            return file(context).exists() ? new String(Files.readAllBytes(file(context).toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void clear(Context context) {
        file(context).delete();
    }
}
