package com.solrator.photoframe.api;

/**
 * One frame of the server's frame list. The id is read as the frame's photo count (the category
 * fragments parse it into the frame's index).
 */
public class RemoteFrame {
    String id;
    String name;
    String imageUrl;
    String thumbUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
