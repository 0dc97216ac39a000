package com.renvodor.mvmaster.network.card;

import app.annotation.b_2;

import java.util.List;

public class WhisingCardModel {

	@b_2("msg")
	private String msg;

	/**
	 * Both totals are Strings and must be parsed before being compared with list sizes. Status
	 * defaults to false.
	 */
	@b_2("total_wishcard_types")
	private String totalWishcardTypes;

	@b_2("total_wishcards")
	private String totalWishcards;

	/**
	 * The outer "wishcard_type" key holds a list of type items, while the same key inside each
	 * item holds a single String.
	 */
	@b_2("wishcard_type")
	private List<WishcardTypeItem> wishcardType;

	@b_2("wishcards")
	private List<WishcardsItem> wishcards;

	@b_2("status")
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

	/**
	 * Non-static inner class, so instances need an enclosing WhisingCardModel and keep a reference
	 * to it.
	 */
	public class WishcardsItem {

		@b_2("wishcard_name")
		private String wishcardName;

		@b_2("wishcard_type")
		private String wishcardType;

		@b_2("wishcard_url")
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

		@b_2("wishcard_type")
		private String wishcardType;

		@b_2("wishcard_type_url")
		private String wishcardTypeUrl;

		public String getWishcardType() {
			return wishcardType;
		}

		public String getWishcardTypeUrl() {
			return wishcardTypeUrl;
		}
	}
}
