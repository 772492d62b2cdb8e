/*
 * Describes a track with eight cipher-related strings beside the id, name, description and
 * selection state from TrackBase. The caller fills every field through setters, and every getter
 * returns the stored value unchanged.
 */
package com.aliyun.player.media;

public class EncryptedTrack extends TrackBase {

    /**
     * Every cipher field is kept as a plain string that starts null; this class never parses,
     * decodes or cross-checks any of them, so keeping them consistent is up to the code that sets
     * them.
     */
    private String cipherKey;
    private String cipherUrl;
    private String cipherIv;
    private String cipherMode;
    private String cipherSalt;
    private String cipherTag;
    private String cipherAlgorithm;
    private String cipherProvider;

    /**
     * Writes the protected id and selected fields of TrackBase directly, since the base class
     * offers getters only; the id is not checked for null or duplicates.
     */
    public void setIdAndSelected(String id, boolean selected){
        this.id = id;
        this.selected = selected;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    public String getCipherUrl() {
        return cipherUrl;
    }

    public void setCipherUrl(String cipherUrl) {
        this.cipherUrl = cipherUrl;
    }

    public String getCipherIv() {
        return cipherIv;
    }

    public void setCipherIv(String cipherIv) {
        this.cipherIv = cipherIv;
    }

    public String getCipherMode() {
        return cipherMode;
    }

    public void setCipherMode(String cipherMode) {
        this.cipherMode = cipherMode;
    }

    public String getCipherSalt() {
        return cipherSalt;
    }

    public void setCipherSalt(String cipherSalt) {
        this.cipherSalt = cipherSalt;
    }

    public String getCipherTag() {
        return cipherTag;
    }

    public void setCipherTag(String cipherTag) {
        this.cipherTag = cipherTag;
    }

    public String getCipherAlgorithm() {
        return cipherAlgorithm;
    }

    public void setCipherAlgorithm(String cipherAlgorithm) {
        this.cipherAlgorithm = cipherAlgorithm;
    }

    public String getCipherProvider() {
        return cipherProvider;
    }

    public void setCipherProvider(String cipherProvider) {
        this.cipherProvider = cipherProvider;
    }
}
