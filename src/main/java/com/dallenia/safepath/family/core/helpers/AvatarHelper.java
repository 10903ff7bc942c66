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

    // family hub: the cells' avatars
    public static final java.util.Date defaultDate = new java.util.Date(0);

    /** How a member's avatar shows: greyed while the home base is offline or the internet is paused. */
    public enum AvatarStatus { DEFAULT, PAUSED, OFFLINE }

    public static AvatarStatus getAvatarStatus(com.dallenia.safepath.family.core.data.model.ProfileType type,
            com.dallenia.safepath.family.core.data.model.InternetMode mode, boolean online) {
        if (type != null && type.isHome() && !online) {
            return AvatarStatus.OFFLINE;
        }
        return mode == com.dallenia.safepath.family.core.data.model.InternetMode.None ? AvatarStatus.PAUSED : AvatarStatus.DEFAULT;
    }

    /**
     * The picture at imageUrl (Glide), or else the name's first letter in the primary colour on the
     * secondary one; the colours are resource ids.
     */
    public static void loadAvatar(Context context, com.bumptech.glide.RequestManager requestManager, Object placeholder,
            android.widget.ImageView imageView, String name, String imageUrl, int primaryColor, int secondaryColor,
            float letterImageSize, float letterTextSize, AvatarStatus status) {
        imageView.setAlpha(status == AvatarStatus.DEFAULT ? 1f : 0.5f);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            requestManager.load(imageUrl).into(imageView);
            return;
        }
        requestManager.clear(imageView);
        int size = Math.max(1, (int) letterImageSize);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(androidx.core.content.ContextCompat.getColor(context, secondaryColor));
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, primaryColor));
        paint.setTextSize(letterTextSize);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        String letter = name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase(java.util.Locale.getDefault());
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        imageView.setImageBitmap(bitmap);
    }
}
