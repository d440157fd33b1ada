/*
 * Checks two profile steps over a SharedPreferenceGateway on the Robolectric application.
 * ProfileDifferenceInteractor.getDifference compares an old property map with a new one.
 * ProfileEventMerger.merge folds queued serialized UserProfiles into one. The merge test writes
 * its byte arrays with the same ProfileByteConverterImpl and UserProfileMapper that the merger
 * reads them with.
 */
package com.seldelix.interactor;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import app.profile.UserProfile;

import com.seldelix.gatewayimpl.ProfileByteConverterImpl;
import com.seldelix.gatewayimpl.UserProfileMapper;
import com.seldelix.gatewayimpl.sharedpreference.SharedPreferenceGateway;
import com.seldelix.interactor.profile.ProfileDifferenceInteractor;
import com.seldelix.interactor.profile.ProfileEventMerger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profiles: only set, changed properties are sent; queued profiles merge with the later value winning. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDifferenceTest {

    @Test
    public void differenceKeepsOnlyChangedSetProperties() {
        Context context = RuntimeEnvironment.getApplication();
        ProfileDifferenceInteractor difference = new ProfileDifferenceInteractor(new SharedPreferenceGateway(context));
        Map<String, Object> oldProfile = new HashMap<>();
        oldProfile.put("firstName", "Asha");
        oldProfile.put("age", 30);
        Map<String, Object> newProfile = new HashMap<>(oldProfile);
        newProfile.put("age", 31);
        newProfile.put("city", "Pune");
        newProfile.put("lastName", null);

        // Traced: firstName is unchanged and dropped, age 30 to 31 and the new city are kept, and
        // lastName, set to null, is left out, which leaves two entries.
        HashMap<String, Object> changed = difference.getDifference(oldProfile, newProfile);
        assertEquals(2, changed.size());
        assertEquals(31, changed.get("age"));
        assertEquals("Pune", changed.get("city"));
        // With a null old profile every non-null property counts as changed: firstName, age and
        // city give three, and the null lastName is still left out.
        assertEquals(3, difference.getDifference(null, newProfile).size());
    }

    @Test
    public void queuedProfilesMergeLaterValuesOverEarlier() {
        Context context = RuntimeEnvironment.getApplication();
        UserProfileMapper mapper = new UserProfileMapper();
        ProfileByteConverterImpl converter = new ProfileByteConverterImpl(mapper);
        ProfileEventMerger merger = new ProfileEventMerger(converter, mapper, new SharedPreferenceGateway(context));

        // The first profile sets both names and the second only a first name, so the result shows
        // whether unset fields override.
        byte[] first = converter.toByteArray(UserProfile.builder().setFirstName("Asha").setLastName("Rao").build());
        byte[] second = converter.toByteArray(UserProfile.builder().setFirstName("Meera").build());
        // The later firstName replaces the earlier one, while lastName, unset in the later
        // profile, keeps its earlier value, giving Meera Rao.
        UserProfile merged = merger.merge(Arrays.asList(first, second));

        assertEquals("Meera", merged.getFirstName());
        assertEquals("Rao", merged.getLastName());
    }
}
