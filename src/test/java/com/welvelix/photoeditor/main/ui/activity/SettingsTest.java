package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJsPromptResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import app.clicks.ThinkItem;
import com.welvelix.photoeditor.application.MainApplication;
import base.ActivityTracker;
import app.util2.LocaleHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import localserver.material.MaterialServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        LocaleHelper.overrideLocale = null;
        Locale.setDefault(locale);
        System.clearProperty("app.server.tutorial");
    }

    public static ThinkItem item(View root, int id) {
        if (root instanceof ThinkItem && ((ThinkItem) root).itemId == id) {
            return (ThinkItem) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ThinkItem found = item(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> screen) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void languageChosenInSettingsShowsThereAndInThePrivacyPolicy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        assertEquals("UPGRADE", ((TextView) settings.get().findViewById(R.id.tv_update_pro)).getText().toString());

        item(settings.get().getWindow().getDecorView(), 27).performClick();
        ChooseLanguageActivity languages = follow(settings.get(), ChooseLanguageActivity.class);
        // The host leaves earlier tests' activities alive; the change recreates the live ones.
        ActivityTracker.getInstance().activities.removeIf(a -> a != settings.get() && a != languages);
        item(languages.getWindow().getDecorView(), 3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(languages.isFinishing());
        assertEquals("de", languages.getSharedPreferences("main", 0).getString("language", null));

        settings.pause().resume();
        View root = settings.get().getWindow().getDecorView();
        assertEquals("Deutsch", item(root, 27).valueView.getText().toString());

        item(root, 22).performClick();
        WebView web = follow(settings.get(), PrivacyPolicyActivity.class).findViewById(R.id.wv_main);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("?lan=de&"));
    }

    @Test
    public void backOnThePrivacyPolicyPagesConfirmOrPromptCancelsIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        item(settings.getWindow().getDecorView(), 22).performClick();
        WebView web = follow(settings, PrivacyPolicyActivity.class).findViewById(R.id.wv_main);
        JsResult confirm = ShadowJsPromptResult.newInstance();
        Shadows.shadowOf(web).getWebChromeClient().onJsConfirm(web, "https://p/", "Sure?", confirm);
        ShadowDialog.getLatestDialog().onBackPressed();
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        Shadows.shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://p/", "Name?", "", prompt);
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(confirm).wasCancelled());
        assertTrue(Shadows.shadowOf(prompt).wasCancelled());
    }

    @Test
    public void theChosenLanguageHoldsAtTheNextStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        item(settings.getWindow().getDecorView(), 27).performClick();
        ChooseLanguageActivity languages = follow(settings, ChooseLanguageActivity.class);
        ActivityTracker.getInstance().activities.removeIf(a -> a != settings && a != languages);
        item(languages.getWindow().getDecorView(), 5).performClick();
        ShadowLooper.idleMainLooper();

        // the next start: a new process, whose application attaches to the device's context
        LocaleHelper.overrideLocale = null;
        new MainApplication().attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        assertEquals("fr", LocaleHelper.getLocale().getLanguage());
    }

    @Test
    public void tutorialsFromTheServerReplaceTheLocalOnes() throws Exception {
        File root = Files.createTempDirectory("tutorial").toFile();
        File item = new File(root, "tutorial/01");
        item.mkdirs();
        Files.writeString(new File(item, "a.txt").toPath(), "Pick photos, then a layout");
        // An image part: the item shows it as its picture and has no video.
        Files.writeString(new File(item, "b.png").toPath(), "png");
        MaterialServer server = MaterialServer.start(0, root);
        System.setProperty("app.server.tutorial", server.tutorialUrl());
        try {
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            item(settings.getWindow().getDecorView(), 16).performClick();
            TutorialActivity tutorial = follow(settings, TutorialActivity.class);
            RecyclerView list = tutorial.findViewById(R.id.rv_tutorial_content);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Pick photos, then a layout", tutorial.tutorialItems.get(0).title);
            assertEquals(server.tutorialUrl().replace("/tutorial", "/files/tutorial/01/b.png"),
                    tutorial.tutorialItems.get(0).imageUrl);
            assertEquals(null, tutorial.tutorialItems.get(0).videoUrl);
        } finally {
            server.stop();
        }
    }
}
