/*
 * Keeps eleven preference values in memory, stores them as one FlatBuffers table through the
 * inherited TableFileStore hooks, and lets callers watch each value through an RxJava subject.
 * Reads go through synchronized getters. Writes go through an Editor that queues setter calls,
 * runs them on apply, marks each written field in the inherited isSets array and then calls the
 * store's sync. bytes and serialize turn the current fields into a finished buffer. useBytes and
 * useTable read one back into the fields through the same private setters, so any subject already
 * created sees the loaded values. If reading a table throws, the stored files are deleted and load
 * is called again, at most once per instance.
 */
package com.seldelix.flatbuffer.preference.Object;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.seldelix.flatbuffer.preference.TableFileStore;

import growth.flatbuf.SeldeLixPreference;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class SeldeLixPreferenceObject extends TableFileStore {
    /**
     * The eleven values below are the in-memory copy and start at Java defaults (0, false, null)
     * until a table is loaded or an Editor applies. Each maps to one isSets index in declaration
     * order, 0 for latestEventTime through 10 for appVersionName.
     */
    private long latestEventTime;
    private long sessionDurationInMin;
    private boolean userOptedOut;
    private boolean autoCollectionDisabled;
    private boolean appInstallEventSent;
    private boolean appUpdateEventSent;
    private long timeToSyncInMillis;
    private long appLastUpdateTime;
    private String userId;
    private String sessionId;
    private String appVersionName;

    /**
     * Each subject stays null until its Observable getter is first called. Until then setters skip
     * emitting, and a new subject starts from the field's value at that moment.
     */
    private BehaviorSubject<Long> latestEventTimeBehaviorSubject;
    private BehaviorSubject<Long> sessionDurationInMinBehaviorSubject;
    private BehaviorSubject<Boolean> userOptedOutBehaviorSubject;
    private BehaviorSubject<Boolean> autoCollectionDisabledBehaviorSubject;
    private BehaviorSubject<Boolean> appInstallEventSentBehaviorSubject;
    private BehaviorSubject<Boolean> appUpdateEventSentBehaviorSubject;
    private BehaviorSubject<Long> timeToSyncInMillisBehaviorSubject;
    private BehaviorSubject<Long> appLastUpdateTimeBehaviorSubject;
    private BehaviorSubject<String> userIdBehaviorSubject;
    private BehaviorSubject<String> sessionIdBehaviorSubject;
    private BehaviorSubject<String> appVersionNameBehaviorSubject;

    /**
     * Set by resetFile and never cleared, so a second failing load in the same instance leaves the
     * files alone instead of deleting them again.
     */
    private boolean resetDone;

    @Override
    protected String mainStorageFileName() {
        return "SeldeLixPreference" + "_storage_bin";
    }

    @Override
    protected String propertySetStatusDataStorageFileName() {
        return "pssds_SeldeLixPreference_storage_bin";
    }

    @Override
    protected int numberOfFields() {
        // Matches the eleven indices 0 to 10 that the isXxxSet methods and the Editor runnables
        // use in isSets.
        return 11;
    }


    private void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Both files are removed before load() runs, so the reload cannot pick up the content that
     * just failed to parse. It is called only from the catch in useSeldeLixPreferenceTable.
     */
    private void resetFile() {
        deleteFile(getMainStorageFilePath());
        deleteFile(getPropertySetStatusDataStorageFilePath());
        load();
        resetDone = true;
    }

    /**
     * Reports whether an Editor has applied a write to this field. Loading a table through
     * useSeldeLixPreferenceTable does not set these flags in this class.
     */
    protected boolean isLatestEventTimeSet() {
        return isSets[0];
    }

    protected boolean isSessionDurationInMinSet() {
        return isSets[1];
    }

    protected boolean isUserOptedOutSet() {
        return isSets[2];
    }

    protected boolean isAutoCollectionDisabledSet() {
        return isSets[3];
    }

    protected boolean isAppInstallEventSentSet() {
        return isSets[4];
    }

    protected boolean isAppUpdateEventSentSet() {
        return isSets[5];
    }

    protected boolean isTimeToSyncInMillisSet() {
        return isSets[6];
    }

    protected boolean isAppLastUpdateTimeSet() {
        return isSets[7];
    }

    protected boolean isUserIdSet() {
        return isSets[8];
    }

    protected boolean isSessionIdSet() {
        return isSets[9];
    }

    protected boolean isAppVersionNameSet() {
        return isSets[10];
    }

    /**
     * Getters hold the same monitor as the private setters, so a read never sees a half-written
     * field. A caller reading several fields may still see a mix of values from before and after
     * an apply.
     */
    public synchronized long getLatestEventTime() {
        return latestEventTime;
    }

    /**
     * Lazily creates a BehaviorSubject seeded with the current value. Each subscriber gets the
     * latest value at once and then every later set, even a set to the same value.
     */
    public synchronized Observable<Long> getLatestEventTimeObservable() {
        if (latestEventTimeBehaviorSubject == null) {
            latestEventTimeBehaviorSubject = BehaviorSubject.createDefault(latestEventTime);
        }
        return latestEventTimeBehaviorSubject;
    }

    public synchronized long getSessionDurationInMin() {
        return sessionDurationInMin;
    }

    public synchronized Observable<Long> getSessionDurationInMinObservable() {
        if (sessionDurationInMinBehaviorSubject == null) {
            sessionDurationInMinBehaviorSubject = BehaviorSubject.createDefault(sessionDurationInMin);
        }
        return sessionDurationInMinBehaviorSubject;
    }

    public synchronized boolean getUserOptedOut() {
        return userOptedOut;
    }

    public synchronized Observable<Boolean> getUserOptedOutObservable() {
        if (userOptedOutBehaviorSubject == null) {
            userOptedOutBehaviorSubject = BehaviorSubject.createDefault(userOptedOut);
        }
        return userOptedOutBehaviorSubject;
    }

    public synchronized boolean getAutoCollectionDisabled() {
        return autoCollectionDisabled;
    }

    public synchronized Observable<Boolean> getAutoCollectionDisabledObservable() {
        if (autoCollectionDisabledBehaviorSubject == null) {
            autoCollectionDisabledBehaviorSubject = BehaviorSubject.createDefault(autoCollectionDisabled);
        }
        return autoCollectionDisabledBehaviorSubject;
    }

    public synchronized boolean getAppInstallEventSent() {
        return appInstallEventSent;
    }

    public synchronized Observable<Boolean> getAppInstallEventSentObservable() {
        if (appInstallEventSentBehaviorSubject == null) {
            appInstallEventSentBehaviorSubject = BehaviorSubject.createDefault(appInstallEventSent);
        }
        return appInstallEventSentBehaviorSubject;
    }

    public synchronized boolean getAppUpdateEventSent() {
        return appUpdateEventSent;
    }

    public synchronized Observable<Boolean> getAppUpdateEventSentObservable() {
        if (appUpdateEventSentBehaviorSubject == null) {
            appUpdateEventSentBehaviorSubject = BehaviorSubject.createDefault(appUpdateEventSent);
        }
        return appUpdateEventSentBehaviorSubject;
    }

    public synchronized long getTimeToSyncInMillis() {
        return timeToSyncInMillis;
    }

    public synchronized Observable<Long> getTimeToSyncInMillisObservable() {
        if (timeToSyncInMillisBehaviorSubject == null) {
            timeToSyncInMillisBehaviorSubject = BehaviorSubject.createDefault(timeToSyncInMillis);
        }
        return timeToSyncInMillisBehaviorSubject;
    }

    public synchronized long getAppLastUpdateTime() {
        return appLastUpdateTime;
    }

    public synchronized Observable<Long> getAppLastUpdateTimeObservable() {
        if (appLastUpdateTimeBehaviorSubject == null) {
            appLastUpdateTimeBehaviorSubject = BehaviorSubject.createDefault(appLastUpdateTime);
        }
        return appLastUpdateTimeBehaviorSubject;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Observable<String> getUserIdObservable() {
        if (userIdBehaviorSubject == null) {
            // RxJava 2 subjects reject null items, so a null userId gives a subject with no
            // initial value. Subscribers then receive nothing until a non-null id is set.
            userIdBehaviorSubject = userId != null ? BehaviorSubject.createDefault(userId) : BehaviorSubject.<String>create();
        }
        return userIdBehaviorSubject;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized Observable<String> getSessionIdObservable() {
        if (sessionIdBehaviorSubject == null) {
            sessionIdBehaviorSubject = sessionId != null ? BehaviorSubject.createDefault(sessionId) : BehaviorSubject.<String>create();
        }
        return sessionIdBehaviorSubject;
    }

    public synchronized String getAppVersionName() {
        return appVersionName;
    }

    public synchronized Observable<String> getAppVersionNameObservable() {
        if (appVersionNameBehaviorSubject == null) {
            appVersionNameBehaviorSubject = appVersionName != null ? BehaviorSubject.createDefault(appVersionName) : BehaviorSubject.<String>create();
        }
        return appVersionNameBehaviorSubject;
    }

    /**
     * The private setters are the only code here that changes a field. Each updates the field and
     * pushes the value to the subject only if someone already asked for the Observable.
     */
    private synchronized void setLatestEventTime(long latestEventTime) {
        this.latestEventTime = latestEventTime;
        if (latestEventTimeBehaviorSubject != null) latestEventTimeBehaviorSubject.onNext(latestEventTime);
    }

    private synchronized void setSessionDurationInMin(long sessionDurationInMin) {
        this.sessionDurationInMin = sessionDurationInMin;
        if (sessionDurationInMinBehaviorSubject != null) sessionDurationInMinBehaviorSubject.onNext(sessionDurationInMin);
    }

    private synchronized void setUserOptedOut(boolean userOptedOut) {
        this.userOptedOut = userOptedOut;
        if (userOptedOutBehaviorSubject != null) userOptedOutBehaviorSubject.onNext(userOptedOut);
    }

    private synchronized void setAutoCollectionDisabled(boolean autoCollectionDisabled) {
        this.autoCollectionDisabled = autoCollectionDisabled;
        if (autoCollectionDisabledBehaviorSubject != null) autoCollectionDisabledBehaviorSubject.onNext(autoCollectionDisabled);
    }

    private synchronized void setAppInstallEventSent(boolean appInstallEventSent) {
        this.appInstallEventSent = appInstallEventSent;
        if (appInstallEventSentBehaviorSubject != null) appInstallEventSentBehaviorSubject.onNext(appInstallEventSent);
    }

    private synchronized void setAppUpdateEventSent(boolean appUpdateEventSent) {
        this.appUpdateEventSent = appUpdateEventSent;
        if (appUpdateEventSentBehaviorSubject != null) appUpdateEventSentBehaviorSubject.onNext(appUpdateEventSent);
    }

    private synchronized void setTimeToSyncInMillis(long timeToSyncInMillis) {
        this.timeToSyncInMillis = timeToSyncInMillis;
        if (timeToSyncInMillisBehaviorSubject != null) timeToSyncInMillisBehaviorSubject.onNext(timeToSyncInMillis);
    }

    private synchronized void setAppLastUpdateTime(long appLastUpdateTime) {
        this.appLastUpdateTime = appLastUpdateTime;
        if (appLastUpdateTimeBehaviorSubject != null) appLastUpdateTimeBehaviorSubject.onNext(appLastUpdateTime);
    }

    private synchronized void setUserId(String userId) {
        this.userId = userId;
        // A null id still clears the field but is not emitted, because the subject cannot carry
        // null, so observers keep the last non-null id.
        if (userIdBehaviorSubject != null && userId != null) userIdBehaviorSubject.onNext(userId);
    }

    private synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        if (sessionIdBehaviorSubject != null && sessionId != null) sessionIdBehaviorSubject.onNext(sessionId);
    }

    private synchronized void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        if (appVersionNameBehaviorSubject != null && appVersionName != null) appVersionNameBehaviorSubject.onNext(appVersionName);
    }

    /**
     * Each call returns a fresh Editor with its own queue, and changes from one Editor are
     * invisible until its apply runs.
     */
    public Editor edit() {
        return new Editor(this);
    }

    public static class Editor {
        /**
         * Holds the queued changes in call order. It is package-private, so code in this package
         * can reach it.
         */
        ArrayList<Runnable> editRunnables;
        private SeldeLixPreferenceObject growthrxpreference;

        Editor(final SeldeLixPreferenceObject growthrxpreference) {
            this.growthrxpreference = growthrxpreference;
            editRunnables = new ArrayList<>();
        }

        /**
         * Runs queued changes in the order they were added, so for two writes to one field the
         * later wins: setUserId("a") then setUserId("b") leaves "b". Each runnable takes and
         * releases the monitor separately, so readers can see part of a batch. The queue is
         * cleared before sync so the same Editor can be reused without replaying old changes. An
         * apply with an empty queue still calls sync.
         */
        public void apply() {

            for (Runnable runnable : editRunnables) {
                runnable.run();
            }
            editRunnables.clear();

            growthrxpreference.sync();
        }


        /**
         * This only queues the change; neither the field nor its set flag moves until apply.
         */
        public void setLatestEventTime(final long latestEventTime) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setLatestEventTime(latestEventTime);
                    // The flag is set after the value, so isLatestEventTimeSet turns true only
                    // once the field holds the new value. This write happens outside the setter's
                    // lock.
                    growthrxpreference.isSets[0] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setSessionDurationInMin(final long sessionDurationInMin) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setSessionDurationInMin(sessionDurationInMin);
                    growthrxpreference.isSets[1] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setUserOptedOut(final boolean userOptedOut) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setUserOptedOut(userOptedOut);
                    growthrxpreference.isSets[2] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setAutoCollectionDisabled(final boolean autoCollectionDisabled) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setAutoCollectionDisabled(autoCollectionDisabled);
                    growthrxpreference.isSets[3] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setAppInstallEventSent(final boolean appInstallEventSent) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setAppInstallEventSent(appInstallEventSent);
                    growthrxpreference.isSets[4] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setAppUpdateEventSent(final boolean appUpdateEventSent) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setAppUpdateEventSent(appUpdateEventSent);
                    growthrxpreference.isSets[5] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setTimeToSyncInMillis(final long timeToSyncInMillis) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setTimeToSyncInMillis(timeToSyncInMillis);
                    growthrxpreference.isSets[6] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setAppLastUpdateTime(final long appLastUpdateTime) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setAppLastUpdateTime(appLastUpdateTime);
                    growthrxpreference.isSets[7] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setUserId(final String userId) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setUserId(userId);
                    // setUserId(null) still marks the field as set, even though serialize then
                    // leaves the string out of the table.
                    growthrxpreference.isSets[8] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setSessionId(final String sessionId) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setSessionId(sessionId);
                    growthrxpreference.isSets[9] = true;
                }
            };
            editRunnables.add(runnable);
        }

        public void setAppVersionName(final String appVersionName) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    growthrxpreference.setAppVersionName(appVersionName);
                    growthrxpreference.isSets[10] = true;
                }
            };
            editRunnables.add(runnable);
        }

    }


    @Override
    public void useBytes(byte[] bytes) {
        // An empty array is ignored, so the fields keep their current values and no subject emits.
        if (bytes.length <= 0) {
            return;
        }
        // wrap shares the array without copying, and the table reads from it on demand.
        // useSeldeLixPreferenceTable copies every value out into fields before this method
        // returns.
        SeldeLixPreference table = SeldeLixPreference.getRootAsSeldeLixPreference(ByteBuffer.wrap(bytes));
        useSeldeLixPreferenceTable(table);
    }

    @Override
    public int serialize(FlatBufferBuilder fbb) {

        // Strings are created before startSeldeLixPreference because FlatBuffers rejects building
        // another object while a table is open. A null string has no offset and is never added, so
        // that field is absent and reads back as null.
        int userIdOffset = userId != null ? fbb.createString(userId) : 0;
        int sessionIdOffset = sessionId != null ? fbb.createString(sessionId) : 0;
        int appVersionNameOffset = appVersionName != null ? fbb.createString(appVersionName) : 0;

        // Between start and end only add calls may run. The scalar fields are written from their
        // current values with no null check, since they cannot be null.
        SeldeLixPreference.startSeldeLixPreference(fbb);

        SeldeLixPreference.addLatestEventTime(fbb, latestEventTime);
        SeldeLixPreference.addSessionDurationInMin(fbb, sessionDurationInMin);
        SeldeLixPreference.addUserOptedOut(fbb, userOptedOut);
        SeldeLixPreference.addAutoCollectionDisabled(fbb, autoCollectionDisabled);
        SeldeLixPreference.addAppInstallEventSent(fbb, appInstallEventSent);
        SeldeLixPreference.addAppUpdateEventSent(fbb, appUpdateEventSent);
        SeldeLixPreference.addTimeToSyncInMillis(fbb, timeToSyncInMillis);
        SeldeLixPreference.addAppLastUpdateTime(fbb, appLastUpdateTime);

        // The guard matches the offset choice above, so an absent string leaves no slot in the
        // table.
        if (userId != null) {
            SeldeLixPreference.addUserId(fbb, userIdOffset);
        }

        if (sessionId != null) {
            SeldeLixPreference.addSessionId(fbb, sessionIdOffset);
        }

        if (appVersionName != null) {
            SeldeLixPreference.addAppVersionName(fbb, appVersionNameOffset);
        }

        // Returns the table's offset inside fbb, not a finished buffer; bytes passes it to
        // finishSeldeLixPreferenceBuffer.
        return SeldeLixPreference.endSeldeLixPreference(fbb);
    }

    @Override
    public byte[] bytes() {
        // An initial capacity of 0 is accepted, and the builder grows its buffer as data is added.
        FlatBufferBuilder fbb = new FlatBufferBuilder(0);
        // Finishing writes the root offset that getRootAsSeldeLixPreference in useBytes reads
        // back.
        SeldeLixPreference.finishSeldeLixPreferenceBuffer(fbb, serialize(fbb));
        // sizedByteArray copies only the bytes written, from the builder's current position to its
        // end, not the whole backing buffer.
        return fbb.sizedByteArray();
    }

    /**
     * Copies every field through the private setters in table order, so each existing subject
     * emits once per load. Absent scalar fields read as the schema default, and absent strings
     * read as null.
     */
    public void useSeldeLixPreferenceTable(SeldeLixPreference table) {
        if (table == null) {
            return;
        }
        // If a read throws partway, fields set before it keep their new values; the reset path
        // runs only after that.
        try {
            setLatestEventTime(table.latestEventTime());
            setSessionDurationInMin(table.sessionDurationInMin());
            setUserOptedOut(table.userOptedOut());
            setAutoCollectionDisabled(table.autoCollectionDisabled());
            setAppInstallEventSent(table.appInstallEventSent());
            setAppUpdateEventSent(table.appUpdateEventSent());
            setTimeToSyncInMillis(table.timeToSyncInMillis());
            setAppLastUpdateTime(table.appLastUpdateTime());
            setUserId(table.userId());
            setSessionId(table.sessionId());
            setAppVersionName(table.appVersionName());
        } catch (Exception e) {
            // Stored data is unreadable: drop the files and load defaults once
            if (!resetDone) {
                resetFile();
            }
        }
    }

    @Override
    public void useTable(Table table) {
        // A table of any other generated type fails this cast with ClassCastException, which is
        // not caught here.
        useSeldeLixPreferenceTable((SeldeLixPreference) table);
    }
}
