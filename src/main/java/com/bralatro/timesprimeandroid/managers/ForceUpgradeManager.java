/*
 * Process-wide channel for force-upgrade flags: notifyForceUpgrade publishes a value to a
 * BehaviorSubject. Subscribers to listenForceUpgrade receive the latest value at once and every
 * later one. The single instance is created lazily on the first getInstance() call.
 */
package com.bralatro.timesprimeandroid.managers;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ForceUpgradeManager {

    private static ForceUpgradeManager mInstance;
    private final BehaviorSubject<Boolean> publisher = BehaviorSubject.create();

    public static ForceUpgradeManager getInstance() {
        if (mInstance == null) {
            mInstance = new ForceUpgradeManager();
        }
        return mInstance;
    }

    private ForceUpgradeManager() {
    }

    public Observable<Boolean> listenForceUpgrade() {
        return publisher;
    }

    public void notifyForceUpgrade(Boolean mBoolean) {
        publisher.onNext(mBoolean);
    }

}
