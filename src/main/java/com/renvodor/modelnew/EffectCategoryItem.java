/*
 * Gson-mapped holder for one effect category, which reads its name and icon from the category_name
 * and category_icon JSON keys.
 */
package com.renvodor.modelnew;

import com.google.gson.annotations.SerializedName;

public class EffectCategoryItem{

	@SerializedName("category_icon")
	private String categoryIcon;

	@SerializedName("category_name")
	private String categoryName;

	public String getCategoryIcon(){
		return categoryIcon;
	}

	public String getCategoryName(){
		return categoryName;
	}
}
