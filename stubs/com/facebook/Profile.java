// Stand-in for the Facebook SDK's Profile (sign-in, not rebuilt): the signed-in person's public profile.
package com.facebook;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Profile implements Parcelable {
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    private final String id;
    /**
     * No getters for these three names here, unlike the Facebook SDK's Profile, which has
     * getFirstName, getMiddleName and getLastName.
     */
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(name);
        dest.writeParcelable(linkUri, flags);
    }
}
