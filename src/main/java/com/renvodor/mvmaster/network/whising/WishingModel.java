/*
 * Holds one JSON wish text reply as read by Gson, filling each field from the key in its
 * @SerializedName. Wish text types, each with a URL, and wish texts, each naming its type by
 * string, come as two separate lists. These classes never join the two lists. Missing keys leave
 * fields null and status false.
 */
package com.renvodor.mvmaster.network.whising;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishingModel {

	@SerializedName("msg")
	private String msg;

	/**
	 * Counts are text and may not match the list sizes, so callers parse them.
	 */
	@SerializedName("total_wishtext_types")
	private String totalWishtextTypes;

	@SerializedName("total_wishtexts")
	private String totalWishtexts;

	@SerializedName("wishtext_type")
	private List<WishtextTypeItem> wishtextType;

	@SerializedName("wishtexts")
	private List<WishtextsItem> wishtexts;

	@SerializedName("status")
	private boolean status;

	public String getMsg() {
		return msg;
	}

	public String getTotalWishtextTypes() {
		return totalWishtextTypes;
	}

	public String getTotalWishtexts() {
		return totalWishtexts;
	}

	public List<WishtextTypeItem> getWishtextType() {
		return wishtextType;
	}

	public List<WishtextsItem> getWishtexts() {
		return wishtexts;
	}

	public boolean isStatus() {
		return status;
	}

	public class WishtextsItem {

		@SerializedName("wishtext")
		private String wishtext;

		@SerializedName("wishtext_type")
		private String wishtextType;

		public String getWishtext() {
			return wishtext;
		}

		public String getWishtextType() {
			return wishtextType;
		}
	}

	public class WishtextTypeItem {

		@SerializedName("wishtext_type")
		private String wishtextType;

		@SerializedName("wishtext_url")
		private String wishtextUrl;

		public String getWishtextType() {
			return wishtextType;
		}

		public String getWishtextUrl() {
			return wishtextUrl;
		}
	}
}
