/*
 * Holds only the success flag of the add_device reply, false when the key is absent.
 */
package com.renvodor.mvmaster.network;

import com.google.gson.annotations.SerializedName;

public class TokenModel {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
