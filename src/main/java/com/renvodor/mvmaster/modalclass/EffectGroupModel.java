package com.renvodor.mvmaster.modalclass;

import org.json.JSONArray;

/**
 * Describes one effect group: a name, its effects and categories as JSON arrays, a position and an
 * effect count. It also has a label and a selected flag that callers can change after
 * construction.
 */
public class EffectGroupModel {
  private String name = null;
  private JSONArray categories = null;
  private JSONArray effects = null;
  private String label = null;
  private int index;
  private int effectCount;
  /**
   * Starts false, and only setSelected changes it.
   */
  private boolean selected = false;
  private String thumb;

  public EffectGroupModel(String name, int index, int effectCount, String thumb, JSONArray effects, JSONArray categories) {
    this.name = name;
    this.effectCount = effectCount;
    this.index = index;
    this.thumb = thumb;
    this.effects = effects;
    this.categories = categories;
  }

  /**
   * This short constructor leaves index and effectCount at 0 and thumb and categories null, so
   * groups built this way must not rely on those values.
   */
  public EffectGroupModel(String name, JSONArray effects) {
    this.name = name;
    this.effects = effects;
  }

  public int getEffectCount() {
    return effectCount;
  }

  public String getName() {
    return name;
  }
  public String getThumb() {
    return thumb;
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

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
