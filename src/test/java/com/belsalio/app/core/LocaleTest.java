/*
 * Checks the language choice held by LocaleHelper and AppConfigManager's dictionary store, which
 * keeps separate values for each language. Each test prepares the device first, and the @After
 * hook sets both the app language and the JVM default locale back to English. The Arabic test goes
 * through the splash so the Arabic store is filled, then shows that the English store stays empty.
 * The qualifier tests set the device language to see what a first start picks, and the store test
 * covers value conversion, defaults and the per-language split.
 */
package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.belsalio.app.corePlatform.configurations.AppConfigManager;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.belsalio.app.resources.localization.LocaleHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** LocaleHelper (the chosen language, RTL) and AppConfigManager (one dictionary store per language). */
@RunWith(RobolectricTestRunner.class)
public class LocaleTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The manager is a singleton; which store a call reads depends on the language LocaleHelper
     * holds at the time of that call.
     */
    private final AppConfigManager config = AppConfigManager.Companion.getInstance();

    @Before
    public void setUp() {
        Start.device();
    }

    @After
    public void restoreLocale() {
        // LocaleHelper's language and Locale.getDefault are static state, so without this reset a
        // later test in the same JVM would start in another language.
        LocaleHelper.INSTANCE.setLocale(app, "en");
        Locale.setDefault(Locale.US);
    }

    @Test
    public void arabicChosenRestartsRightToLeftWithTheArabicDictionary() {
        LocaleHelper.INSTANCE.setLocale(app, "ar"); // as the language dialog does before relaunching the splash
        SplashActivity splash = Start.splashPastClip();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Choosing Arabic is expected to switch the splash window to right-to-left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getWindow().getDecorView().getLayoutDirection());
        assertEquals("ar", LocaleHelper.INSTANCE.getLanguage());
        // This value comes from the dictionary the splash loaded while Arabic was chosen, so it
        // sits in the Arabic store.
        assertEquals("يتوفر تحديث", config.getConfigValue(app, "localizedAppRecommendedUpgradeTitle"));

        LocaleHelper.INSTANCE.initAppLang(app); // a later start keeps the stored choice
        assertEquals("ar", LocaleHelper.INSTANCE.getLanguage());
        LocaleHelper.INSTANCE.setLocale(app, "en");
        // English reads another store, which the splash never filled, so the key comes back as the
        // empty default.
        assertEquals("the English store was never filled", "", config.getConfigValue(app, "localizedAppRecommendedUpgradeTitle"));
    }

    /**
     * The qualifier makes the device language French; with no stored choice, initAppLang is
     * expected to adopt it.
     */
    @Test
    @Config(qualifiers = "fr")
    public void firstStartTakesASupportedDeviceLanguage() {
        LocaleHelper.INSTANCE.initAppLang(app); // what the first start runs
        assertEquals("fr", LocaleHelper.INSTANCE.getLanguage());
    }

    /**
     * Spanish is treated as unsupported here, so the language must fall back to English.
     */
    @Test
    @Config(qualifiers = "es")
    public void firstStartFallsBackToEnglish() {
        LocaleHelper.INSTANCE.initAppLang(app);
        assertEquals("en", LocaleHelper.INSTANCE.getLanguage());
    }

    @Test
    public void dictionaryStoreRules() {
        JsonObject phrases = new JsonObject();
        phrases.addProperty("title", "Hello");
        phrases.addProperty("limit", 50);
        phrases.addProperty("empty", "");
        // Quotes and a newline must survive the round trip unchanged.
        phrases.addProperty("note", "Say \"hi\"\nnow");
        config.setAllConfigValue(app, phrases);
        assertEquals("Say \"hi\"\nnow", config.getConfigValue(app, "note"));
        assertEquals("Hello", config.getConfigValue(app, "title"));
        // Non-string JSON values read back as text: the number 50 comes back as "50".
        assertEquals("50", config.getConfigValue(app, "limit"));
        // A missing key with no default reads as the empty string.
        assertEquals("", config.getConfigValue(app, "missing"));
        assertEquals("fallback", config.getConfigValue(app, "missing", "fallback"));
        // The default also replaces a stored empty string, so an empty value and a missing key are
        // treated alike when a default is given.
        assertEquals("fallback", config.getConfigValue(app, "empty", "fallback"));
        // setConfigValue reports success and changes just the one key.
        assertTrue(config.setConfigValue(app, "limit", "60"));
        assertEquals("one value set keeps the rest", "Hello", config.getConfigValue(app, "title"));
        assertEquals("60", config.getConfigValue(app, "limit"));
        // Nothing has filled a German store, so once German is chosen every key falls back to its
        // default.
        LocaleHelper.INSTANCE.setLocale(app, "de");
        assertEquals("no German store yet", "fallback", config.getConfigValue(app, "title", "fallback"));
    }
}
