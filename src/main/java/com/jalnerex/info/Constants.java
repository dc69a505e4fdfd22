/*
 * Holds two mutable static strings: a channel value and an analytics app key.
 */
package com.jalnerex.info;

public class Constants {

    public static String CHANNEL = "1977_1079_1";
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
