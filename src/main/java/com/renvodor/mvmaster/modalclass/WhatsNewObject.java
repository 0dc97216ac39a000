/*
 * Same shape as EffectGroupModel: a named group with effects and categories as JSON arrays, an
 * index, a count and a thumbnail, plus a label and a selected flag that can change.
 */
package com.renvodor.mvmaster.modalclass;

import org.json.JSONArray;

public class WhatsNewObject {
  private String name = null;
  private JSONArray categories = null;
  private JSONArray effects = null;
  private String label = null;
  private int index;
  private int effectCount;
  /**
   * Starts false and changes only through setSelected; the label likewise stays null until
   * setLabel is called.
   */
  private boolean selected = false;
  private String thumb;

  public WhatsNewObject(String name, int index, int effectCount, String thumb, JSONArray effects, JSONArray categories) {
    this.name = name;
    this.effectCount = effectCount;
    this.index = index;
    this.thumb = thumb;
    this.effects = effects;
    this.categories = categories;
  }

  /**
   * This short constructor leaves index and effectCount at 0 and thumb and categories null.
   */
  public WhatsNewObject(String name, JSONArray effects) {
    this.name = name;
    this.effects = effects;
  }

  public int getEffectCount() {
    return effectCount;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getThumb() {
    return thumb;
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  public int getIndex() {
    return index;
  }

  public JSONArray getCategories() {
    return categories;
  }

  public JSONArray getEffects() {
    return effects;
  }

  public boolean isSelected() {
    return selected;
  }
}
