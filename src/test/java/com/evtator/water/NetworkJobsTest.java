/*
 * Drives the app's HTTP clients against the backend that setUp starts before each test, plus one
 * throwaway JDK HttpServer, and checks status codes, decoded bodies and session effects. Each
 * asynchronous call reports into a Reply, whose code stays -1 until the stack calls onSuccess or
 * onFailure; await keeps settling the app in 100 ms steps until that changes. The round-trip test
 * chains its calls: the activation's account data is saved as the session before the drink is
 * posted, and the record id that the GET returns is the one the DELETE targets. The other tests
 * each cover one edge case: a stale token, a non-JSON body, an address without a scheme, a 404
 * with no body, a package without metadata and a context without telephony.
 */
package com.evtator.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.evtator.common.api.model.AccountData;
import com.evtator.common.api.model.AccountResponse;
import com.evtator.common.net.response.BaseResponse;
import com.evtator.water.main.view.MainActivity;
import com.evtator.water.water.model.WaterRecord;
import com.evtator.water.water.model.WaterRecordResponse;

import app.base.api.HttpApi;
import app.http.callback.JsonResponseCallback;
import app.net.api.config.ApiUrls;
import app.net.request.MethodRequest;
import app.net.request.RequestCall;
import app.net.useragent.UserAgent;
import app.network.StringHttpRequest;
import app.util.AppUtils;
import app.util.UserSession;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The app's network stack against the backend replacement: each protocol path, and the errors it checks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /** Keeps what the stack delivers; the anonymous subclass names T, as the app's callbacks do. */
    abstract static class Reply<T> extends JsonResponseCallback<T> {
        /**
         * Holds the payload from onSuccess; it stays null after a failure, so reading data after
         * await only works when the call succeeded.
         */
        T data;
        /**
         * -1 means nothing has been delivered yet; await's loop tests exactly this sentinel, so a
         * failure reported with code -1 would not end the wait.
         */
        int code = -1;

        @Override
        public void onSuccess(T response) {
            data = response;
            // Success is recorded as 200 whatever the real HTTP status was, so the tests compare
            // against 200 to mean success.
            code = 200;
        }

        @Override
        public void onFailure(int code, String msg) {
            // A failure keeps the stack's own code, e.g. 1001 for the undecodable body in
            // bodyThatDoesNotDecodeIsADataError.
            this.code = code;
        }

        /** Lets the app run until the stack has delivered (at most 10 s). */
        Reply<T> await() throws InterruptedException {
            // 100 rounds of 100 ms give the 10 s cap; on timeout it returns with code still -1
            // instead of throwing, so the caller's assertion or a null data reports the stall.
            for (int i = 0; i < 100 && code == -1; i++) AppRun.settle(100);
            return this;
        }
    }

    /**
     * Set in setUp after the backend is started; every request path in the tests is appended to
     * it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        base = ApiUrls.getBaseUrl();
    }

    @Test
    public void postGetAndDeleteRoundTrips() throws Exception {
        // POST with a body: the device's activation, then a drink of 137 ml
        Reply<AccountResponse> activation = new Reply<AccountResponse>() {};
        HashMap<String, Object> params = new HashMap<>();
        // The same map is reused for the drink below, so that POST carries sourceType as well as
        // volume.
        params.put("sourceType", 1);
        new HttpApi().postWithParams(base + "/account/activate", params, activation);
        activation.await();
        // From here on, the session holds the activated account for the POST, GET and DELETE that
        // follow.
        UserSession.saveSession(activation.data.getData());
        Reply<BaseResponse> take = new Reply<BaseResponse>() {};
        params.put("volume", 137);
        new HttpApi().postWithParams(base + "/drink/water/take", params, take);
        assertEquals(200, take.await().code);
        // GET with a query: today's records, newest first
        WaterRecord drink = todayRecords().get(0);
        assertEquals(137, drink.volume);
        // DELETE, signed as every request
        Reply<BaseResponse> delete = new Reply<BaseResponse>() {};
        // The DELETE is built directly: a "{}" body, the method name, the record id in the path,
        // and headers from UserAgent built with a 32-character random string.
        new RequestCall(new MethodRequest(null, true, "{}".getBytes(), "DELETE", base + "/drink/water/record/" + drink.id,
                null, null, UserAgent.buildHeaders(AppUtils.randomString(32)), 0)).execute(delete, true);
        assertEquals(200, delete.await().code);
        // A second listing shows that the server really dropped the record, not just that it
        // answered 200.
        assertTrue(todayRecords().stream().noneMatch(r -> r.id == drink.id));
    }

    private List<WaterRecord> todayRecords() throws Exception {
        Reply<WaterRecordResponse> page = new Reply<WaterRecordResponse>() {};
        HashMap<String, String> query = new HashMap<>();
        query.put("page", "1");
        new HttpApi().getWithParams(base + "/drink/water/detail/page", query, page);
        // Returns page 1's result list; if the call failed, data is null and this line throws a
        // NullPointerException.
        return page.await().data.getData().getResult();
    }

    @Test
    public void unknownTokenLogsTheMemberOut() throws Exception {
        AccountData stale = new AccountData();
        stale.token = "no-longer-valid";
        // Saved before the main screen is built, so that screen's first calls carry this unknown
        // token.
        UserSession.saveAccount(stale);
        // the main screen's calls are answered 401, which goes out as ErrorCodeEvent; the screen ends the session
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls for up to 300 × 100 ms = 30 s until the session is gone.
        for (int i = 0; i < 300 && UserSession.isLoggedIn(); i++) AppRun.settle(100);
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getToken());
    }

    @Test
    public void bodyThatDoesNotDecodeIsADataError() throws Exception {
        Reply<BaseResponse> page = new Reply<BaseResponse>() {};
        new HttpApi().getPlain(base + "/h5/page.html", page);
        // An HTML page cannot decode into a BaseResponse, so the stack calls onFailure with 1001
        // instead of onSuccess.
        assertEquals(1001, page.await().code);
    }

    @Test
    public void addressWithoutSchemeKeepsItsHost() throws Exception {
        assertEquals("http://example.com/news", new StringHttpRequest("example.com/news").url.toString());
    }

    @Test
    public void errorStatusWithoutBodyGivesAnEmptyBody() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back from getAddress; binding to
        // loopback keeps the server local.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A length of -1 sends the headers with no body, which is the case where the request
            // must still yield "" and not null.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        try {
            StringHttpRequest request = new StringHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/gone").send();
            assertEquals(404, request.responseCode);
            assertEquals("", request.body);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void appWithoutMetaDataHasNoChannel() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo bare = new PackageInfo();
        bare.packageName = "com.example.bare";
        // An empty ApplicationInfo has no metaData, so the package has no channel entry to read.
        bare.applicationInfo = new ApplicationInfo();
        bare.applicationInfo.packageName = bare.packageName;
        shadowOf(app.getPackageManager()).installPackage(bare);
        // Only the package name is redirected, so getAppChannel looks up the bare package through
        // the real app's PackageManager.
        Context context = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return bare.packageName;
            }
        };
        // Either a null or an empty channel passes.
        assertTrue(AppUtils.isEmptyOrNull(AppUtils.getAppChannel(context)));
    }

    @Test
    public void h5HeadersWithoutTelephony() {
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        // Without the telephony service, the network header has nothing before its slash.
        context.removeSystemService(Context.TELEPHONY_SERVICE);
        assertTrue(UserAgent.buildH5Headers().get("User-Agent-NetWork").startsWith("/"));
    }
}
