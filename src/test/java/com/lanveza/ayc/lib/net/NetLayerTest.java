/*
 * Checks the HTTP wrapper the screens use: a request is built with APIManager.createApi from an
 * HttpApi, given optional params and a mode, and run with execute(callBack). The callback stores
 * which method fired, its text and the calling thread in fields, and await() keeps idling the main
 * looper so callbacks posted there can run. One test logs a seeded user in through StubServer and
 * expects success with state 0, and the other expects failure from an address where nothing
 * answers. Both require the callback to run on the main looper's thread.
 */
package com.lanveza.ayc.lib.net;

import android.os.Looper;

import com.lanveza.ayc.lib.net.http.HttpApi;
import com.lanveza.ayc.lib.net.net.APIManager;
import com.lanveza.ayc.lib.net.net.Api;
import com.lanveza.ayc.lib.net.net.HttpMode;
import com.lanveza.ayc.lib.net.net.HttpParam;
import com.lanveza.ayc.lib.net.net.StringCallBackResult;
import com.lanveza.ayc.lib.utils.MD5Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The net layer as the screens call it: through the proxy setting to the stand-in server, replies on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    /**
     * Written only by done(). A null result[0] means no callback has fired yet, and await() polls
     * on that.
     */
    private final String[] result = new String[2];   // "success"/"failure", text
    private Thread thread;

    private final StringCallBackResult callBack = new StringCallBackResult() {
        @Override
        public void success(Api api, String text) {
            done("success", text);
        }

        @Override
        public void failure(Api api, String error) {
            done("failure", error);
        }
    };

    private void done(String kind, String text) {
        // Recorded so each test can assert the reply was delivered on the main looper's thread.
        thread = Thread.currentThread();
        result[0] = kind;
        result[1] = text;
    }

    private void await() throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 seconds. It returns without a result if none
        // arrives, so the asserts fail instead of hanging.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            // Idling the main looper runs whatever has been posted to it, which is where the
            // callback is expected to come from.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void postReachesServerAndSucceedsOnMainThread() throws Exception {
        // The server must be running and hold the user before the request is sent.
        StubServer.start();
        // The stored password and the one sent are hashed the same way, so the login matches.
        String password = MD5Utils.Encrypt("123456", null);
        StubServer.store().addUser("13911112222", password, 0);
        HttpParam param = new HttpParam();
        param.put("username", "13911112222");
        param.put("password", password);
        APIManager.createApi(new HttpApi("http://203.0.113.10:8080/rest/user/api/login/"))
                .param(param)
                .httpMode(HttpMode.post)
                .execute(callBack);
        await();
        assertEquals("success", result[0]);
        assertEquals(Looper.getMainLooper().getThread(), thread);
        // A state of 0 in the reply's JSON marks the login as accepted.
        assertEquals(0, new JSONObject(result[1]).getInt("state"));
    }

    @Test
    public void unreachableServerGivesFailureOnMainThread() throws Exception {
        // Nothing is expected to answer at this address, so the callback should receive failure.
        // No mode is set here.
        APIManager.createApi(new HttpApi("http://127.0.0.1:9/rest/user/api/1"))
                .execute(callBack);
        await();
        assertEquals("failure", result[0]);
        assertEquals(Looper.getMainLooper().getThread(), thread);
        // The failure text must say something. An empty error would fail this check.
        assertTrue(result[1].length() > 0);
    }
}
