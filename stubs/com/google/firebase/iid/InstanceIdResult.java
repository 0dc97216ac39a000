package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance-id result (firebase-iid cannot work without Google's servers).
 */
public interface InstanceIdResult {

    String getToken();
}
