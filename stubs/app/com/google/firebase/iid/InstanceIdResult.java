/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): what getInstanceId gives.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
