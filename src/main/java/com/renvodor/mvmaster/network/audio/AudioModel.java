package com.renvodor.mvmaster.network.audio;

import app.annotation.b_2;

import java.util.List;

/**
 * Counts arrive as Strings and need parsing before any arithmetic; status reads false unless set.
 */
public class AudioModel {

	@b_2("audio_category")
	private List<AudioCategoryItem> audioCategory;

	@b_2("audios")
	private List<AudiosItem> audios;

	@b_2("msg")
	private String msg;

	@b_2("total_audio")
	private String totalAudio;

	@b_2("total_category")
	private String totalCategory;

	@b_2("status")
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

	/**
	 * Non-static inner class, so each instance needs an enclosing AudioModel. The key and the
	 * getter both keep the spelling "catgeory".
	 */
	public class AudioCategoryItem {

		@b_2("catgeory_name")
		private String catgeoryName;

		public String getCatgeoryName() {
			return catgeoryName;
		}
	}

	public class AudiosItem {

		@b_2("audio_category")
		private String audioCategory;

		@b_2("audio_name")
		private String audioName;

		@b_2("audio_url")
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
