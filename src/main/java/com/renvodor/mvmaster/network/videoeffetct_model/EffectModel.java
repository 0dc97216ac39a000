package com.renvodor.mvmaster.network.videoeffetct_model;

import app.annotation.b_2;

import java.util.List;

public class EffectModel {

	@b_2("effect_category")
	private List<EffectCategoryItem> effectCategory;

	@b_2("effects")
	private List<EffectsItem> effects;

	@b_2("msg")
	private String msg;

	@b_2("total_category")
	private String totalCategory;

	/**
	 * Here totalEffect is a String, whereas ReadyVideoModel keeps the same key as an int. Code
	 * handling both must convert.
	 */
	@b_2("total_effect")
	private String totalEffect;

	@b_2("status")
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

	/**
	 * Non-static inner classes, so each item needs an enclosing EffectModel instance.
	 */
	public class EffectCategoryItem {

		@b_2("category_name")
		private String categoryName;

		@b_2("category_icon")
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
		 * Unlike the other item types, an effect's category is a list of Strings, so one effect
		 * can name several categories.
		 */
		@b_2("effect_category")
		private List<String> effectCategory;

		@b_2("created_at")
		private String createdAt;

		@b_2("effect_thumb")
		private String effectThumb;

		@b_2("effect_file_zip")
		private String effectFileZip;

		/**
		 * Both text fields are kept as Strings, and any numeric or true/false reading needs
		 * explicit parsing.
		 */
		@b_2("effect_text_places")
		private String effectTextPlaces;

		@b_2("effect_text_allow")
		private String effectTextAllow;

		@b_2("effect_name")
		private String effectName;

		@b_2("updated_at")
		private String updatedAt;

		@b_2("effect_video_thumb")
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
