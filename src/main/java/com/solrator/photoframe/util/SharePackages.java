/*
 * Holds one action string and three sharing apps' package names as mutable static fields.
 */
package com.solrator.photoframe.util;

public class SharePackages {

    public static String selectAction = "selectFrame";
    public static String whatsappPackage = "com.whatsapp";
    public static String instagramPackage = "com.instagram.android";
    public static String facebookPackage = "com.facebook.katana";
}
