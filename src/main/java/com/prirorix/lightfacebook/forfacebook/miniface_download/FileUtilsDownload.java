/*
 * Reports whether a file with the given name already exists in the FacebookVideo folder on
 * external storage. It creates that folder first if it is missing, so even a plain check has that
 * side effect.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_download;

import android.os.Environment;

import java.io.File;

public class FileUtilsDownload
{
    public static boolean isFileDownloaded(String nameFile)
    {
        boolean isDownloaded = false;
        File folderOrigin = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FacebookVideo/");
        if (!folderOrigin.exists()) {
            folderOrigin.mkdirs();
        }
        File fileVideo = new File(folderOrigin.getAbsolutePath()+"/"+nameFile);
        if (fileVideo.exists()) {
            isDownloaded = true;
        }
        return isDownloaded;
    }

}
