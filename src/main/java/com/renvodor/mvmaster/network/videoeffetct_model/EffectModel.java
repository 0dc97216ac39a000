/*
 * Holds one JSON video effect reply as read by Gson, which fills each field from the key in its
 * @SerializedName. Categories carry a name and an icon. Effects carry a name, a list of category
 * names, thumbnails, a zip file reference, text-placement settings and timestamps. Missing keys
 * leave fields null and status false.
 */
package com.renvodor.mvmaster.network.videoeffetct_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EffectModel {

	@SerializedName("effect_category")
	private List<EffectCategoryItem> effectCategory;

	@SerializedName("effects")
	private List<EffectsItem> effects;

	@SerializedName("msg")
	private String msg;

	/**
	 * Both totals stay as text, so callers parse them.
	 */
	@SerializedName("total_category")
	private String totalCategory;

	@SerializedName("total_effect")
	private String totalEffect;

	@SerializedName("status")
	private boolean status;

	public List<EffectCategoryItem> getEffectCategory() {
		return effectCategory;
	}

	public List<EffectsItem> getEffects() {
		return effects;
	}

	public String getMsg() {
		return msg;
	}

	public String getTotalCategory() {
		return totalCategory;
	}

	public String getTotalEffect() {
		return totalEffect;
	}

	public boolean isStatus() {
		return status;
	}

	public class EffectCategoryItem {

		@SerializedName("category_name")
		private String categoryName;

		@SerializedName("category_icon")
		private String categoryIcon;

		public String getCategoryName() {
			return categoryName;
		}

		public String getCategoryIcon() {
			return categoryIcon;
		}
	}

	public class EffectsItem {

		/**
		 * An effect may list several categories, so this is a list of names rather than the single
		 * string the other item types use.
		 */
		@SerializedName("effect_category")
		private List<String> effectCategory;

		/**
		 * Timestamps are kept as raw strings, and no date parsing happens here.
		 */
		@SerializedName("created_at")
		private String createdAt;

		@SerializedName("effect_thumb")
		private String effectThumb;

		@SerializedName("effect_file_zip")
		private String effectFileZip;

		/**
		 * The text settings are passed through as strings, so any numeric or flag meaning must be
		 * parsed by callers.
		 */
		@SerializedName("effect_text_places")
		private String effectTextPlaces;

		@SerializedName("effect_text_allow")
		private String effectTextAllow;

		@SerializedName("effect_name")
		private String effectName;

		@SerializedName("updated_at")
		private String updatedAt;

		@SerializedName("effect_video_thumb")
		private String effectVideoThumb;

		public List<String> getEffectCategory() {
			return effectCategory;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public String getEffectThumb() {
			return effectThumb;
		}

		public String getEffectFileZip() {
			return effectFileZip;
		}

		public String getEffectTextPlaces() {
			return effectTextPlaces;
		}

		public String getEffectTextAllow() {
			return effectTextAllow;
		}

		public String getEffectName() {
			return effectName;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

		public String getEffectVideoThumb() {
			return effectVideoThumb;
		}
	}
}
