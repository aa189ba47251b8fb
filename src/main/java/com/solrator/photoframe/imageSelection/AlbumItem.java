package com.solrator.photoframe.imageSelection;

/**
 * One folder of external storage that holds pictures: its path, name, first picture and count.
 */
public class AlbumItem {

    private final String folder;
    private final String folderName;
    private final String thumbnailPath;
    private final int imageCount;

    // Constructor
    public AlbumItem(String folder, String folderName, String thumbnailPath, int imageCount) {
        this.folder = folder;
        this.folderName = folderName;
        this.thumbnailPath = thumbnailPath;
        this.imageCount = imageCount;
    }

    public String getFolder() {
        return folder;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getImageCount() {
        return imageCount;
    }
}
