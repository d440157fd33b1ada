/*
 * Builds the event-mixing pipeline by hand from gateway and interactor classes over the
 * Robolectric application context, then passes one event through both the plain and the dedupe
 * mixer. The user-id and session interactors share one preferences gateway and id generator, so
 * both mixes must report the same user and session. The common-properties interactor gets
 * Observable::never sources and a trampoline scheduler, which keeps its work on the calling
 * thread.
 */
package com.seldelix.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import app.profile.EventDetailModel;
import app.profile.SeldeLixEvent;
import app.profile.SeldeLixProjectEvent;
import app.tracking.SessionPublisher;
import app.tracking.UserIdPublisher;

import com.seldelix.entity.keys.EventProperties;
import com.seldelix.entity.keys.SeldeLixEventTypes;
import com.seldelix.gatewayimpl.AppForegroundState;
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl;
import com.seldelix.gatewayimpl.PlatformInfoProvider;
import com.seldelix.gatewayimpl.UniqueIdGeneratorImpl;
import com.seldelix.gatewayimpl.sharedpreference.SharedPreferenceGateway;

import gdpr.GdprDataFilter;
import gdpr.GdprDedupeDataFilterInteractor;
import gdpr.GdprEventDataFilterInteractor;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dedupe events carry only their own properties, plain events also the device's; both get the same
 * gid and session.
 */
@RunWith(RobolectricTestRunner.class)
public class DedupeEventTest {

    @Test
    public void dedupeEventLeavesOutDeviceProperties() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceGateway prefs = new SharedPreferenceGateway(context);
        UniqueIdGeneratorImpl ids = new UniqueIdGeneratorImpl();
        PlatformInfoProvider platform = new PlatformInfoProvider(context);
        // Observable.never emits nothing, so those two sources add no values; trampoline runs
        // scheduled work on this thread, so properties are ready when the mix call returns.
        EventCommonPropertiesInteractor common = new EventCommonPropertiesInteractor(platform,
                new NetworkInformationGatewayImpl(context), Observable::never, Observable::never, Schedulers.trampoline());
        // Plain and dedupe events pass through separate GDPR filter interactors, each built on its
        // own GdprDataFilter.
        EventCommonDataInteractor mixer = new EventCommonDataInteractor(
                new SeldeLixUserIdInteractor(prefs, ids, new UserIdPublisher(), platform),
                new SessionIdInteractor(prefs, new SessionPublisher(), new AppForegroundState(), ids),
                platform, ids, common, new GdprEventDataFilterInteractor(new GdprDataFilter()),
                new GdprDedupeDataFilterInteractor(new GdprDataFilter()), prefs);
        // The event carries a single property of its own, sku set to A1, which the dedupe output
        // must keep.
        SeldeLixEvent event = SeldeLixEvent.builder().setEventName("purchase").setProperties("sku", "A1").build();

        // The same event object is wrapped twice, differing only in event type, so any difference
        // in output comes from the mixer used.
        EventDetailModel plain = mixer.mixEventWithCommonData(
                SeldeLixProjectEvent.createResponse("project", event, SeldeLixEventTypes.EVENT));
        EventDetailModel dedupe = mixer.mixDedupeEventWithCommonData(
                SeldeLixProjectEvent.createResponse("project", event, SeldeLixEventTypes.DEDUPE));

        // Network is a device property: it is present on the plain event and absent from the
        // dedupe one.
        assertTrue(plain.properties.containsKey(EventProperties.NETWORK.getKey()));
        assertFalse(dedupe.properties.containsKey(EventProperties.NETWORK.getKey()));
        assertEquals("A1", dedupe.properties.get("sku"));
        // The dedupe output's eventType is the lower-case string "dedupe".
        assertEquals("dedupe", dedupe.eventType);
        assertEquals(plain.userUUID, dedupe.userUUID);
        assertEquals(plain.sessionId, dedupe.sessionId);
    }
}
