/*
 * A Parcelable holding one photo URI, so an avatar can travel in an Intent or Bundle; the URI is
 * the only value written to the parcel, and it is read back with Uri's class loader.
 */
package com.dallenia.safepath.family.core.data.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A profile picture the user chose: a bundled avatar or a photo, by its URI. */
public class Avatar implements Parcelable {
    private final Uri photoUri;

    public Avatar(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photoUri, flags);
    }

    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            // Must read the same values in the same order that writeToParcel writes them.
            return new Avatar(in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
