// Stand-in for the Facebook SDK's ProfileManager (sign-in, not rebuilt): holds the current profile locally.
package com.facebook;

public final class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();
    private Profile currentProfile;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public Profile getCurrentProfile() {
        return currentProfile;
    }

    public void setCurrentProfile(Profile profile, boolean writeToCache) {
        currentProfile = profile;
    }
}
