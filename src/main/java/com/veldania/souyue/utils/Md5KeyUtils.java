package com.veldania.souyue.utils;

public class Md5KeyUtils
{

    public static long mCurTime;

    /**
     * mCurTime and the hashed time come from two separate clock reads, so they can differ by a few
     * milliseconds.
     */
    public static String getKey()
    {
        mCurTime = System.currentTimeMillis();
        return md5(System.currentTimeMillis() + "");
    }

    /**
     * 调用so库文件的native方法加密
     */
    public native static String md5(String cur_time);
}
