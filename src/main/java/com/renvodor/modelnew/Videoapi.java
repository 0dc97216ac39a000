/*
 * Gson-mapped top-level response carrying a status flag, a message, lists of EffectCategoryItem
 * and EffectsItem, and their totals.
 */
package com.renvodor.modelnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Videoapi{

	/**
	 * The totals arrive as strings and are never checked against the sizes of the lists.
	 */
	@SerializedName("total_category")
	private String totalCategory;

	@SerializedName("effect_category")
	private List<EffectCategoryItem> effectCategory;

	/**
	 * False when the key is missing, because a primitive field keeps its default value.
	 */
	@SerializedName("status")
	private boolean status;

	@SerializedName("msg")
	private String msg;

	@SerializedName("total_effect")
	private String totalEffect;

	@SerializedName("effects")
	private List<EffectsItem> effects;

	public List<EffectCategoryItem> getEffectCategory(){
		return effectCategory;
	}

	public List<EffectsItem> getEffects(){
		return effects;
	}

	public String getMsg(){
		return msg;
	}

	public String getTotalCategory(){
		return totalCategory;
	}

	public String getTotalEffect(){
		return totalEffect;
	}

	public boolean isStatus(){
		return status;
	}
}
