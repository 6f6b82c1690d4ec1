package com.prirorix.lightfacebook.forfacebook.miniface_download;

public class UtilsMediaplayer {

    /**
     * Function to get Progress percentage
     * @param currentDuration -long
     * @param totalDuration
     * */
    public static int getProgressPercentage(long currentDuration, long totalDuration){
        // Despite the names, this is given byte counts. Both are divided by 1000 before the ratio,
        // e.g. 1500 of 4000 gives 1/4, so 25.
        Double percentage = (double) 0;

        // A total under 1000, or an unknown one (-1), becomes 0 and gives 0.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        if (totalSeconds > 0) {
            percentage =(((double)currentSeconds)/totalSeconds)*100;
        }

        // return percentage
        return percentage.intValue();
    }
}
