package com.belsalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.belsalio.app.corePlatform.utilities.PreferencesUtil;
import com.belsalio.app.data.persistentStorage.DatabaseManager;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.norrito.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.contentserver.ContentServer;

/** Test helper: the content server, the main looper, and what a screen shows. */
public final class AppDriver {
    private static ContentServer server;

    private AppDriver() {
    }

    /**
     * Does what the device does before the app's screens run: starts Firebase as its init provider
     * would (Robolectric starts no providers), and the content server once per JVM, pointing the
     * app's API base URL at it. PreferencesUtil and DatabaseManager bind the first Application for
     * the life of the JVM; a real start is a new process, so each test binds its own (empty) ones.
     */
    public static synchronized String serve() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        try {
            Field prefs = PreferencesUtil.class.getDeclaredField("sSharedPreferences");
            prefs.setAccessible(true);
            prefs.set(null, null);
            Field database = DatabaseManager.class.getDeclaredField("mDatabaseManager");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PreferencesUtil.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        String url = System.getProperty("api.base.url");
        if (url == null) {
            try {
                server = ContentServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            url = server.url();
            System.setProperty("api.base.url", url);
        }
        return url;
    }

    /** Starts the app from its launcher, location permission granted, ends the splash clip and opens Home as the splash asks. */
    public static HomeScreenActivity home() throws ClassNotFoundException {
        serve();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.video_view);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = next(splash, 20000);
        if (next == null) {
            throw new AssertionError("the splash opens Home");
        }
        HomeScreenActivity home = launch(next);
        waitFor(() -> false, 2000);
        return home;
    }

    /** The first shown text view under root that shows the text, or null. */
    public static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, letting background threads deliver. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The intent of the next activity that `from` starts, waited for up to millis; null if none. */
    public static Intent next(Activity from, long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * Ends the shared-element enter transition of a screen opened from a card, as the platform does
     * once the card's image has flown in (Robolectric plays no activity transitions).
     */
    @SuppressWarnings("unchecked")
    public static void enterTransitionEnds(Activity activity) throws Exception {
        Transition transition = activity.getWindow().getSharedElementEnterTransition();
        Field field = Transition.class.getDeclaredField("mListeners");
        field.setAccessible(true);
        List<Transition.TransitionListener> listeners = (List<Transition.TransitionListener>) field.get(transition);
        for (Transition.TransitionListener listener : new ArrayList<>(listeners == null ? List.of() : listeners)) {
            listener.onTransitionEnd(transition);
        }
        waitFor(() -> false, 3000);
    }

    /** Starts the activity that an intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The texts of the visible text views under a view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of the activity's window under target/screens and prints what it shows. */
    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screens");
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") ==");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
    }
}
