package com.solrator.photoframe.imageSelection;

/**
 * One picture of an album, by file path, with the number of times it was tapped.
 */
public class ImageItem {

    private final String path;
    int clickCount;

    // Constructor
    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
