package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

/**
 * The news feed page, whose composer serves this action.
 */
public class MiniFace_UpdateStatusFragmentA extends MiniFace_NewsFeed {
}
