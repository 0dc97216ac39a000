package com.renvodor.mvmaster.network.whising;

import app.annotation.b_2;

import java.util.List;

public class WishingModel {

	@b_2("msg")
	private String msg;

	/**
	 * Totals are Strings. Status is false and the lists are null until filled.
	 */
	@b_2("total_wishtext_types")
	private String totalWishtextTypes;

	@b_2("total_wishtexts")
	private String totalWishtexts;

	/**
	 * The list under "wishtext_type" holds type items, while the same key inside WishtextsItem is
	 * a single String.
	 */
	@b_2("wishtext_type")
	private List<WishtextTypeItem> wishtextType;

	@b_2("wishtexts")
	private List<WishtextsItem> wishtexts;

	@b_2("status")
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

	/**
	 * Non-static inner classes, so each item needs an enclosing WishingModel instance.
	 */
	public class WishtextsItem {

		@b_2("wishtext")
		private String wishtext;

		@b_2("wishtext_type")
		private String wishtextType;

		public String getWishtext() {
			return wishtext;
		}

		public String getWishtextType() {
			return wishtextType;
		}
	}

	public class WishtextTypeItem {

		@b_2("wishtext_type")
		private String wishtextType;

		@b_2("wishtext_url")
		private String wishtextUrl;

		public String getWishtextType() {
			return wishtextType;
		}

		public String getWishtextUrl() {
			return wishtextUrl;
		}
	}
}
