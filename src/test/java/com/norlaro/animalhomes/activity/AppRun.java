package com.norlaro.animalhomes.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import contentserver.ContentServer;

/** Runs the app as Android does: from its launcher activity, against the content-server replacement. */
final class AppRun {

    static final Path CONTENT = Paths.get("stubs/content");

    private AppRun() {
    }

    /** Idles the main looper, giving the app's background threads time, until done holds. */
    static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Plays the running clips to their end: the host gives every clip 1000 ms. */
    static void endClips() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Starts the activity that the manifest's MAIN/LAUNCHER filter names. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Launches the app and lets its sync from the data folder run until it leaves the splash screen. */
    static Activity syncFrom(Path content) throws IOException, ClassNotFoundException {
        ContentServer server = new ContentServer(content, 80);
        try {
            Activity splash = launch();
            idleUntil(splash::isFinishing);
            return splash;
        } finally {
            server.stop();
        }
    }

    /** Syncs the shipped content, then opens a screen with its home screen button. */
    static <T extends Activity> ActivityController<T> openFromHome(Class<T> screen, int buttonId) throws Exception {
        Intent home = shadowOf(syncFrom(CONTENT)).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(buttonId).performClick();
        endClips();
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
    }
}
