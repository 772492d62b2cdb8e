/*
 * Gives every track an id, a name, a description and a selection flag. Name and description have
 * public setters, while id and selected are protected fields that only subclasses assign.
 */
package com.aliyun.player.media;

public class TrackBase {
    /**
     * No setter here, so the id stays null unless a subclass constructor or method assigns it.
     */
    protected String id;
    private String name;        // the name of the track
    private String description;
    /**
     * Starts false, so a track counts as unselected unless a subclass sets it.
     */
    protected boolean selected = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
