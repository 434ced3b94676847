/*
 * Holds app-wide constants: preference keys, app and package names, the database file name, the
 * font file name and the home-grid category order.
 */
package com.torritor.hindifood.utils;

public class Constants {

    public static final String RATE_US = "rate_us";
    public static final String APP_NAME = "Hindi Recipe";
    public static final String PACKAGE_NAME = "com.torritor.hindifood";
    public static final String APPUSEDCOUNT = "app_used";
    public static String DATABASE_NAME = "hindi_recipe.sqlite";
    public static String AD_TEST_ID ="62F998F6133B7B400C590BF8F18A1EB5";
    /**
     * Bare file name; the adapters open fonts/hindi.ttf by its path directly.
     */
    public static final String font_name = "hindi.ttf";
    // Maps each grid position on the home screen to a category index
    public static final int[] CATEGORY_ORDER = {0, 8, 10, 1, 14, 15, 16, 13, 12, 3, 4, 6, 7, 2, 9, 5, 11, 18, 17};
}
