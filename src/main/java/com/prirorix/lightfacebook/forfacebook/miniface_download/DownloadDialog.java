/*
 * Pop-up for one video URL offering fullscreen playback, download and sharing. It slides in from
 * the right when built and out to the right when cancelled or when its background is tapped.
 * Download derives a file name with getSubLink, skips the file if FileUtilsDownload finds it, and
 * otherwise hands the name and link to ServiceDownloadFile. After either exit animation ends, the
 * dialog calls its ReadLoadListner, so setReadLoadListner must be called before any path that
 * closes the dialog.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prirorix.lightfacebook.forfacebook.R;
import com.prirorix.lightfacebook.forfacebook.ShowVideoActivity;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    private LinearLayout layoutDialogDownload;
    private RelativeLayout layoutBGDialogDownload;
    private ImageView imgFullscreen;
    private ImageView imgDownload;
    private ImageView imgShare;
    private  String url ;
    /**
     * Cleared only when an exit animation finishes, not by dismissing the dialog alone.
     */
    private boolean isOpen;
    private ReadLoadListner readLoadListner;

    public void setReadLoadListner(ReadLoadListner readLoadListner) {
        this.readLoadListner = readLoadListner;
    }


    public DownloadDialog(Context context,String url) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Copies the current attributes first so only width, height and gravity change.
        wlp.copyFrom(getWindow().getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        getWindow().setAttributes(wlp);
        this.url = url;
        initView();

        this.isOpen = true;

    }
    private void initView() {
        imgFullscreen = (ImageView)findViewById(R.id.imgFullscreen);
        imgDownload = (ImageView)findViewById(R.id.imgDownload);
        imgShare = (ImageView)findViewById(R.id.imgShare);
        layoutDialogDownload = (LinearLayout)findViewById(R.id.layoutDialogDownload);
        layoutBGDialogDownload = (RelativeLayout)findViewById(R.id.layoutBGDialogDownload);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);
        layoutDialogDownload.startAnimation(anim);
        anim.start();
        imgFullscreen.setOnClickListener(this);
        imgDownload.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        layoutBGDialogDownload.setOnClickListener(this);
        // Cancel, from the Back key or the cancel() calls in onClick, plays the exit slide; the
        // listener call and the isOpen update wait for the animation to end.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                layoutDialogDownload.startAnimation(anim);
                anim.start();

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        readLoadListner.ReadLoad();
                        isOpen = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgFullscreen:
                // cancel() runs the exit path above before the player activity starts.
                cancel();

                Intent intent = new Intent(getContext(),ShowVideoActivity.class);
                intent.putExtra("urlVideo",url);
                getContext().startActivity(intent);

                break;
            case R.id.imgDownload:
                cancel();
                // The name is the URL segment ending in "mp4"; the service uses the same name to
                // spot a repeat of the file in progress.
                String nameFile = getSubLink(url);

                // Checks the FacebookVideo folder on external storage, while the service writes
                // under Constants.mPathSaveFile, so the check only matches if that path points at
                // the same folder.
                if (FileUtilsDownload.isFileDownloaded(nameFile)){
                    Toast.makeText(getContext(), "Video Downloaded", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent sendIntent = new Intent(getContext(), ServiceDownloadFile.class);
                    sendIntent.putExtra(Constants.KEY_NAMME_FILE, nameFile);
                    sendIntent.putExtra(Constants.KEY_LINK_FILE, url);
                    // The service queues the item and starts it only if nothing is downloading.
                    getContext().startService(sendIntent);
                }
                break;
            case R.id.imgShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.setType("text/plain");
                // Shares the link itself as text, not the video file.
                getContext().startActivity(shareIntent);

                cancel();
                break;
            // Tapping the background animates the panel out and dismisses only when the animation
            // ends.
            case R.id.layoutBGDialogDownload:
                final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_right);
                layoutDialogDownload.startAnimation(anim);
                anim.start();

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        readLoadListner.ReadLoad();
                        isOpen = false;
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                break;
        }
    }

    /**
     * Takes the first "mp4" after the last slash of the path (the part before "?") and the text
     * from the slash before it up to and including it, e.g. "a/mp4/clip.mp4?x=/y" gives "clip.mp4".
     */
    public String getSubLink(String link){
        // With no "mp4" after the last slash, indexOf gives -1, so the result is the link's first
        // two characters, e.g. "ht" for an http link.
        int mp4 = link.indexOf("mp4", link.split("\\?")[0].lastIndexOf("/"));
        return link.substring(link.lastIndexOf("/", mp4)+1,mp4+3);
    }

    /**
     * Callback fired once an exit animation has finished.
     */
    public interface ReadLoadListner{
        void ReadLoad();
    }
}
