package com.google.firebase.iid;

/**
 * Stand-in for Firebase's FirebaseInstanceId, whose servers can't be reached here: one instance,
 * holding the last token delivered to FirebaseInstanceIdService (null until then).
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Unlike Firebase's, this never requests a missing token.
        return token;
    }
}
