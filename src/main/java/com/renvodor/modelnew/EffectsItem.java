/*
 * Gson-mapped record of one effect from a JSON response. SerializedName binds each snake_case key
 * to a field, and the fields have getters but no setters, so their values come only from
 * deserialization. Videoapi holds these records in its effects list.
 */
package com.renvodor.modelnew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EffectsItem{

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * A JSON array of category strings; Gson leaves it null when the key is missing from the
	 * payload.
	 */
	@SerializedName("effect_category")
	private List<String> effectCategory;

	@SerializedName("effect_name")
	private String effectName;

	@SerializedName("created_at")
	private String createdAt;

	/**
	 * Text allowance and text placement arrive as raw strings, not as parsed numbers or lists.
	 */
	@SerializedName("effect_text_allow")
	private String effectTextAllow;

	@SerializedName("effect_text_places")
	private String effectTextPlaces;

	@SerializedName("effect_file_zip")
	private String effectFileZip;

	@SerializedName("effect_video_thumb")
	private String effectVideoThumb;

	@SerializedName("effect_thumb")
	private String effectThumb;

	public String getCreatedAt(){
		return createdAt;
	}

	public List<String> getEffectCategory(){
		return effectCategory;
	}

	public String getEffectFileZip(){
		return effectFileZip;
	}

	public String getEffectName(){
		return effectName;
	}

	public String getEffectTextAllow(){
		return effectTextAllow;
	}

	public String getEffectTextPlaces(){
		return effectTextPlaces;
	}

	public String getEffectThumb(){
		return effectThumb;
	}

	public String getEffectVideoThumb(){
		return effectVideoThumb;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}
}
