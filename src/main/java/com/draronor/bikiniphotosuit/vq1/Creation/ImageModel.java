/*
 * Holds one device picture's path and folder name; only the path can be read back.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

/**
 * One picture of the device's folder list.
 */
public class ImageModel {
    private String imagePath;
    private String folderName;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
