// Stand-in for the Umeng update SDK's UpdateResponse (com.umeng.update), which no registry serves.
package com.umeng.update;

/**
 * Result of an update check, handed to {@link UmengUpdateListener} and to
 * {@link UmengUpdateAgent#showUpdateDialog}. The app only passes it along, so it carries nothing.
 */
public class UpdateResponse {
}
