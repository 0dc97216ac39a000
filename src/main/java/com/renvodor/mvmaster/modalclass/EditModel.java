/*
 * Plain holder of a label and its value with getters and setters; both start null until set, so
 * readers must expect null.
 */
package com.renvodor.mvmaster.modalclass;

/**
 * One text field of a template: its label (shown as the hint) and the value typed for it.
 */
public class EditModel {
  private String lable;
  private String value;

  public String getLable() {
    return lable;
  }

  public void setLable(String lable) {
    this.lable = lable;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
