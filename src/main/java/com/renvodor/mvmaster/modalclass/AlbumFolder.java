/*
 * Holds a folder's name, a checked flag and its images in the order added; getAlbumFiles returns
 * the folder's own list, so changes made through it change the folder.
 */
package com.renvodor.mvmaster.modalclass;

import java.util.ArrayList;

/**
 * A gallery folder (MediaStore bucket) and its images; checked marks the folder shown first.
 */
public class AlbumFolder {
  private String name;
  private boolean checked;
  private final ArrayList<AlbumFile> albumFiles = new ArrayList<>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public ArrayList<AlbumFile> getAlbumFiles() {
    return albumFiles;
  }

  public void addAlbumFile(AlbumFile albumFile) {
    albumFiles.add(albumFile);
  }
}
