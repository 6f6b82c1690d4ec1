package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

/**
 * The news feed page, whose composer serves this action.
 */
public class MiniFace_CheckInFragmentA extends MiniFace_NewsFeed {
}
