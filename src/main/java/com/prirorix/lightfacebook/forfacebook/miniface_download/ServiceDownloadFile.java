/*
 * Started service that downloads queued videos one at a time with Ion and shows progress in a
 * single notification. Each start intent carries a name and a link. controlIntentCall checks the
 * name, appends the item to Constants.listDownload unless it matches the file in progress, and
 * calls downloadFile(0) when idle. On success the head of the queue is removed and the next item
 * begins. On error the notification is cancelled and the service stops, leaving the queue as it
 * is.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.prirorix.lightfacebook.forfacebook.R;
import com.prirorix.lightfacebook.forfacebook.miniface_modul.VideoDownload;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;

import java.io.File;

/**
 * Sequential download queue over Constants.listDownload; "2.2.1" in currentFileDownloading marks
 * that nothing is downloading.
 */
public class ServiceDownloadFile extends Service
{
    /**
     * Set in onCreate to the service instance the system creates.
     */
    private static ServiceDownloadFile mInstance = null;
    private String currentFileDownloading = "2.2.1";
    /**
     * One id for every download, so each update replaces the same notification.
     */
    private int idNotification = 1;
    String nameFile;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;

    /**
     * Values match Constants.KEY_LINK_FILE and KEY_NAMME_FILE.
     */
    public static class key_update_bottom_bar
    {
        public final static String KEY_LINK_FILE = "key_link_file";
        public final static String KEY_NAMME_FILE = "key_namme_file";
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        createnotification();
    }

    private void createnotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("Download")
                .setContentText("Download in progress")
                .setSmallIcon(R.drawable.ico_download);
    }

    public void onDownloadCompleted(Exception e, File file){
        // Reset to idle first, so the next downloadFile call or incoming intent sees no download
        // in progress.
        currentFileDownloading = "2.2.1";
        if (e != null) {
            mNotifyManager.cancel(idNotification);
            // The failed item stays at index 0, so the next start intent retries it before its own
            // item.
            stopSelf();
        } else {
            mNotifyManager.cancel(idNotification);
            if (Constants.listDownload.size() > 0 ) {
                // Removes the finished item, which downloadFile always takes from index 0.
                Constants.listDownload.remove(0);
            }
            if (Constants.listDownload.size() > 0) {
                downloadFile(0);
            }
        }
    }
    public void onDownloadProgress(long downloaded,long total){
        // The bar's maximum is 100 to match the percentage, e.g. 1,500,000 of 3,000,000 bytes
        // gives 1500/3000, so 50.
        mBuilder.setProgress(100, UtilsMediaplayer.getProgressPercentage(downloaded,total), false);
        mNotifyManager.notify(idNotification, mBuilder.build());
        Log.e("POIL",downloaded+" -- "+total);
    }

    public static ServiceDownloadFile getInstance(){
        if(mInstance == null)
        {
            mInstance = new ServiceDownloadFile();
        }
        return mInstance;
    }

    public String getCurrentFileDownloading() {
        return currentFileDownloading;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        controlIntentCall(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public void controlIntentCall(Intent pIntent)
    {
        if (pIntent != null)
        {
            String requestedName = pIntent.getStringExtra(Constants.KEY_NAMME_FILE);
            // Rejects names with path parts, so the file stays directly under mPathSaveFile.
            if (!isPlainFileName(requestedName))
            {
                return;
            }
            final VideoDownload videoDownload = new VideoDownload(pIntent.getStringExtra(Constants.KEY_LINK_FILE),requestedName);
            // Skips only the file now downloading; a name that is merely queued can be added
            // twice.
            if (!currentFileDownloading.equals(videoDownload.getName()))
            {
                Constants.listDownload.add(videoDownload);
            }
            // A download starts only when idle; otherwise the new item waits until the current one
            // completes. downloadFile marks the service busy as soon as it starts.
            if (currentFileDownloading.equals("2.2.1"))
            {
                Toast.makeText(this, "start download!", Toast.LENGTH_SHORT).show();
                downloadFile(0);
            }
        }
    }

    private static boolean isPlainFileName(String name)
    {
        if (name == null)
        {
            return true;
        }
        // A name counts as plain only if File.getName returns it unchanged, e.g. "a/b.mp4" fails
        // (getName gives "b.mp4") while "b.mp4" passes.
        return !name.equals(".") && !name.equals("..") && new File(name).getName().equals(name);
    }

    public void downloadFile(int currentIndexDownload)
    {
        // Marks the service busy before the asynchronous request starts, so intents arriving
        // meanwhile only add to the queue.
        nameFile = Constants.listDownload.get(currentIndexDownload).getName();
        currentFileDownloading = nameFile;
        Ion.with(this).
                load(Constants.listDownload.get(currentIndexDownload).getLink())
                .progress(new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        onDownloadProgress(downloaded,total);
                    }
                })
                .write(new File(Constants.mPathSaveFile + nameFile))
                .setCallback(new FutureCallback<File>() {
                    @Override
                    public void onCompleted(Exception e, File file) {
                        onDownloadCompleted(e,file);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
