/*
 * Shared keys and process-wide state for the download feature. listDownload is the static queue
 * that ServiceDownloadFile consumes from index 0. mPathSaveFile is prepended to each file name
 * when writing.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_download;

import com.prirorix.lightfacebook.forfacebook.miniface_modul.VideoDownload;

import java.util.ArrayList;

public class Constants
{
    public static class IntentSend
    {
        public static final String SEND_PATH_TO = "send_path_to";
        public static final String SEND_NAME_TO = "send_name_to";
    }
    public static ArrayList<VideoDownload> listDownload = new ArrayList<>();

    public static String mPathSaveFile;
    public static  final  String KEY_NAMME_FILE = "key_namme_file";
    public static  final  String KEY_LINK_FILE = "key_link_file";
}
