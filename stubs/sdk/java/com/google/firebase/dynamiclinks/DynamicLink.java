/*
 * Stand-in for Firebase Dynamic Links (firebase-dynamic-links), see FirebaseDynamicLinks. A long
 * link is the domain prefix with the deep link as its `link` parameter, followed by the app's
 * package (apn), the iOS bundle id (ibi) and App Store id (isi) and the social title (st),
 * description (sd) and image (si).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class DynamicLink {

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    private static void put(Uri.Builder builder, String name, Object value) {
        if (value != null) {
            builder.appendQueryParameter(name, value.toString());
        }
    }

    public static class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters android;
        private IosParameters ios;
        private SocialMetaTagParameters social;
        private Uri longLink;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters android) {
            this.android = android;
            return this;
        }

        public Builder setIosParameters(IosParameters ios) {
            this.ios = ios;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters social) {
            this.social = social;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon();
            put(builder, "link", link);
            if (android != null) {
                put(builder, "apn", android.packageName);
            }
            if (ios != null) {
                put(builder, "ibi", ios.bundleId);
                put(builder, "isi", ios.appStoreId);
            }
            if (social != null) {
                put(builder, "st", social.title);
                put(builder, "sd", social.description);
                put(builder, "si", social.imageUrl);
            }
            return new DynamicLink(builder.build());
        }

        /**
         * The real library sends this request to the Dynamic Links service and completes the task
         * later with a shortened link; this stub completes it at once, and its short link is the
         * setLongLink value or else the buildDynamicLink long link, unshortened.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri from = longLink != null ? longLink : buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink(from));
        }
    }

    public static class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters(FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }
        }
    }

    public static class IosParameters {
        final String bundleId;
        final String appStoreId;

        IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }

    public static class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
