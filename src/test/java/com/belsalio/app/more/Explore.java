package com.belsalio.app.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.belsalio.app.AppDriver;
import com.norrito.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Explore {
    static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i)); if (w != null) return w; }
        return null;
    }
    @Test
    public void culture() throws Exception {
        Activity home = MoreApp.more();
        RecyclerView g = home.findViewById(R.id.rv_editorial_grid);
        MoreApp.tapRow(g, "Culture");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity a = AppDriver.launch(MoreApp.started(home));
        AppDriver.waitFor(() -> false, 3000);
        AppDriver.show(a, "more2-culture");
        ViewPager tabs = a.findViewById(R.id.view_pager);
        View page = tabs.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) System.out.println("child " + i + " " + AppDriver.texts(tabs.getChildAt(i)));
        ViewPager gal = page.findViewById(R.id.pager_Gallery);
        System.out.println("gallery " + gal.getVisibility() + " count " + gal.getAdapter().getCount());
        gal.setCurrentItem(1);
        AppDriver.waitFor(() -> false, 500);
        for (int i = 0; i < gal.getChildCount(); i++) { View v = gal.getChildAt(i).findViewById(R.id.img_Video); System.out.println("video " + i + " " + (v == null ? null : v.getVisibility())); if (v != null && v.getVisibility() == View.VISIBLE) v.performClick(); }
        Intent yt = MoreApp.started(a);
        System.out.println(yt + " " + (yt == null ? "" : yt.getExtras()));
        TextView des = page.findViewById(R.id.tv_article_des);
        Spanned sp = (Spanned) des.getText();
        ClickableSpan[] cs = sp.getSpans(0, sp.length(), ClickableSpan.class);
        System.out.println("spans " + cs.length + " text=" + des.getText());
        if (cs.length > 0) cs[0].onClick(des);
        Intent w = MoreApp.started(a);
        System.out.println(w + " " + (w == null ? "" : w.getExtras()));
        if (yt != null) { Activity y = AppDriver.launch(yt); AppDriver.waitFor(() -> false, 1000); AppDriver.show(y, "more2-yt");
           y.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
           AppDriver.waitFor(() -> false, 500);
           android.webkit.WebView wv = findWeb(y.getWindow().getDecorView());
           System.out.println("wv " + wv + " " + shadowOf(wv).getLastLoadDataWithBaseURL());
           Object bridge = shadowOf(wv).getJavascriptInterface("YouTubePlayerBridge");
           System.out.println("bridge " + bridge);
           ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge) bridge).sendYouTubeIFrameAPIReady();
           ((com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge) bridge).sendReady();
           AppDriver.waitFor(() -> false, 500);
           System.out.println("url " + shadowOf(wv).getLastLoadedUrl()); }
        if (w != null) { Activity wa = AppDriver.launch(w); AppDriver.waitFor(() -> false, 1000); AppDriver.show(wa, "more2-web");
           System.out.println("loaded " + shadowOf((android.webkit.WebView) wa.findViewById(R.id.wv_web)).getLastLoadedUrl()); }
    }
}
