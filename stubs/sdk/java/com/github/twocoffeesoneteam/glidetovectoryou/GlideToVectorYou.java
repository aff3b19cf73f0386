/*
 * Stand-in for GlideToVectorYou (com.github.twocoffeesoneteam.glidetovectoryou), which no
 * registry serves; the real one downloads an SVG with Glide and draws it into the ImageView.
 * This one loads nothing from the network: the ImageView gets a plain grey placeholder, as the
 * real one shows while (or instead of) loading.
 */
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.ImageView;

public class GlideToVectorYou {

    private GlideToVectorYou() {
    }

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Context context) {
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }
}
