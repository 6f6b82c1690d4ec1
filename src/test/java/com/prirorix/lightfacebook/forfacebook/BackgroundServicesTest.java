/*
 * Runs the notification poller and its services against a local HTTP server, which serves one
 * fixed page and counts requests. poll builds the poller, replaces its private linkFb field with
 * the server address, starts it and drains the main looper. The tests cover the scheduling alarm,
 * posting only new items, skipping the fetch when offline, restarting a destroyed service by
 * broadcast, and the screen that opens a notification's link.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_BroadcastService;
import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_KillNotificationsService;
import com.prirorix.lightfacebook.forfacebook.miniface_services.MiniFace_ServiceGetNoti;
import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_MyWebClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    /**
     * The first item has a relative link and a trailing relative time, and the second has no link.
     * The poll test expects the first item's text with the time cut off.
     */
    private static final String PAGE = "<html><body><div id=\"notifications_list\">"
            + "<div class=\"aclb\"><div class=\"touchable-notification\">"
            + "<a class=\"touchable\" href=\"/story/1\">Ann liked your photo. 2 hrs</a></div></div>"
            + "<div class=\"aclb\">Bob commented. 3 hrs</div></div></body></html>";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts requests to the notifications path, so a test can tell a fetch from a skipped one.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String site;

    @Before
    public void serveNotificationsPage() throws IOException {
        // Runs each AsyncTask on the calling thread, so a poll is done when startCommand returns.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        });
        // Port 0 lets the system pick a free port, and site is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notifications.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                hits.incrementAndGet();
                byte[] body = PAGE.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
        // Clears the services started while the application was created, so getNextStartedService
        // later returns only those the test causes.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void poll(Intent intent) throws Exception {
        // The field is replaced after create() and before startCommand, so the fetch started by
        // the command goes to the local server.
        ServiceController<MiniFace_ServiceGetNoti> poller = Robolectric.buildService(MiniFace_ServiceGetNoti.class, intent).create();
        Field linkFb = MiniFace_ServiceGetNoti.class.getDeclaredField("linkFb");
        linkFb.setAccessible(true);
        linkFb.set(poller.get(), site);
        poller.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmStartsPollerThatPostsNewItemOnceAndKillServiceClearsIt() throws Exception {
        Robolectric.buildService(MiniFace_BroadcastService.class).create().startCommand(0, 1);
        // The broadcast service must schedule a repeating alarm every 1000 ms whose pending intent
        // starts the poller. The test reuses that intent for its own polls.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(1000, alarm.interval);
        Intent pollIntent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MiniFace_ServiceGetNoti.class.getName(), pollIntent.getComponent().getClassName());

        Intent kill = new Intent(app, MiniFace_KillNotificationsService.class);
        // Registers the kill service's binder, so that a bind to it succeeds under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(kill, kill.getComponent(),
                Robolectric.buildService(MiniFace_KillNotificationsService.class).create().get().onBind(kill));
        poll(pollIntent);
        assertEquals(1, hits.get());
        // The notification uses the kill service's id, which is the same id that service cancels
        // in onCreate.
        Notification posted = shadowOf(notifications()).getNotification(MiniFace_KillNotificationsService.NOTIFICATION_ID);
        assertEquals("Ann liked your photo", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MiniFace_NotificationActivity.class.getName(), open.getComponent().getClassName());
        // The item's relative href is joined to the site address.
        assertEquals(site + "/story/1", open.getStringExtra("notiLink"));
        assertEquals(MiniFace_KillNotificationsService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The second poll fetches the same page, but with the notifications cleared it must post
        // nothing, since the item is no longer new.
        notifications().cancelAll();
        poll(pollIntent);
        assertEquals(2, hits.get());
        assertEquals(0, shadowOf(notifications()).size());

        // Re-posts the notification and creates a fresh kill service, whose onCreate cancels that
        // id.
        notifications().notify(MiniFace_KillNotificationsService.NOTIFICATION_ID, posted);
        Robolectric.buildService(MiniFace_KillNotificationsService.class).create();
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void offlinePollFetchesNothing() throws Exception {
        // With no active network, the zero hit count below shows the poller returned before making
        // any request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        poll(new Intent(app, MiniFace_ServiceGetNoti.class));
        assertEquals(0, hits.get());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void destroyedServiceIsStartedAgainByTheReceiver() {
        Robolectric.buildService(MiniFace_BroadcastService.class).create().destroy();
        // Destroying the service must send this broadcast. Idling then lets its receiver run and
        // start the service again.
        assertEquals("YouWillNeverKillMe", shadowOf(app).getBroadcastIntents().get(0).getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiniFace_BroadcastService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void notificationScreenLoadsItsLinkOrStaysBlank() {
        Intent intent = new Intent(app, MiniFace_NotificationActivity.class).putExtra("notiLink", site + "/story/1");
        // The link comes from the notiLink extra and loads through a client that keeps every link
        // in the same web view. Without the extra, nothing is loaded.
        WebView page = (WebView) Robolectric.buildActivity(MiniFace_NotificationActivity.class, intent).setup().get().findViewById(R.id.wvNoti);
        assertEquals(site + "/story/1", shadowOf(page).getLastLoadedUrl());
        assertEquals(MiniFace_MyWebClient.class, shadowOf(page).getWebViewClient().getClass());

        page = (WebView) Robolectric.buildActivity(MiniFace_NotificationActivity.class).setup().get().findViewById(R.id.wvNoti);
        assertNull(shadowOf(page).getLastLoadedUrl());
    }
}
