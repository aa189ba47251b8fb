/*
 * Mutable holder for one frame entry: a name, a photo count, an image Uri and a thumbnail Uri,
 * plus enabled, locked, selected and visible flags. Setters store their arguments as given, with
 * no checks. Getters return the fields as stored, so null names and Uris pass straight through.
 */
package com.solrator.photoframe.model;

import android.net.Uri;

public class FrameItem {

    int photoCount;
    Uri imageUri;
    boolean enabled;
    /**
     * setLocked writes this flag, but no getter in this class reads it back.
     */
    boolean locked;
    String name;
    boolean visible;
    Uri thumbUri;


    public String getName() {
        return name;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    boolean selected;

    public int getPhotoCount() {
        return photoCount;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }
}
