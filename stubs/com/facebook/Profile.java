// Stand-in for the Facebook SDK's Profile: only the current profile is kept.
package com.facebook;

public class Profile {
    private static Profile current;

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
