package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

import com.prirorix.lightfacebook.forfacebook.miniface_widget.MiniFace_Var;

/**
 * The news feed page, which also holds the composer.
 */
public class MiniFace_NewsFeed extends MiniFace_BaseFragment2 {
    public MiniFace_NewsFeed() {
        // The three composer action screens extend this class and load the same link.
        super(MiniFace_Var.LINK_NEW_FEEDS);
    }
}
