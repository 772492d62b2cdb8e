/*
 * Stand-in for library Umeng share SDK (com.umeng.socialize), written from the app's calls
 * (com/zenlenix/social/ShareManager.java, ShareSimpleListener.java, widgets/BaseTitleActivity.java,
 * widgets/BaseWebActivity.java).
 * One entry of the share board, handed to ShareBoardlistener.onclick with the platform; the app's
 * listeners read nothing from it, so no member is needed.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
