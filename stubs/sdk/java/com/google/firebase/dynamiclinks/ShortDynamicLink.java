/*
 * Stand-in for Firebase Dynamic Links (firebase-dynamic-links), see FirebaseDynamicLinks. No
 * shortening service stands behind it: the short link is the long link it was made from, and the
 * preview link is that link with the debug flag `d=1`.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {

    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }

    public Uri getPreviewLink() {
        return shortLink.buildUpon().appendQueryParameter("d", "1").build();
    }
}
