/*
 * Holds one JSON wish card reply as read by Gson, which fills each field from the key in its
 * @SerializedName. Types and cards come as two separate lists. Each card names its type by string,
 * and each type entry carries that same kind of string with its own URL, but nothing in these
 * classes joins the two. Absent keys leave lists and strings null and status false.
 */
package com.renvodor.mvmaster.network.card;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WhisingCardModel {

	@SerializedName("msg")
	private String msg;

	/**
	 * Both totals are kept as text and are not checked against the list sizes.
	 */
	@SerializedName("total_wishcard_types")
	private String totalWishcardTypes;

	@SerializedName("total_wishcards")
	private String totalWishcards;

	@SerializedName("wishcard_type")
	private List<WishcardTypeItem> wishcardType;

	@SerializedName("wishcards")
	private List<WishcardsItem> wishcards;

	@SerializedName("status")
	private boolean status;

	public String getMsg() {
		return msg;
	}

	public String getTotalWishcardTypes() {
		return totalWishcardTypes;
	}

	public String getTotalWishcards() {
		return totalWishcards;
	}

	public List<WishcardTypeItem> getWishcardType() {
		return wishcardType;
	}

	public List<WishcardsItem> getWishcards() {
		return wishcards;
	}

	public boolean isStatus() {
		return status;
	}

	public class WishcardsItem {

		@SerializedName("wishcard_name")
		private String wishcardName;

		@SerializedName("wishcard_type")
		private String wishcardType;

		@SerializedName("wishcard_url")
		private String wishcardUrl;

		public String getWishcardName() {
			return wishcardName;
		}

		public String getWishcardType() {
			return wishcardType;
		}

		public String getWishcardUrl() {
			return wishcardUrl;
		}
	}

	public class WishcardTypeItem {

		@SerializedName("wishcard_type")
		private String wishcardType;

		@SerializedName("wishcard_type_url")
		private String wishcardTypeUrl;

		public String getWishcardType() {
			return wishcardType;
		}

		public String getWishcardTypeUrl() {
			return wishcardTypeUrl;
		}
	}
}
