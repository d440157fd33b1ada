/*
 * Process-wide publisher of server-downtime flags: notifyDownTime pushes a value and
 * listenDownTime exposes the stream. Because it is a BehaviorSubject, it replays the latest value
 * to each new subscriber. The instance is created lazily on the first getInstance() call.
 */
package com.bralatro.timesprimeandroid.managers;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class DownTimeManager {

    private static DownTimeManager mInstance;

    private BehaviorSubject<Boolean> publisher;

    public static DownTimeManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownTimeManager();
        }
        return mInstance;
    }

    private DownTimeManager() {
        publisher = BehaviorSubject.create();
    }

    public Observable<Boolean> listenDownTime() {
        return publisher;
    }

    public void notifyDownTime(Boolean mBoolean) {
        publisher.onNext(mBoolean);
    }

}
