package com.prirorix.lightfacebook.forfacebook.miniface_freagmentdd;

/**
 * The news feed page, whose composer serves this action.
 */
public class MiniFace_UploadPhotoFragmentA extends MiniFace_NewsFeed {
}
