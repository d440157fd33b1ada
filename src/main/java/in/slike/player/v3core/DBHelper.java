/*
 * Keeps three tables in one SQLite database: a queue of analytics hit URLs with a sent flag,
 * serialized media objects keyed by string with a save time, and resume positions keyed by string.
 * Hits follow a cycle: addToDB inserts them unsent, readArrayDataFromDB returns them in insertion
 * order with their ids, updateSentDB marks those ids sent, and cleanAllSents deletes the sent
 * rows. The singleton opens on the context obtained from CoreUtilsBase.
 */
package in.slike.player.v3core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import in.slike.player.v3core.utils.CoreUtilsBase;
import in.slike.player.v3core.utils.Pair;

/**
 * The SDK's database: the queue of analytics URLs waiting to be sent, saved media objects (streams)
 * and resume positions.
 */
public final class DBHelper extends SQLiteOpenHelper {
    private static DBHelper inst;
    /** Saved media older than this are pruned. */
    private static final long MEDIA_AGE = 24 * 60 * 60 * 1000L;

    private DBHelper(Context context) {
        super(context, "slike_sa.db", null, 1);
    }

    public static synchronized DBHelper get() {
        if (inst == null) inst = new DBHelper(CoreUtilsBase.getLastContextUsingReflection());
        return inst;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New rows start with sent 0, and updateSentDB sets it to 1; the AUTOINCREMENT id gives
        // the send order.
        db.execSQL("CREATE TABLE hits (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, sent INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE media (k TEXT PRIMARY KEY, data BLOB, ts INTEGER)");
        db.execSQL("CREATE TABLE resume (k TEXT PRIMARY KEY, pos INTEGER, ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addToDB(String url) {
        ContentValues v = new ContentValues();
        v.put("url", url);
        getWritableDatabase().insert("hits", null, v);
    }

    /** The unsent URLs with their row ids. */
    public Pair<Long[], List<String>> readArrayDataFromDB() {
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        // Ordering by id returns hits oldest first, and the two lists stay index-aligned, so
        // ids[i] is the row of urls.get(i).
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, url FROM hits WHERE sent = 0 ORDER BY id", null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                urls.add(c.getString(1));
            }
        }
        return Pair.create(ids.toArray(new Long[0]), urls);
    }

    public void updateSentDB(Long[] ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (Long id : ids) db.execSQL("UPDATE hits SET sent = 1 WHERE id = ?", new Object[]{id});
    }

    public void cleanAllSents() {
        getWritableDatabase().delete("hits", "sent = 1", null);
    }

    public void cleanAll() {
        getWritableDatabase().delete("hits", null, null);
    }

    public boolean addMediaToDB(String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            ContentValues v = new ContentValues();
            v.put("k", key);
            v.put("data", bytes.toByteArray());
            v.put("ts", System.currentTimeMillis());
            // CONFLICT_REPLACE makes a second save under the same key overwrite the row and reset
            // its time; an insert failure (-1) and any serialization error both give false.
            return getWritableDatabase().insertWithOnConflict("media", null, v, SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public Serializable readMedia(String key) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT data FROM media WHERE k = ?", new String[]{key})) {
            // Null comes back both when no row exists and when the blob cannot be read back into
            // an object, so callers cannot tell the two apart.
            if (!c.moveToFirst()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(0)))) {
                return (Serializable) in.readObject();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void pruneMediaData() {
        // Removes rows saved more than 24 hours ago: with now at 100,000,000 ms the cutoff is
        // 13,600,000, so a row saved at 13,000,000 is deleted.
        getWritableDatabase().delete("media", "ts < ?", new String[]{String.valueOf(System.currentTimeMillis() - MEDIA_AGE)});
    }

    public void cleanAllMedia() {
        getWritableDatabase().delete("media", null, null);
    }

    /** Prunes old media now; the SDK's senders run the rest of the upkeep. */
    public void createPeriodicPruneActivity(Context context) {
        // Runs on a new thread, so this returns before the prune finishes.
        new Thread(this::pruneMediaData).start();
    }

    public void addToResumeDB(String key, long pos) {
        ContentValues v = new ContentValues();
        v.put("k", key);
        v.put("pos", pos);
        v.put("ts", System.currentTimeMillis());
        // Saving again under the same key replaces both the position and its time.
        getWritableDatabase().insertWithOnConflict("resume", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved position and when it was saved, or null. */
    public Pair<Long, Long> readResumeMedia(String key) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT pos, ts FROM resume WHERE k = ?", new String[]{key})) {
            // The pair is (position, save time in epoch milliseconds); a missing key gives null.
            return c.moveToFirst() ? Pair.create(c.getLong(0), c.getLong(1)) : null;
        }
    }

    public void deleteResumeMedia(String key) {
        getWritableDatabase().delete("resume", "k = ?", new String[]{key});
    }
}
