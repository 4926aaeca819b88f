/*
 * Stand-in for Firebase's instance id. The push service can't be had, so the token is a random one,
 * made once.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    /** The instance. */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** The push token. */
    public String d() {
        return token;
    }
}
