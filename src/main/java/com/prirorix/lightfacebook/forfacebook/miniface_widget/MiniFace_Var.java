/*
 * Shared constants: mobile Facebook page addresses, tab indices, two theme-related string keys,
 * and integer theme identifiers.
 */
package com.prirorix.lightfacebook.forfacebook.miniface_widget;

public class MiniFace_Var {
  /**
   * These address fields are static but not final, so any code can reassign them at runtime,
   * unlike the tab and theme constants below.
   */
  public static String LINK_NEW_FEEDS = "https://m.facebook.com/?ref=tn_tnmn";
  public static String LINK_FRIEND_REQUEST = "https://m.facebook.com/friends/center/requests/";
  public static String LINK_NEW_NOTIFICATIONS = "https://m.facebook.com/notifications";
  public static String LINK_MORE = "https://m.facebook.com/bookmarks";
  public static String LINK_CONVERSATION = "https://m.facebook.com/messages/?pageload=composer";
  public static String LINK_SEARCH = "https://m.facebook.com/search/all/";

  /**
   * The tab indices are consecutive, from 0 to 2.
   */
  public static final int TAB_NEW_FEEDS = 0;
  public static final int TAB_FRIEND_REQUEST = 1;
  public static final int TAB_NOTIFICATION = 2;

  /**
   * Both strings are compile-time constants and are inlined into the code that uses them.
   */
  public static class ShareKeyTheme {
    public static final String NAME_SHARE_THEME = "name_share_theme";
    public static final String KEY_THEME = "key_theme";
  }

  /**
   * There are fifteen theme identifiers, numbered 0 through 14 with no gaps, so a new theme would
   * take the value 15.
   */
  public static class TypeTheme {
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_BRIGHT_LILAC = 2;
    public static final int THEME_GREEN_DARNER = 3;
    public static final int THEME_LIGHT_INDIGO = 4;
    public static final int THEME_LIGHT_RED = 5;
    public static final int THEME_MANDARIN_SORBET = 6;
    public static final int THEME_PICO_PINK = 7;
    public static final int THEME_PINK_GLAMOUR = 8;
    public static final int THEME_SHY_MOMENT = 9;
    public static final int THEME_SOUR_LEMON = 10;
    public static final int THEME_LIGHT_GREEN = 11;
    public static final int THEME_SPIRO_DISCO = 12;
    public static final int THEME_WEIRD_GREEN = 13;
    public static final int THEME_BROWN = 14;

  }
}
