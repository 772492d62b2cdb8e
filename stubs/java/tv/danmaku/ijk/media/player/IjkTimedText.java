/*
 * Stand-in for library ijkplayer (tv.danmaku.ijk.media.player), written from the app's calls
 * (the type of OnTimedTextListener's argument): a subtitle text and where it is shown.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {
    private final Rect mTextBounds;
    private final String mTextChars;

    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    public Rect getBounds() {
        return mTextBounds;
    }

    public String getText() {
        return mTextChars;
    }
}
