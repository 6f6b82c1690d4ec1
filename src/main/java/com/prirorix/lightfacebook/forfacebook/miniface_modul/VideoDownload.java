package com.prirorix.lightfacebook.forfacebook.miniface_modul;

/**
 * One queued download: the video link and the file name it is saved under.
 */
public class VideoDownload {
    private String link;
    private String name;

    /**
     * Both values are stored as given; neither is checked for null or emptiness.
     */
    public VideoDownload(String link, String name) {
        this.link = link;
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
