/*
 * Stand-in for Firebase Dynamic Links (firebase-dynamic-links): the served library hands every
 * request to Google Play services, which Robolectric lacks (and whose Dynamic Links service is shut
 * down). This one builds links itself and reads a link back from its `link` query parameter.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The deep link of the dynamic link that started the activity; no data for any other start. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = data != null ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(Uri.parse(link)) : null);
    }

    /** The deep link of a dynamic link; fails for a link that carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = dynamicLink.getQueryParameter("link");
        if (link == null) {
            return Tasks.forException(new IllegalArgumentException("Not a dynamic link: " + dynamicLink));
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
