/*
 * Holds the state tied to one error: a playback handle, a position and a token, each read and
 * written through plain accessors that do no checks.
 */
package com.aliyun.player.error;

public class ErrorContext
{
    private PlaybackHandle handle;
    /**
     * Starts at -1, so a reader can tell that setPosition was never called; the token likewise
     * stays null until set.
     */
    private long position = -1;
    private String token = null;

    public PlaybackHandle getHandle() {
        return handle;
    }

    public void setHandle(PlaybackHandle handle) {
        this.handle = handle;
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long position)
    {
        this.position = position;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
