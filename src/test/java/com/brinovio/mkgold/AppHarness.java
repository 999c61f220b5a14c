/*
 * Base class for the app's Robolectric tests. Before each test it starts a MockWebServer, points
 * api.base_url at it and registers Picasso's provider; after each test it shuts the server down.
 * The dispatcher answers each request with the text that reply stored for the last path segment,
 * and it records the decoded form fields for sent. Tests script replies, drive screens and wait
 * with until for replies delivered on the main looper.
 */
package com.brinovio.mkgold;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinovio.mkgold.model.Notification;
import com.brinovio.mkgold.model.Product;
import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.UserProfile;
import com.brinovio.mkgold.network.ResponseParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app as its host does: the content provider the manifest declares, and a MockWebServer
 * on this machine that api.base_url points at, answering each call by its name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected final MockWebServer server = new MockWebServer();
    /**
     * Both maps are keyed by call name. The server thread writes them and the test thread reads
     * them, which is why they are concurrent maps.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> sent = new ConcurrentHashMap<>();

    @Before
    public void startHost() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A path of "/api/getBanners" gives the call name "getBanners".
                String call = request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
                Map<String, String> fields = new HashMap<>();
                // A body such as access_token=user-token&vendor_id=1 splits into pairs. The limit
                // of 2 keeps any '=' inside a value, a pair without '=' maps to "", and only
                // values are URL-decoded.
                for (String pair : request.getBody().readUtf8().split("&")) {
                    String[] kv = pair.split("=", 2);
                    fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
                // Only the latest request per call is kept; a later one with the same name
                // overwrites it.
                sent.put(call, fields);
                // An unscripted call gets an empty 200 body, which ResponseParser turns into null.
                return new MockResponse().setBody(replies.getOrDefault(call, ""));
            }
        });
        server.start();
        // The property is set after start because the port is known only then. ApiClient rereads
        // it on each getApiService call and rebuilds for each test's new server.
        System.setProperty("api.base_url", server.url("/api/").toString());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mkgold.ideabucket.com.squareup.picasso");
    }

    @After
    public void stopHost() throws Exception {
        server.shutdown();
    }

    /** The reply that the server gives to this call from now on; ' stands for ". */
    protected void reply(String call, String json) {
        replies.put(call, json(json));
    }

    private static String json(String text) {
        // Every apostrophe becomes a double quote, so scripted JSON cannot contain an apostrophe
        // of its own.
        return text.replace('\'', '"');
    }

    /** The products of PRODUCTS, parsed anew on each call as the app parses a reply. */
    protected static List<Product> products() {
        return ResponseParser.parseProductList(json(PRODUCTS)).getData();
    }

    /** The form fields of the last request of this call, or null when none came. */
    protected Map<String, String> sent(String call) {
        return sent.get(call);
    }

    /** Lets replies arrive through the main looper until the condition holds. */
    protected static void until(BooleanSupplier condition) {
        // Runs up to 1000 rounds of idle plus a 10 ms sleep, roughly ten seconds, before failing.
        // The sleep gives the server and HTTP threads time to post their callbacks, and idle then
        // runs them.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    protected static void offline() {
        // Clears the active network and both the mobile and wifi entries, so connectivity lookups
        // find no network.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /** Signs in as user() and lets the home screen's replies arrive. */
    protected MainActivity startMain(Notification notification) {
        // putIfAbsent keeps any reply a test scripted before calling startMain.
        replies.putIfAbsent("getBanners", json(BANNERS));
        replies.putIfAbsent("getCategories", json(CATEGORIES));
        Intent intent = new Intent(app(), MainActivity.class).putExtra("user_data", user()).putExtra("notif_data", notification);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits, within until's limit, for progressDialog to be null or no longer showing.
        until(() -> activity.progressDialog == null || !activity.progressDialog.isShowing());
        return activity;
    }

    /** The screen in the main activity's fragment container. */
    protected static Fragment shown(MainActivity activity) {
        // Idling first lets pending fragment transactions commit before the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected static void tab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        idle();
    }

    protected static void drawerItem(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Taps the row at that position of the list, once the reply has filled it. */
    protected static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        until(() -> {
            // Measuring and laying out at 1080 by 6000 px makes the RecyclerView bind rows for
            // that area. findViewHolderForAdapterPosition finds only bound rows, so a row beyond
            // that height would never be found.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 1080, 6000);
            return recyclerView.findViewHolderForAdapterPosition(position) != null;
        });
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The first banner points at category '2' and the second at products '1,3'; these ids exist in
     * CATEGORIES and PRODUCTS.
     */
    protected static final String BANNERS = "{'statusCode':'200','data':[{'title':'Rings week','banner_img':'b1.jpg','type':'category','type_ids':'2'},"
            + "{'title':'New in','banner_img':'b2.jpg','type':'product','type_ids':'1,3'}]}";
    protected static final String CATEGORIES = "{'statusCode':'200','data':[{'id':'2','category_title':'Rings','description':'Gold rings'},"
            + "{'id':'3','category_title':'Chains','description':'Gold chains'}]}";
    /**
     * Ring (id 1) has instock '1' and Chain (id 3) has instock '0'; CartTest takes them in this
     * order.
     */
    protected static final String PRODUCTS = "{'statusCode':'200','data':[{'id':'1','product_title':'Ring','product_code':'R-1','instock':'1'},"
            + "{'id':'3','product_title':'Chain','product_code':'C-3','instock':'0'}]}";

    protected static UserProfile user() {
        UserProfile user = new UserProfile();
        user.setId("7");
        user.setVendorId("1");
        user.setAccessToken("user-token");
        user.setUsername("Asha");
        user.setMobileNumber("9876543210");
        return user;
    }
}
