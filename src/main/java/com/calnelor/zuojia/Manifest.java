package com.calnelor.zuojia;

/** Automatically generated file. DO NOT MODIFY */

public final class Manifest {
    /**
     * Holds the custom permission string used for JPush message broadcasts.
     */
    public static final class permission {
		public static final String JPUSH_MESSAGE="com.calnelor.zuojia.permission.JPUSH_MESSAGE";
	}
}
