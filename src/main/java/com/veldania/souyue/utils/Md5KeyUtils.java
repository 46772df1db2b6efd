/*
 * Records the current millisecond time in mCurTime, then returns the native md5 of its decimal
 * string.
 */
package com.veldania.souyue.utils;

public class Md5KeyUtils
{

    public static long mCurTime;

    public static String getKey()
    {
        mCurTime = System.currentTimeMillis();
        return md5(mCurTime + "");
    }

    /**
     * 调用so库文件的native方法加密
     */
    public native static String md5(String cur_time);
}
