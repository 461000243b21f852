/*
 * A logging facade with debug, info, warn and error entry points, each with and without a
 * Throwable. Every method body is empty, so a call does nothing beyond evaluating its arguments.
 */
package com.calnelor.zuojia.utils;

/**
 * log工具
 */
public class YokaLog {
    private static final boolean DEBUG = false;

    private static final boolean INFO = false;

    private static final boolean WARN = false;

    private static final boolean ERROR = false;

    private static final String LOG_TAG_STRING = "YokaLog";

    /**
     * The level masks are distinct single bits (2, 4, 8, 16), so combining them with bitwise OR
     * never overlaps.
     */
    private static final int LOG_LEVEL_DEBUG = 0x00000002;

    private static final int LOG_LEVEL_INFO = 0x00000004;

    private static final int LOG_LEVEL_WARN = 0x00000008;

    private static final int LOG_LEVEL_ERROR = 0x00000010;

    private static final int LOGCAT_LEVEL = 17;

    /**
     * Callers still build their concatenated messages before the call even though nothing is
     * written.
     */
    public static void d(String tag, String msg) {
    }

    public static void d(String tag, String msg, Throwable tr) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String tag, String msg, Throwable tr) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable tr) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

}
