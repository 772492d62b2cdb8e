/*
 * Stand-in for library ijkplayer (tv.danmaku.ijk.media.player), written from the app's calls
 * (the type of OnTimedTextListener's argument). The app's listener ignores it and the player
 * stand-in reports no timed text, so no member is needed.
 */
package tv.danmaku.ijk.media.player;

public final class IjkTimedText {
}
