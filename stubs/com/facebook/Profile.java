// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), written from its callers.
// Facebook sign-in is unavailable in this build, so there is never a current profile.
package com.facebook;

public class Profile {
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
