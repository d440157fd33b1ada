/*
 * A content provider that gives another app a file from this app's private files directory over
 * Binder. openFile resolves the URI path under getFilesDir and opens the file read-write only if
 * it exists, the path ends with "tgid_file.txt" and has no "/../" segment, and
 * LoginUtility.checkIfPackageValid accepts the caller's package name. getType maps a ".txt" ending
 * to text/plain, while query, insert, delete and update return null or 0.
 */
package com.login.nativesso.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;

import com.login.nativesso.utils.LibLog;
import com.login.nativesso.utils.LoginUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import exceptions.ServerErrorException;

/**
 * Returns the Tgid data file to callers whose package is accepted as valid.
 */
public class TgidSaver extends ContentProvider {
    /**
     * Set in onCreate and read by openFile; it stays null until the provider has been created.
     */
    private Context context;

    /**
     * Extension-to-MIME map read by getType; the static block puts in its only entry.
     */
    private static final HashMap<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put(".txt", "text/plain");
    }


    @Override
    public boolean onCreate() {

        context = getContext();
        File requestFile = new File(getContext().getFilesDir(), "tgid_file"
                        + ".txt");
        return true;
    }


    /**
     * Opens a file descriptor for the Tgid data file if the calling package is valid.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Binder.getCallingUid gives the uid of the process making the IPC call, not this app's,
        // so the package name looked up here is the caller's.
        int c_uid = Binder.getCallingUid();
        String binderPackageName = context.getPackageManager().getNameForUid(c_uid);
        File requestFile = new File(getContext().getFilesDir(), uri.getPath());
        LibLog.d("Tgid binder Package: " + binderPackageName);
        LibLog.d("Tgid Owner Package: " + context.getPackageName());
        // All three checks must pass: a URI path "/tgid_file.txt" resolves to
        // filesDir/tgid_file.txt and passes, while a path whose file is absent or named otherwise
        // ends in FileNotFoundException.
        if (requestFile.exists() && uri.getPath().endsWith("tgid_file.txt") &&
                !uri.getPath().contains("/../")) {

            // Provide read-write access to the data file.
            if (LoginUtility.checkIfPackageValid(context, binderPackageName)) {
                return ParcelFileDescriptor.open(requestFile, ParcelFileDescriptor.MODE_READ_WRITE);
            } else {
                // A rejected caller gets ServerErrorException, not FileNotFoundException, so it
                // can tell a refused package from a missing file.
                throw new ServerErrorException("SERVER_ERROR");
            }

        } else {
            throw new FileNotFoundException(uri.getPath());
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        return null;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }


    @Override
    public String getType(Uri uri) {
        // Get the file's extension
        String requestedUri = uri.toString();
        for (String requestExtension : MIME_TYPES.keySet()) {
            if (requestedUri.endsWith(requestExtension)) {
                // Return the corresponding MIME type
                return MIME_TYPES.get(requestExtension);
            }

        }

        return null;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        LibLog.d("Needs Update " + uri);
        return 0;
    }


}
