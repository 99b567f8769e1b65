package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the push-token service's client, which cannot be reached here. It issues one
 * random token per process, as the real client hands out one token per app instance.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
