package com.prirorix.lightfacebook.forfacebook.miniface_download;

public class UtilsMediaplayer {

    /**
     * Function to get Progress percentage
     * @param currentBytes -long
     * @param totalBytes
     * */
    public static int getProgressPercentage(long currentBytes, long totalBytes){
        // Both byte counts are divided by 1000 before the ratio, e.g. 1500 of 4000 gives 1/4, so 25.
        double percentage = 0;

        // A total under 1000, or an unknown one (-1), becomes 0 and gives 0.
        long currentKilobytes = (int) (currentBytes / 1000);
        long totalKilobytes = (int) (totalBytes / 1000);

        // calculating percentage
        if (totalKilobytes > 0) {
            percentage =(((double)currentKilobytes)/totalKilobytes)*100;
        }

        // return percentage
        return (int) percentage;
    }
}
