// Stand-in for the Umeng update SDK's UmengUpdateListener (com.umeng.update), which no registry serves.
package com.umeng.update;

/**
 * Receives the result of an update check.
 * updateStatus: 0 has update, 1 has no update, 2 no Wi-Fi, 3 time out.
 */
public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
