/*
 * Loads the native encrypt library once, when the class initialises, and exposes its encrypt call.
 */
package com.veldania.souyue.utils;

public class ZSSecret
{

    static
    {
        System.loadLibrary("encrypt");
    }

    public static native String encrypt(String userAgent);
}
