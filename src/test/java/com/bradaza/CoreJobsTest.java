package com.bradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradaza.example.UnityMessages;
import com.bradaza.gcframework.global.GCGlobalConfig;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Init, login, pay, logout, exit, ids and lifecycle (J1–J8, J18) as the game calls them.
 */
public class CoreJobsTest extends SdkTestCase {

    @Test
    public void initReachesUnityAndHostAndFetchesServerConfig() throws Exception {
        final int[] hostTold = {0};
        sdk.setMainActivityCallback(new ActivityCallback() {
            @Override
            public void onActionPerformed() {
                hostTold[0]++;
            }
        });
        JSONObject result = init();
        assertEquals(1, hostTold[0]);
        assertEquals("http://127.0.0.1:18765/serverList",
                GCGlobalConfig.getInstance().getGCSdkConfigBean().getServerUrl());
        assertNotNull(UnityMessages.all("initCb").get(0));
        assertTrue(result.getJSONObject("data").has("serverUrl"));
    }
}
