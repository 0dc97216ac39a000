/*
 * Gson-mapped holder for the flag_icon, maker_name, msg and status keys; a missing key leaves its
 * field null or false. AdModel resolves CountryMarket to the class in its own ad package, not this
 * one.
 */
package com.renvodor.mvmaster.network;

import com.google.gson.annotations.SerializedName;

public class CountryMarket{

	@SerializedName("flag_icon")
	private String flagIcon;

	@SerializedName("maker_name")
	private String makerName;

	@SerializedName("msg")
	private String msg;

	@SerializedName("status")
	private boolean status;

	public String getFlagIcon(){
		return flagIcon;
	}

	public String getMakerName(){
		return makerName;
	}

	public String getMsg(){
		return msg;
	}

	public boolean isStatus(){
		return status;
	}
}
