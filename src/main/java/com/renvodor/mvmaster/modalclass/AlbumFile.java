/*
 * Plain holder that the setters fill from one MediaStore cursor row. Only path has a getter, and
 * compareTo looks only at addDate.
 */
package com.renvodor.mvmaster.modalclass;

/**
 * One image of the device gallery as read from MediaStore. Sorting puts the newest image first.
 */
public class AlbumFile implements Comparable<AlbumFile> {
  private int mediaType;
  private String path;
  private String bucketName;
  private String mimeType;
  private long addDate;
  private float latitude;
  private float longitude;
  private long size;

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setBucketName(String bucketName) {
    this.bucketName = bucketName;
  }

  public void setMimeType(String mimeType) {
    this.mimeType = mimeType;
  }

  public void setAddDate(long addDate) {
    this.addDate = addDate;
  }

  public void setLatitude(float latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(float longitude) {
    this.longitude = longitude;
  }

  public void setSize(long size) {
    this.size = size;
  }

  @Override
  public int compareTo(AlbumFile other) {
    // The arguments are swapped for descending order: an addDate of 200 sorts before 100. Equal
    // dates compare as 0, so a stable sort keeps their list order.
    return Long.compare(other.addDate, addDate);
  }
}
