/*
 * Holds one JSON audio listing as read by Gson, which fills each field from the key named in its
 * @SerializedName. Category entries and audio entries arrive as two separate lists, alongside text
 * counts and a status flag. Any key missing from the JSON leaves its field null, or false for
 * status.
 */
package com.renvodor.mvmaster.network.audio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioModel {

	@SerializedName("audio_category")
	private List<AudioCategoryItem> audioCategory;

	@SerializedName("audios")
	private List<AudiosItem> audios;

	@SerializedName("msg")
	private String msg;

	/**
	 * Both totals are kept as text and are not checked against the list sizes, so callers parse
	 * them themselves.
	 */
	@SerializedName("total_audio")
	private String totalAudio;

	@SerializedName("total_category")
	private String totalCategory;

	@SerializedName("status")
	private boolean status;

	public List<AudioCategoryItem> getAudioCategory() {
		return audioCategory;
	}

	public List<AudiosItem> getAudios() {
		return audios;
	}

	public String getMsg() {
		return msg;
	}

	public String getTotalAudio() {
		return totalAudio;
	}

	public String getTotalCategory() {
		return totalCategory;
	}

	public boolean isStatus() {
		return status;
	}

	public class AudioCategoryItem {

		/**
		 * Gson matches the key exactly as written, catgeory_name, so only that spelling fills this
		 * field.
		 */
		@SerializedName("catgeory_name")
		private String catgeoryName;

		public String getCatgeoryName() {
			return catgeoryName;
		}
	}

	public class AudiosItem {

		@SerializedName("audio_category")
		private String audioCategory;

		@SerializedName("audio_name")
		private String audioName;

		@SerializedName("audio_url")
		private String audioUrl;

		public String getAudioCategory() {
			return audioCategory;
		}

		public String getAudioName() {
			return audioName;
		}

		public String getAudioUrl() {
			return audioUrl;
		}
	}
}
