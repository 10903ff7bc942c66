package com.dallenia.safepath.family.core.helpers;

import android.content.Context;
import android.net.Uri;

import com.dallenia.safepath.family.core.data.model.Avatar;

/** Profile pictures. */
public final class AvatarHelper {
    private AvatarHelper() {
    }

    /** The picture at a profile's image URL. */
    public static Avatar fromUrl(Context context, String url) {
        return new Avatar(Uri.parse(url));
    }
}
