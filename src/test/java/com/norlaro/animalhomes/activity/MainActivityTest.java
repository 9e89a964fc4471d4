/*
 * Tests the home screen on its own, built directly with no sync. It covers the start-up animations
 * and looping music, the buttons that play a clip before opening the learn screen, the quiz screen
 * or a store page, and the settings dialog's close, rate and share actions. A button press starts
 * its target only once AppRun.endClips lets the clip run out. Leaving the screen mid-clip puts off
 * that start until the screen resumes.
 */
package com.norlaro.animalhomes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.norlaro.animalhomes.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page that rate opens and that share puts into its text.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.norlaro.animalhomes";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Lets shadow media players take any data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void fanSpinsHenMovesAndMusicLoops() {
        // The fan carries a view animation and the hen a running frame animation, which shows that
        // both start as soon as the screen is set up.
        assertNotNull(activity.findViewById(R.id.id_main_image_fan_flap).getAnimation());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.id_main_hen_image).getBackground()).isRunning());
        MediaPlayer music = ReflectionHelpers.getField(activity, "mp_background");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
    }

    /**
     * Presses a button and checks that it stays unclickable and opens nothing while its clip
     * plays. It then ends the clip and returns the intent that was started, or null if none was.
     */
    private Intent clickAndWaitForClip(int buttonId) {
        View button = activity.findViewById(buttonId);
        button.performClick();
        assertFalse(button.isClickable());
        assertNull("nothing opens while the clip plays", shadowOf(activity).getNextStartedActivity());
        AppRun.endClips();
        assertTrue(button.isClickable());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonPlaysItsClipThenOpensItsTarget() {
        assertEquals(LearnAnimalActivity.class.getName(),
                clickAndWaitForClip(R.id.id_main_learn_button).getComponent().getClassName());
        assertEquals(QuizAnimalActivity.class.getName(),
                clickAndWaitForClip(R.id.id_main_quiz_button).getComponent().getClassName());
        Intent store = clickAndWaitForClip(R.id.id_main_more_apps_button);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // More apps opens the developer's store listing through a VIEW intent rather than through
        // one of the app's own screens.
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void clipCutShortByLeavingOpensItsTargetOnReturn() {
        View learn = activity.findViewById(R.id.id_main_learn_button);
        learn.performClick();
        // Stopping the screen while the clip plays must keep the target from opening, even after
        // the clip's time has passed.
        controller.pause().stop();
        AppRun.endClips();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After restart and resume, a second full clip period is idled before the button is
        // clickable again and the learn screen is started.
        controller.restart().resume();
        AppRun.endClips();
        assertTrue(learn.isClickable());
        assertEquals(LearnAnimalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog openSettings() {
        activity.findViewById(R.id.id_main_button_setting).performClick();
        // ShadowDialog records the last dialog shown, so the settings dialog is found without
        // needing a reference from the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void settingsDialogClosesRatesAndShares() {
        Dialog dialog = openSettings();
        dialog.findViewById(R.id.id_dialog_button_close).performClick();
        assertFalse(dialog.isShowing());

        dialog = openSettings();
        // Share is pressed on the same dialog after rate, and only share is checked to dismiss it.
        dialog.findViewById(R.id.id_dialog_button_rate_us).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getData().toString());

        dialog.findViewById(R.id.id_dialog_button_share).performClick();
        // Share goes through a chooser. The chooser's EXTRA_INTENT holds the SEND intent, which
        // carries the store page in its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
        assertFalse(dialog.isShowing());
    }
}
