/*
 * Holds a title, a thumbnail, and arrays of categories and effects in JSON, all set only through
 * the constructor.
 */
package com.renvodor.mvmaster.modalclass;

import org.json.JSONArray;

public class EffectBundle {
  private String title = null;
  private String thumb = null;
  /**
   * The arrays are kept by reference, so any change made through getEffects or getCategories
   * reaches every holder of the same array.
   */
  private JSONArray categories = null;
  private JSONArray effects = null;

  public EffectBundle(String title, String thumb, JSONArray categories, JSONArray effects) {
    this.title = title;
    this.thumb = thumb;
    this.categories = categories;
    this.effects = effects;
  }

  public JSONArray getEffects() {
    return effects;
  }

  public JSONArray getCategories() {
    return categories;
  }

  public String getThumb() {
    return thumb;
  }
}
