package com.prirorix.lightfacebook.forfacebook.miniface_utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MiniFace_ReadHTML {
    /**
     * Returns the count as a string, for example "3", or null if no container matches (a page
     * without the list, such as the login page).
     */
    public static String getNotification(String strhtml) {
        Document doc = Jsoup.parse(strhtml);
        Elements box = doc.select("[class*=_7k7 inner _1azv]");
        if (box.isEmpty()) {
            return null;
        }
        Elements els = box.get(0).select("[class*=aclb abt]");
        return els.size() + "";
    }
}
