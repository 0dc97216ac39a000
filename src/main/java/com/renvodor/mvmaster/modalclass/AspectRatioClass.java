/*
 * Carries a ratio's two float parts; with no setters only deserialization fills them, and a
 * missing key leaves 0.
 */
package com.renvodor.mvmaster.modalclass;

/**
 * The "aspect" object of a template image, read with Gson: {"x": width part, "y": height part}.
 */
public class AspectRatioClass {
  private float x;
  private float y;

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
