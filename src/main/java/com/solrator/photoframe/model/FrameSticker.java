/*
 * Mutable holder for one sticker entry: a label, a photo count, a source Uri and a preview Uri,
 * plus visible, checked, premium and favorite flags. Setters store values unchecked and getters
 * return them as stored. Until set, flags are false, the count is 0 and references are null.
 */
package com.solrator.photoframe.model;

import android.net.Uri;

public class FrameSticker {
    boolean visible;
    boolean checked;
    /**
     * Only setPremium writes this flag; nothing in this class reads it back.
     */
    boolean premium;
    String label;
    boolean favorite;
    Uri sourceUri;
    Uri previewUri;
    int photoCount;

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public void setPreviewUri(Uri previewUri) {
        this.previewUri = previewUri;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getLabel() {
        return label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public Uri getPreviewUri() {
        return previewUri;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }
}
