/*
 * Plays the video at the URL given in the "urlVideo" intent extra in a VideoView with standard
 * media controls. Playback starts as soon as the activity is created. DownloadDialog's fullscreen
 * button launches it.
 */
package com.prirorix.lightfacebook.forfacebook;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class ShowVideoActivity extends AppCompatActivity {
    private VideoView vvVideoViewShow;
    private  String url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        vvVideoViewShow = (VideoView) findViewById(R.id.vvVideoViewShow);
        url= getIntent().getStringExtra("urlVideo");
        vvVideoViewShow.setVideoURI(Uri.parse(url));
        vvVideoViewShow.setMediaController( new MediaController(this) );
        vvVideoViewShow.start();

    }
}
