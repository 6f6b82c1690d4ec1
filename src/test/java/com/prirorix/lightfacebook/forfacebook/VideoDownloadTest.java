/*
 * Drives the video flow of the main activity against a local HTTP server that serves two mp4
 * files, one of them held halfway until the test releases it. Links are passed to the main web
 * view's client, and an mp4 link must open the download dialog. That dialog's buttons play the
 * video in ShowVideoActivity, share the link, dismiss the dialog with one page reload, or start
 * the download service. The download test runs that service by hand and checks several things:
 * requests queue and run one at a time into the video folder, a file already saved is not fetched
 * again, and names come from the last path segment and cannot point outside the folder.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.VideoView;

import com.prirorix.lightfacebook.forfacebook.miniface_download.Constants;
import com.prirorix.lightfacebook.forfacebook.miniface_download.DownloadDialog;
import com.prirorix.lightfacebook.forfacebook.miniface_download.ServiceDownloadFile;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first video's handler blocks on this after its first 2000 bytes. The download test
     * counts it down, and so does stopServer; a second countDown does nothing once the count is
     * zero.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Requests per path, so the test can tell whether a file was fetched twice or before its turn
     * in the queue.
     */
    private final AtomicInteger firstHits = new AtomicInteger();
    private final AtomicInteger secondHits = new AtomicInteger();
    private HttpServer server;
    private String site;
    private MiniFace_MainActivity main;
    private WebView web;

    @Before
    public void serveVideosAndOpenMainScreen() throws IOException {
        // Port 0 lets the system pick a free port, which is read back to build the site address;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The first video sends half of its 4000 bytes, then waits for the test to release it.
        server.createContext("/v/first.mp4", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                firstHits.incrementAndGet();
                // The declared length of 4000 lets the client see that only half has arrived, e.g.
                // 2000 of 4000 is 50 percent.
                exchange.sendResponseHeaders(200, 4000);
                OutputStream body = exchange.getResponseBody();
                body.write(new byte[2000]);
                body.flush();
                try {
                    // The wait lasts at most 10 seconds; on timeout await returns false and the
                    // second half is written anyway.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                body.write(new byte[2000]);
                exchange.close();
            }
        });
        server.createContext("/v/second.mp4", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                secondHits.incrementAndGet();
                exchange.sendResponseHeaders(200, 3000);
                exchange.getResponseBody().write(new byte[3000]);
                exchange.close();
            }
        });
        // A cached pool gives each request its own thread, so the blocked first handler does not
        // hold up the second request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
        // listDownload is static and outlives each test, so it is emptied before the activity
        // starts.
        Constants.listDownload.clear();
        main = Robolectric.buildActivity(MiniFace_MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        web = (WebView) main.getActiveFragment(pager, 0).getView().findViewById(R.id.webview);
        // Services started during setup are dropped, so getNextStartedService later sees only
        // those started by the download button.
        shadowOf(app).clearStartedServices();
    }

    @After
    public void stopServer() {
        // Frees a handler still waiting if the test ended early, so stop(0), which waits no time
        // for exchanges, is not left with a blocked thread.
        release.countDown();
        server.stop(0);
    }

    /** Follows a page link as the web view would; an mp4 link opens the video dialog. */
    private DownloadDialog open(String link) {
        // True means the client handled the link itself, here by showing the dialog instead of
        // loading the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void videoDialogPlaysSharesAndSlidesOut() {
        // A link that does not end in mp4 must be left to the web view to load.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, site + "/page"));
        String link = site + "/v/first.mp4";
        open(link).findViewById(R.id.imgFullscreen).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(link, play.getStringExtra("urlVideo"));
        VideoView video = (VideoView) Robolectric.buildActivity(ShowVideoActivity.class, play).setup().get().findViewById(R.id.vvVideoViewShow);
        assertEquals(link, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        open(link).findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        // Runs main-looper tasks due within the next second, so work posted by the earlier dialogs
        // has run before a fresh dialog is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadDialog dialog = open(link);
        // The reload count is taken before the tap on the background, which must add exactly one
        // reload.
        int reloads = shadowOf(web).getReloadInvocations();
        dialog.findViewById(R.id.layoutBGDialogDownload).performClick();
        // Dismissal is checked only after another second of looper time, so the dialog may close
        // from a delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    /** Taps download in the video dialog and returns the service intent that it starts, if any. */
    private Intent tapDownload(String link) {
        open(link).findViewById(R.id.imgDownload).performClick();
        // getNextStartedService removes and returns the next started service, or null when the tap
        // started none.
        return shadowOf(main).getNextStartedService();
    }

    @Test
    public void downloadsQueueOneAtATimeIntoTheVideoFolder() throws Exception {
        Intent first = tapDownload(site + "/v/first.mp4");
        // The service is only created here; each startCommand is sent by hand, so the test fixes
        // the order in which requests arrive.
        ServiceController<ServiceDownloadFile> service = Robolectric.buildService(ServiceDownloadFile.class, first).create();
        // The host lists the running download service, as Ion checks before each request.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ServiceDownloadFile.class);
        shadowOf((ActivityManager) service.get().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        service.startCommand(0, 1);
        assertEquals("start download!", ShadowToast.getTextOfLatestToast());
        // The second request comes before the first progress callback: it waits in the queue.
        service.withIntent(tapDownload(site + "/v/second.mp4")).startCommand(0, 2);
        // Both requests are listed: the running first one and the waiting second one.
        assertEquals(2, Constants.listDownload.size());
        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Progress 50 on notification 1 means 2000 of the first file's 4000 bytes arrived. The
        // request is therefore under way and held by the server. Each loop step sleeps 10 ms and
        // idles the looper, for up to 500 tries.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Notification progress = shadowOf(notifications).getNotification(1);
                return progress != null && progress.extras.getInt(Notification.EXTRA_PROGRESS) == 50;
            }
        });

        // The second file is still unrequested while the first runs, which shows the queue serves
        // one at a time.
        assertEquals(0, secondHits.get());
        release.countDown();
        final File folder = new File(Constants.mPathSaveFile);
        // The list empties only after both downloads finish; idling lets the main looper run
        // callbacks posted from the download threads.
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return Constants.listDownload.isEmpty();
            }
        });
        // Full lengths show each body was written whole, the first one after its release.
        assertEquals(4000, new File(folder, "first.mp4").length());
        assertEquals(3000, new File(folder, "second.mp4").length());
        // One hit for the first file: moving on to the queued second file did not fetch the first
        // again.
        assertEquals(1, firstHits.get());
        // No notification remains once the queue is empty.
        assertEquals(0, shadowOf(notifications).size());

        // A file already in the folder starts no service; a toast is shown instead.
        assertNull(tapDownload(site + "/v/first.mp4"));
        assertEquals("Video Downloaded", ShadowToast.getTextOfLatestToast());
        // The name is the last path segment, even with "mp4" earlier in the path or a slash later.
        assertEquals("clip.mp4", tapDownload(site + "/mp4/clip.mp4?from=/watch").getStringExtra(Constants.KEY_NAMME_FILE));

        // Calls onStartCommand directly with the first intent renamed so it climbs out of the
        // folder. The name must be refused: nothing is queued and no file appears beside the video
        // folder.
        service.get().onStartCommand(first.putExtra(Constants.KEY_NAMME_FILE, "../x.mp4"), 0, 3);
        assertTrue(Constants.listDownload.isEmpty());
        assertFalse(new File(folder.getParentFile(), "x.mp4").exists());
    }
}
