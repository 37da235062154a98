/*
 * Holds one saved picture's size, path, name and date taken, with a getter and setter for each.
 * The album screens read its path to page through and delete pictures.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

/**
 * One saved picture of an album, as MediaStore lists it.
 */
public class ImageData {
    private int imageSize;
    private String imagePath;
    private String imageName;
    private long dateTaken;

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }
}
