/*
 * Runs a drag-and-drop quiz in which the player drags an animal picture onto one of two home
 * pictures, only one of which is the animal's real home. onCreate reads quiz rows from DBHelper,
 * and prepairTheQuiz turns each row into a ModelQuiz that pairs the real home with a decoy on a
 * random side. loadQuizImageInLayout then shows the question at globalQuestion, plays its voice
 * file and attaches fresh drag listeners to both homes. A correct drop hides the quiz layout and
 * plays a learning clip, and when the clip ends the next button appears and advances to the
 * following question. Background music, the sound toggle and the ads are tied to the activity
 * lifecycle.
 */
package com.norlaro.animalhomes.activity;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norlaro.animalhomes.R;
import com.norlaro.animalhomes.database.DBHelper;
import com.norlaro.animalhomes.model.ModelAnimalQuiz;
import com.norlaro.animalhomes.model.ModelQuiz;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class QuizAnimalActivity extends Activity implements View.OnClickListener {

    private ImageView animalImage, homeLeftImage, homeRightImage;
    private ImageButton mainHomeButton, answerImage, answerNextButton;
    private TextView mainSoundButton, mainQuizAnimalName, mainAnimalHomeText;
    private RelativeLayout mainLayout;
    /**
     * Index into mainQuizArrayList of the question on screen; the next button advances it and
     * wraps it back to zero after the last question.
     */
    private int globalQuestion = 0;
    /**
     * Raw database rows; localHome holds each row's home file name at the same index, so decoys
     * can be picked by position.
     */
    private ArrayList<ModelAnimalQuiz> mainQuizList;
    private ArrayList<ModelQuiz> mainQuizArrayList;
    private ArrayList<String> localHome;
    /**
     * Players for the question's voice, the learning clip and looping background music; each is
     * released before being replaced so only one of each exists.
     */
    private MediaPlayer mp_object = null;
    private MediaPlayer mp_learn = null;
    /**
     * Set by a drop on the correct home and read at ACTION_DRAG_ENDED, which arrives after the
     * drop; it is reset once that event is handled.
     */
    private Boolean mainDrop = false;
    private MediaPlayer mp_background = null;
    /**
     * Stays null until the load callback supplies an ad, and is cleared again after the ad is
     * dismissed or fails to show, so it is shown at most once.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_animal_activty);

// Load the Ad
        mAdView_bottom = findViewById(R.id.adView_bottom);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView_bottom.loadAd(adRequest);


        // The same request used for the banner also loads a full-screen ad asynchronously; the
        // callbacks below only keep or clear the reference.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });


        mainQuizList = new ArrayList<>();
        localHome = new ArrayList<>();
        mainAnimalHomeText = findViewById(R.id.main_text_animal_home);
        homeLeftImage = findViewById(R.id.id_quiz_main_animal_home_left);
        homeRightImage = findViewById(R.id.id_quiz_main_animal_home_right);
        animalImage = findViewById(R.id.id_quiz_main_animal_image);
        mainHomeButton = findViewById(R.id.id_main_home_button);
        mainSoundButton = findViewById(R.id.id_main_sound_button);
        mainQuizAnimalName = findViewById(R.id.id_quiz_main_animal_name);
        mainLayout = findViewById(R.id.main_layout);
        answerImage = findViewById(R.id.id_answer_image);
        answerNextButton = findViewById(R.id.id_answer_next_button);

        DBHelper mDbHelper = new DBHelper(getApplicationContext());

        // localHome must be filled from these rows before prepairTheQuiz runs, because the decoy
        // choice indexes into it.
        mainQuizList = mDbHelper.getAllQuizData();

        for (int i = 0; i < mainQuizList.size(); i++){
            ModelAnimalQuiz modelAnimalQuiz = mainQuizList.get(i);

            localHome.add(modelAnimalQuiz.getDbQuizLocalHome());

        }

        // Building the quiz also displays the first question, since prepairTheQuiz ends by calling
        // loadQuizImageInLayout.
        prepairTheQuiz(mainQuizList);
        // Music starts as soon as the activity is created; the sound button's text of "1" or "0"
        // then decides whether it is resumed or paused.
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        animalImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the animal starts a system drag with an empty clip, and the picture
                // itself serves as the drag shadow. The homes identify the drop by which view
                // receives it, not by any clip data. Returning false leaves the touch event
                // unconsumed.
                v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(animalImage), null, 0);
                return false;
            }
        });

        mainHomeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);
        answerNextButton.setOnClickListener(this);
    }

    /**
     * Builds one ModelQuiz per row, in the database's order, then renders the question at
     * globalQuestion.
     */
    private void prepairTheQuiz(ArrayList<ModelAnimalQuiz> mQuizList){
        mainQuizArrayList = new ArrayList<>();
        for (int i = 0; i < mQuizList.size(); i++){
            ModelAnimalQuiz modelAnimalQuiz = mQuizList.get(i);
            // Chooses a decoy home by random index. If it lands on the current row's own index, it
            // is moved to a neighbour so the real home is not offered twice. For four rows, a roll
            // of 2 at i=2 becomes 3, and a roll of 3 at i=3 becomes 2 because 3 is the last index.
            int fakeHomeNumber = new Random().nextInt(localHome.size());
            if (fakeHomeNumber == i){
                if (fakeHomeNumber == mQuizList.size()-1){
                    fakeHomeNumber = fakeHomeNumber-1;
                }else {
                    fakeHomeNumber = fakeHomeNumber+1;
                }
            }

            DBHelper mDbHelper = new DBHelper(getApplicationContext());
            // Four learning values are looked up by animal name and passed on in order; the
            // display code later reads the learning text, image, total and voice from the model.
            String[] learnData = mDbHelper.getQuizLearnData(modelAnimalQuiz.getDbQuizName());

            // Randomly places the real home on the left (0) or the right (1). The argument order
            // of the real and decoy homes is swapped to match, and "left" or "right" is recorded
            // as the correct side that the drag listeners compare against.
            int fakeRight = new Random().nextInt(2);
            switch (fakeRight) {
                case 0:
                    mainQuizArrayList.add(new ModelQuiz(modelAnimalQuiz.getDbQuizName(), modelAnimalQuiz.getDbQuizLocalImage(), modelAnimalQuiz.getDbQuizLocalVoice(), modelAnimalQuiz.getDbQuizLocalHome(), localHome.get(fakeHomeNumber), modelAnimalQuiz.getDbQuizContent(), "left", learnData[0], learnData[1], learnData[2], learnData[3]));
                    break;
                case 1:
                    mainQuizArrayList.add(new ModelQuiz(modelAnimalQuiz.getDbQuizName(), modelAnimalQuiz.getDbQuizLocalImage(), modelAnimalQuiz.getDbQuizLocalVoice(), localHome.get(fakeHomeNumber), modelAnimalQuiz.getDbQuizLocalHome(), modelAnimalQuiz.getDbQuizContent(), "right", learnData[0], learnData[1], learnData[2], learnData[3]));
                    break;
            }
        }

        loadQuizImageInLayout();
    }

    private void loadQuizImageInLayout(){

                // Nothing is shown when the list is empty or the index is past its end, so the
                // first question only appears if the database returned rows.
                if (mainQuizArrayList.size() > globalQuestion) {

                    // The picture is hidden while a drag is in progress and after a correct
                    // answer, so it is made visible again for each new question.
                    animalImage.setVisibility(View.VISIBLE);
                    final ModelQuiz modelQuiz = mainQuizArrayList.get(globalQuestion);


                    //local
                    String localLeftHouseDir = getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + modelQuiz.getMainAnimalLeftHouse();
                    homeLeftImage.setImageBitmap(BitmapFactory.decodeFile(localLeftHouseDir));


                    //local
                    String localRightHouseDir = getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + modelQuiz.getMainAnimalRightHouse();
                    homeRightImage.setImageBitmap(BitmapFactory.decodeFile(localRightHouseDir));


                    //local
                    String localAnimalDir = getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + modelQuiz.getMainAnimalImage();
                    animalImage.setImageBitmap(BitmapFactory.decodeFile(localAnimalDir));

                    mainQuizAnimalName.setText(modelQuiz.getMainAnimalContent());


                    mainAnimalHomeText.setText(modelQuiz.getMainAnimalLearnContent());
                    // The answer picture's file name joins the learning image name, the learning
                    // total and ".jpg". For example, "owl" and "3" give "owl3.jpg".
                    String answerImageName = modelQuiz.getMainAnimalLearnImage()+modelQuiz.getMainAnimalLearnTotal()+".jpg";
                    //local
                    String localAnswerDir = getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + answerImageName;
                    answerImage.setImageBitmap(BitmapFactory.decodeFile(localAnswerDir));

                    // Releases the previous question's voice player before creating the new one,
                    // so moving through questions does not pile up players.
                    if (mp_object != null) {
                        mp_object.release();
                        mp_object = null;
                    }
                    mp_object = MediaPlayer.create(this, Uri.fromFile(new File(getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + modelQuiz.getMainAnimalVoice())));
                    mp_object.start();


                    // The listeners are replaced on every question so that they capture the
                    // current modelQuiz, which is declared final for use in these anonymous
                    // classes.
                    homeLeftImage.setOnDragListener(new View.OnDragListener() {
                        @Override
                        public boolean onDrag(View v, DragEvent event) {
                            final int action = event.getAction();
                            switch (action) {
                                // Every home that accepts the drag gets DRAG_STARTED, so the
                                // animal is hidden while its shadow moves.
                                case DragEvent.ACTION_DRAG_STARTED:
                                    animalImage.setVisibility(View.INVISIBLE);
                                    break;
                                case DragEvent.ACTION_DRAG_ENTERED:
                                    //do nothing
                                    break;
                                case DragEvent.ACTION_DRAG_EXITED:
                                    //do nothing
                                    break;
                                // A drop counts only if it lands on this home and this home is the
                                // correct side; a drop on the decoy leaves mainDrop false.
                                case DragEvent.ACTION_DROP:
                                    if (modelQuiz.getMainRightAnswer().equals("left")) {
                                        mainDrop = true;
                                    }
                                    break;
                                // DRAG_ENDED reaches both homes, but only the listener on the
                                // correct side acts. It either plays the learning clip or makes
                                // the animal visible again after a miss or a drop outside both
                                // homes. This case falls through to default, which only breaks.
                                case DragEvent.ACTION_DRAG_ENDED:
                                    if (modelQuiz.getMainRightAnswer().equals("left")) {
                                        if (mainDrop){
                                            runInRightAnswer(modelQuiz.getMainAnimalLearnVoice());
                                        }else {
                                            animalImage.setVisibility(View.VISIBLE);
                                        }
                                        mainDrop = false;
                                    }
                                default:
                                    break;
                            }
                            return true;
                        }
                    });

                    // Mirrors the left listener with the correct side set to "right"; together
                    // they make exactly one home react when the drag ends.
                    homeRightImage.setOnDragListener(new View.OnDragListener() {
                        @Override
                        public boolean onDrag(View v, DragEvent event) {
                            final int action = event.getAction();
                            switch (action) {
                                case DragEvent.ACTION_DRAG_STARTED:
                                    animalImage.setVisibility(View.INVISIBLE);
                                    break;
                                case DragEvent.ACTION_DRAG_ENTERED:
                                    //do nothing
                                    break;
                                case DragEvent.ACTION_DRAG_EXITED:
                                    //do nothing
                                    break;
                                case DragEvent.ACTION_DROP:
                                   if (modelQuiz.getMainRightAnswer().equals("right")) {
                                       mainDrop = true;
                                    }
                                    break;
                                case DragEvent.ACTION_DRAG_ENDED:
                                    if (modelQuiz.getMainRightAnswer().equals("right")) {
                                        if (mainDrop){
                                            runInRightAnswer(modelQuiz.getMainAnimalLearnVoice());
                                        }else {
                                            animalImage.setVisibility(View.VISIBLE);
                                        }
                                        mainDrop = false;
                                    }
                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_main_home_button:
                // The ad is shown only if it has loaded, and finish() runs right after, so the
                // screen closes whether or not an ad appeared.
                if(mInterstitialAd != null) {
                    mInterstitialAd.show(QuizAnimalActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                finish();
                break;
            case R.id.id_main_sound_button:
                // The button's own text stores the sound state, "1" for on and "0" for off, and
                // onStart reads the same text to restore the music.
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_on_effect);
                    if (mp_background != null) {
                        mp_background.start();
                    }
                } else {
                    mainSoundButton.setText("0");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_off_effect);
                    if (mp_background != null) {
                        mp_background.pause();
                    }
                }
                break;
            // Restores the quiz layout that runInRightAnswer hid and hides this button until the
            // next correct answer.
            case R.id.id_answer_next_button:
                mainLayout.setVisibility(View.VISIBLE);
                answerNextButton.setVisibility(View.GONE);
                // Wraps around: with five questions, index 4 returns to 0, and the quiz starts
                // again without being rebuilt.
                if (globalQuestion == (mainQuizArrayList.size() - 1)) {
                    globalQuestion = 0;
                } else {
                    globalQuestion = (globalQuestion + 1);
                }
                loadQuizImageInLayout();
                break;
        }
    }

    /**
     * Shows the answer stage: it hides the quiz layout, stops the question voice and plays the
     * learning clip whose file name is passed in.
     */
    private void runInRightAnswer(String answer_voice) {
        mainLayout.setVisibility(View.GONE);
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }
        if (mp_learn != null) {
            mp_learn.release();
            mp_learn = null;
        }
        mp_learn = MediaPlayer.create(this, Uri.fromFile(new File(getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + answer_voice)));
        // The next button appears only when the learning clip finishes, so the player cannot skip
        // ahead while it is playing.
        mp_learn.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                answerNextButton.setVisibility(View.VISIBLE);
            }
        });
        mp_learn.start();

    }

    /**
     * On every return to the foreground, the music follows the sound button's stored state; any
     * exception is caught and printed instead of stopping the activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null) {
                    mp_background.start();
                }
            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null) {
                    mp_background.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike onStop, this pauses the background player without a null check, and it leaves the
     * learning clip playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mp_background.pause();
        if (mp_object != null) {
            mp_object.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mp_background != null) {
            mp_background.pause();
        }
    }

    /**
     * Stops and releases every player that still exists when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_learn != null) {
            mp_learn.stop();
            mp_learn.release();
        }
        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }
    }

    /**
     * Back behaves like the home button: it shows the ad if one is ready and then finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(mInterstitialAd != null) {
            mInterstitialAd.show(QuizAnimalActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        finish();
    }
}
