/*
 * Two static string labels naming ad kinds: banner and launch.
 */
package com.example.liusheng.painboard.helper;

public class AdTypes {
    public static String bannerType = "banner";
    public static String launchType = "launch";
}
