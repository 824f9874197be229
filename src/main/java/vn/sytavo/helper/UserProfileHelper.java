/*
 * Keeps one static reference to the current profile: set replaces it, remove clears it and get
 * returns it as stored, so every screen that reads it sees the same object, not a copy.
 */
package vn.sytavo.helper;

import vn.sytavo.network.entities.graph.UserProfileData;

/**
 * The profile of the logged-in user as last saved by the profile screen, kept in memory; null
 * when there is none (after a logout or an account switch).
 */
public class UserProfileHelper {
    private static UserProfileData sCurrentProfile;

    public static UserProfileData getCurrentProfile() {
        return sCurrentProfile;
    }

    public static void setCurrentProfile(UserProfileData profile) {
        sCurrentProfile = profile;
    }

    public static void removeCurrentProfile() {
        sCurrentProfile = null;
    }
}
