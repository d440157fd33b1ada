/*
 * Tests the utility class's API URL lookup and its token storage under Robolectric. setUp gives
 * the application class a context and initialises the preferences singleton before each test,
 * because both tested paths read or write preferences. The first test stores a server config and
 * checks which keys it overrides, and the second clears the tokens, then saves a renew reply.
 */
package com.bralatro.timesprimeandroid.utils;

import static org.junit.Assert.assertEquals;

import com.bralatro.timesprimeandroid.BralaTroApplication;
import com.bralatro.timesprimeandroid.data.model.ApiDetail;
import com.bralatro.timesprimeandroid.data.model.ServerConfigSlotData;
import com.bralatro.timesprimeandroid.managers.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Before
    public void setUp() {
        BralaTroApplication.context = RuntimeEnvironment.getApplication();
        PreferencesManager.initializeInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void serverConfigOverridesTheUrlOfItsKeyOnly() {
        // With no server config stored, the default URL is returned unchanged.
        assertEquals("http://default/login", DataUtils.getApiUrl("userLogin", "http://default/login"));

        HashMap<String, String> hosts = new HashMap<>();
        hosts.put("gw", "http://127.0.0.1:9090/");
        HashMap<String, ApiDetail> endPoints = new HashMap<>();
        endPoints.put("userLogin", new ApiDetail("gw", "auth/login"));
        // This endpoint names a host that is absent from the hosts map.
        endPoints.put("unknownHost", new ApiDetail("nowhere", "x"));
        PreferencesManager.getInstance().setObject(
                new ServerConfigSlotData(hosts, endPoints, null, null), "SERVER_CONFIG_SLOT_RESPONSE");

        assertEquals("http://127.0.0.1:9090/auth/login", DataUtils.getApiUrl("userLogin", "http://default/login"));
        // A key with no endpoint in the config falls back to its default.
        assertEquals("http://default/other", DataUtils.getApiUrl("getUserDetails", "http://default/other"));
        // An endpoint whose host is unknown also falls back to the default instead of failing.
        assertEquals("http://default/x", DataUtils.getApiUrl("unknownHost", "http://default/x"));
    }

    @Test
    public void renewResponseGivesTheBearerToken() {
        DataUtils dataUtils = DataUtils.getInstance();
        dataUtils.clearAccessAndRefreshToken();
        // After clearing, the bearer getter returns an empty string with no prefix.
        assertEquals("", dataUtils.getBearerAccessToken());

        dataUtils.saveRenewResponse("{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}");
        // The access token gets the "Bearer " prefix, while the refresh token comes back exactly
        // as saved.
        assertEquals("Bearer a1", dataUtils.getBearerAccessToken());
        assertEquals("r1", dataUtils.getRefreshToken());
    }
}
