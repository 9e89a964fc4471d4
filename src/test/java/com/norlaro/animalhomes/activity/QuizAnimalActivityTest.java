/*
 * Drives the quiz screen after a real sync. Each question shows an animal picture and two home
 * pictures, one the animal's own and one a decoy, and the user drags the animal onto a home. The
 * tests tell the homes apart by the centre colour of their pictures, because the side that holds
 * the right one may vary, and they feed drags through the view dispatch path. A right drop hides
 * the question layout and plays the answer voice, and the next button appears once AppRun.endClips
 * ends that clip. Next then moves on to the following question.
 */
package com.norlaro.animalhomes.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.animalhomes.R;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuizAnimalActivityTest {

    private static final String BIRD = "Where does the bird live?";
    /**
     * Centre colour of the bird's home picture, which is the right answer to the first question.
     */
    private static final int NEST = 0x558B2F;
    /** The colour of each question's own home in the shipped content. */
    private static final Map<String, Integer> HOMES = Map.of(BIRD, NEST,
            "Where does the dog live?", 0xC62828, "Where does the bee live?", 0xFF6F00);

    private ActivityController<QuizAnimalActivity> screen;
    private QuizAnimalActivity quiz;
    private ImageView animal;
    private ImageView left;
    private ImageView right;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        screen = AppRun.openFromHome(QuizAnimalActivity.class, R.id.id_main_quiz_button);
        quiz = screen.get();
        animal = quiz.findViewById(R.id.id_quiz_main_animal_image);
        left = quiz.findViewById(R.id.id_quiz_main_animal_home_left);
        right = quiz.findViewById(R.id.id_quiz_main_animal_home_right);
    }

    /** The colour at the centre of the picture that a view shows. */
    private static int colour(ImageView view) {
        // Reads the pixel at width / 2, height / 2 and masks off alpha. For example, a 200 × 100
        // picture is sampled at (100, 50) and compared as 0xRRGGBB.
        BitmapDrawable picture = (BitmapDrawable) view.getDrawable();
        return picture.getBitmap().getPixel(picture.getBitmap().getWidth() / 2,
                picture.getBitmap().getHeight() / 2) & 0xFFFFFF;
    }

    private String question() {
        return ((TextView) quiz.findViewById(R.id.id_quiz_main_animal_name)).getText().toString();
    }

    private ImageView ownHome() {
        // Picks the home whose picture colour matches the current question's entry in HOMES. If
        // the left one does not match, the right one is taken as the own home.
        return colour(left) == HOMES.get(question()) ? left : right;
    }

    private void assertPlays(String player, String localName) {
        MediaPlayer voice = ReflectionHelpers.getField(quiz, player);
        assertTrue(voice.isPlaying());
        // The player must be set to the file the sync saved in files/animalhomes under the app's
        // data dir, and localName follows the sync's naming, such as quiz_1_voice_1.mp3 for
        // question 1.
        File file = new File(quiz.getApplicationInfo().dataDir + "/files/animalhomes/" + localName);
        assertEquals(DataSource.toDataSource(quiz, Uri.fromFile(file)), shadowOf(voice).getDataSource());
    }

    /** Delivers a drag as the framework does; a null target is a drop outside both homes. */
    private void drag(ImageView target) {
        // Every home gets DRAG_STARTED first, as the framework sends it to each listening view,
        // and the animal must be hidden from then on.
        for (ImageView home : new ImageView[] {left, right}) {
            home.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        }
        assertEquals(View.INVISIBLE, animal.getVisibility());
        // Only the target gets DROP. With a null target no view receives one, which is the same as
        // a drop outside both homes.
        if (target != null) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        }
        // DRAG_ENDED goes to both homes last, and a drag that did not land on the own home must
        // make the animal visible again here.
        for (ImageView home : new ImageView[] {left, right}) {
            home.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
        }
    }

    private void answerAndGoNext() {
        drag(ownHome());
        AppRun.endClips();
        // Next is pressed only after the answer voice ends, which is when the button becomes
        // visible.
        quiz.findViewById(R.id.id_answer_next_button).performClick();
    }

    @Test
    public void rightHomeRevealsTheAnswer() {
        assertEquals(BIRD, question());
        // The first question is the bird, and its picture is sampled to confirm that the synced
        // quiz image is shown.
        assertEquals(0x1E88E5, colour(animal));
        assertPlays("mp_object", "quiz_1_voice_1.mp3");
        ImageView own = ownHome();
        ImageView decoy = own == left ? right : left;
        assertEquals(NEST, colour(own));
        // The decoy is another question's home, so its colour is in HOMES but is not the nest's.
        assertTrue(HOMES.containsValue(colour(decoy)));
        assertNotEquals(NEST, colour(decoy));

        drag(own);
        assertEquals(View.GONE, quiz.findViewById(R.id.main_layout).getVisibility());
        // A right answer switches to the matching learn row. The bird is learn row 4, so its voice
        // is learn_4_voice_4.mp3 and its last frame, j = 4, is 60 + 40 × 4 = 220 pixels wide.
        assertPlays("mp_learn", "learn_4_voice_4.mp3");
        assertEquals("The bird lives in a nest.",
                ((TextView) quiz.findViewById(R.id.main_text_animal_home)).getText().toString());
        ImageView answer = quiz.findViewById(R.id.id_answer_image);
        assertEquals("last frame", 220, ((BitmapDrawable) answer.getDrawable()).getBitmap().getWidth());
        View next = quiz.findViewById(R.id.id_answer_next_button);
        // The next button stays gone until the answer voice ends.
        assertEquals(View.GONE, next.getVisibility());
        AppRun.endClips();
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void leavingAfterAnAnswerReleasesItsVoice() {
        drag(ownHome());
        MediaPlayer voice = ReflectionHelpers.getField(quiz, "mp_learn");
        // Destroying the screen must release the answer's player, which puts its shadow in the END
        // state.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
    }

    @Test
    public void nextGoesThroughTheQuestionsAndWraps() {
        // Questions follow quiz ids 1, 2 and 3, which are bird, dog and bee, and next after the
        // third wraps back to bird.
        answerAndGoNext();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.id_answer_next_button).getVisibility());
        assertEquals("Where does the dog live?", question());
        assertPlays("mp_object", "quiz_2_voice_2.mp3");
        answerAndGoNext();
        assertEquals("Where does the bee live?", question());
        answerAndGoNext();
        assertEquals(BIRD, question());
    }

    @Test
    public void wrongHomeOrOutsideShowsTheAnimalAgain() {
        ImageView own = ownHome();
        // A drop on the decoy and a drop outside both homes each leave the question unanswered and
        // the animal visible.
        drag(own == left ? right : left);
        assertEquals(View.VISIBLE, animal.getVisibility());
        drag(null);
        assertEquals(View.VISIBLE, animal.getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.main_layout).getVisibility());
        assertEquals(BIRD, question());
    }

    @Test
    public void soundButtonPausesAndResumesTheMusic() {
        // The quiz screen has its own sound button id, and its text carries the state in the same
        // way as on the learn screen.
        TextView sound = quiz.findViewById(R.id.id_main_sound_button);
        MediaPlayer music = ReflectionHelpers.getField(quiz, "mp_background");
        assertTrue(music.isPlaying());
        sound.performClick();
        assertEquals("0", sound.getText().toString());
        assertFalse(music.isPlaying());
        sound.performClick();
        assertEquals("1", sound.getText().toString());
        assertTrue(music.isPlaying());
    }

    @Test
    public void homeAndBackLeave() {
        quiz.findViewById(R.id.id_main_home_button).performClick();
        assertTrue(quiz.isFinishing());
        // Back is checked on a screen built directly, without the sync or the home screen.
        QuizAnimalActivity again = Robolectric.buildActivity(QuizAnimalActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
