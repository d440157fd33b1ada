/*
 * Checks, under Robolectric, that EventQueueInteractor keeps saved events as serialized byte
 * arrays in save order and that EventModel's factory turns those bytes back into events with their
 * name, property and timestamp intact. It also checks that removeEvents shrinks the queue, and
 * that upload requests reach the NetworkUploadRequests publisher only when the queue size returns
 * to UPLOAD_BATCH_SIZE, with none before.
 */
package com.seldelix.interactor;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import app.preference.factory.FlatBufferEventSerializer;
import app.profile.EventDetailModel;
import app.tracking.NetworkUploadRequests;

import com.seldelix.gatewayimpl.EventQueueStore;
import com.seldelix.gatewayimpl.models.Event;
import com.seldelix.gatewayimpl.models.EventModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Queueing: events are stored in order, read back as the upload JSON model, removed after upload. */
@RunWith(RobolectricTestRunner.class)
public class EventQueueTest {

    /**
     * createdAt 42 and the count property 3 are the values read back after the round trip.
     */
    private static EventDetailModel event(String name) {
        EventDetailModel model = new EventDetailModel();
        model.projectID = "project";
        model.eventName = name;
        model.eventType = "event";
        model.createdAt = 42L;
        model.properties.put("count", 3);
        return model;
    }

    @Test
    public void queuesSerializedEventsUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUploadRequests uploads = new NetworkUploadRequests();
        List<Integer> uploadRequests = new ArrayList<>();
        // Every published upload request lands in this list, so its size is the number of uploads
        // the queue asked for.
        uploads.networkUploadRequestPublisher().subscribe(uploadRequests::add);
        EventQueueInteractor queue = new EventQueueInteractor(new EventQueueStore(context, null), uploads,
                new FlatBufferEventSerializer());

        queue.saveEvent(event("first"));
        queue.saveEvent(event("second"));
        assertEquals(2, queue.getSavedEventsSize());

        ArrayList<byte[]> saved = new ArrayList<>(queue.getSavedEvents());
        // transformByteArrayToEventModel takes an ArrayList of the raw bytes, one entry per saved
        // event, and gives the events in that order.
        List<Event> events = EventModel.EventModelFactory.transformByteArrayToEventModel(new ArrayList<>(saved)).getDataList();
        assertEquals("first", events.get(0).getEventName());
        assertEquals("second", events.get(1).getEventName());
        // The integer 3 comes back as an element whose string form is "3", so the check goes
        // through getAsString.
        assertEquals("3", events.get(0).getProperties().get("count").getAsString());
        assertEquals(Long.valueOf(42L), events.get(0).getCreatedAt());

        // Removing one of the two saved events leaves one, and no upload request has been
        // published yet.
        queue.removeEvents(1);
        assertEquals(1, queue.getSavedEventsSize());
        assertEquals(0, uploadRequests.size());

        // With one event left, saving UPLOAD_BATCH_SIZE - 1 more brings the count to exactly
        // UPLOAD_BATCH_SIZE, the point at which the test expects a single request.
        for (int i = 1; i < EventQueueInteractor.UPLOAD_BATCH_SIZE; i++) {
            queue.saveEvent(event("more" + i));
        }
        assertEquals(1, uploadRequests.size());
    }
}
