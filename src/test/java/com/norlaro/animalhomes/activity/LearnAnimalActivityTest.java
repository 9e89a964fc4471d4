/*
 * Drives the learn screen the way a user reaches it. AppRun syncs the shipped content, opens the
 * home screen and clicks its learn button, and each test then checks the screen's text, frame
 * animation, navigation buttons, music toggle and exits. The navigation buttons stay hidden while
 * a row's voice clip plays, so the tests end that clip with AppRun.endClips before pressing next
 * or previous.
 */
package com.norlaro.animalhomes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.animalhomes.R;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LearnAnimalActivityTest {

    private LearnAnimalActivity learn;

    @Before
    public void setUp() throws Exception {
        // Every media player gets empty media info, so a shadow MediaPlayer accepts any data
        // source instead of throwing for unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // get() takes the activity out of the controller once it has been created, started and
        // resumed.
        learn = AppRun.openFromHome(LearnAnimalActivity.class, R.id.id_main_learn_button).get();
    }

    /** The shipped frame j of an animal is a picture 60 + 40 j pixels wide; 0 when none is drawn. */
    private int frameWidth() {
        ImageView image = learn.findViewById(R.id.id_main_learn_image);
        BitmapDrawable frame = (BitmapDrawable) image.getDrawable();
        // Returns 0 rather than throwing when nothing is drawn, so an empty image would show up as
        // an extra 0 in the set of seen widths.
        return frame == null || frame.getBitmap() == null ? 0 : frame.getBitmap().getWidth();
    }

    private String text() {
        return ((TextView) learn.findViewById(R.id.id_learn_animal_name_text)).getText().toString();
    }

    private void assertNavigation(int visibility) {
        assertEquals(visibility, learn.findViewById(R.id.quiz_main_next_button).getVisibility());
        assertEquals(visibility, learn.findViewById(R.id.quiz_main_previous_button).getVisibility());
    }

    private void endVoice() {
        // The voice is still playing here, so both navigation buttons must be hidden until the
        // clip ends.
        assertNavigation(View.INVISIBLE);
        AppRun.endClips();
        assertNavigation(View.VISIBLE);
    }

    @Test
    public void showsTheFirstRowWithItsDownloadedFramesInTurn() {
        assertEquals("The dog lives in a kennel.", text());
        ImageView image = learn.findViewById(R.id.id_main_learn_image);
        // The frame may not be drawn yet when the screen opens, so the test waits for one before
        // it starts sampling.
        AppRun.idleUntil(() -> image.getDrawable() != null);
        Set<Integer> seen = new TreeSet<>();
        // Samples the shown width for two seconds of real time while idling. The dog row has three
        // frames, and 60 + 40 j for j = 1, 2 and 3 gives 100, 140 and 180, each of which must
        // appear at least once.
        long twoRounds = System.currentTimeMillis() + 2000;
        AppRun.idleUntil(() -> {
            seen.add(frameWidth());
            return System.currentTimeMillis() > twoRounds;
        });
        assertEquals("frames 1, 2 and 3", Set.of(100, 140, 180), seen);
        endVoice();
    }

    @Test
    public void nextAndPreviousWrapAroundTheActiveRows() {
        // Only three of the four shipped rows take part: dog, then bee, then bird, then dog again.
        // Previous from the first row wraps to the last one.
        endVoice();
        learn.findViewById(R.id.quiz_main_next_button).performClick();
        assertEquals("The bee lives in a hive.", text());
        endVoice();
        learn.findViewById(R.id.quiz_main_next_button).performClick();
        assertEquals("The bird lives in a nest.", text());
        endVoice();
        learn.findViewById(R.id.quiz_main_next_button).performClick();
        assertEquals("The dog lives in a kennel.", text());
        endVoice();
        learn.findViewById(R.id.quiz_main_previous_button).performClick();
        assertEquals("The bird lives in a nest.", text());
    }

    @Test
    public void soundButtonPausesAndResumesTheMusic() {
        TextView sound = learn.findViewById(R.id.quiz_main_sound_button);
        // Reads the private music player by its field name, so renaming that field breaks this
        // test.
        MediaPlayer music = ReflectionHelpers.getField(learn, "mp_background");
        // The button's text doubles as its state: "1" while the music plays and "0" while it is
        // paused, each with a matching background drawable.
        assertEquals("1", sound.getText().toString());
        assertTrue(music.isPlaying());
        sound.performClick();
        assertEquals("0", sound.getText().toString());
        assertFalse(music.isPlaying());
        assertEquals(R.drawable.ic_button_sound_off_effect, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertEquals("1", sound.getText().toString());
        assertTrue(music.isPlaying());
        assertEquals(R.drawable.ic_button_sound_on_effect, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void homeAndBackLeave() {
        // Home finishes the screen. Back is checked on a fresh instance built directly, without
        // going through home.
        learn.findViewById(R.id.quiz_main_home_button).performClick();
        assertTrue(learn.isFinishing());
        LearnAnimalActivity again = Robolectric.buildActivity(LearnAnimalActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
