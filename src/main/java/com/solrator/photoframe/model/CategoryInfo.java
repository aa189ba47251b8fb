/*
 * Plain holder of one frame's fields, with a getter and a setter for each. Nothing is checked, so
 * any value, null included, comes back exactly as it was set.
 */
package com.solrator.photoframe.model;

import android.net.Uri;

/**
 * One frame's record: its name, how many photos it takes, the category and frame type it was
 * stored under (the photo_count table), and, for the editor's frame list, where its image is and
 * whether that is a local file.
 */
public class CategoryInfo {
    String frameName;
    int photoCount;
    String frameCategory;
    /**
     * Stays 0 until setFrameType is called, just as photoCount does.
     */
    int frameType;
    Uri framePath;
    /**
     * False until setLocal is called, so a record built without it counts as not local.
     */
    boolean local;

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public String getFrameCategory() {
        return frameCategory;
    }

    public void setFrameCategory(String frameCategory) {
        this.frameCategory = frameCategory;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public Uri getFramePath() {
        return framePath;
    }

    public void setFramePath(Uri framePath) {
        this.framePath = framePath;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
