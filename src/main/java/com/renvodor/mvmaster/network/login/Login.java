/*
 * Gson fills status and token from the JSON keys named in the annotations; with no setters, a
 * field stays null when its key is absent.
 */
package com.renvodor.mvmaster.network.login;

import com.google.gson.annotations.SerializedName;

/**
 * The response of login: "SUCCESS" in status (any case) comes with the token the other calls send.
 */
public class Login {

    @SerializedName("status")
    private String status;

    @SerializedName("token")
    private String token;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
