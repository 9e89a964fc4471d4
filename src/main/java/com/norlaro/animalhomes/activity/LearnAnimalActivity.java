/*
 * Shows the learning entries loaded from the database one at a time. Each entry's name is set as
 * text, its numbered image frames are drawn in a loop every 300 ms by a Timer, and its voice clip
 * plays from the same app folder. mainGlobalCounter is the shared index that the timer task, the
 * next and previous buttons and createMainLearnCourse all read, and every move cancels frameTimer
 * before a new one is built. The arrows appear only once the voice clip ends. Looping music
 * follows the sound toggle, and a loaded interstitial ad is shown when leaving by home or back.
 */
package com.norlaro.animalhomes.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norlaro.animalhomes.R;
import com.norlaro.animalhomes.database.DBHelper;
import com.norlaro.animalhomes.model.ModelAnimalLearn;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LearnAnimalActivity extends Activity implements View.OnClickListener {
    private ImageButton mainHomeButton, mainNextButton, mainPreviousButton;
    private TextView mainSoundButton;
    private TextView mainAnimalName;
    /**
     * Index into mainLearnArray of the entry on screen; it survives onStop and onStart, so coming
     * back shows the same entry again from its first frame.
     */
    private int mainGlobalCounter = 0;

    /**
     * Voice clip of the current entry; it is released and replaced on each entry change.
     */
    private MediaPlayer mp_object = null;
    private MediaPlayer mp_background = null;
    private ArrayList<ModelAnimalLearn> mainLearnArray;

    //AD MOBS
    private InterstitialAd mInterstitialAd;

    //animation image
    ImageView mainImageView;
    private ArrayList<Bitmap> bitmapArray;
    Timer frameTimer;
    /**
     * Frame number appended to the image file name, advanced by the timer task and set back to 1
     * for each entry shown.
     */
    int frameNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learn_animal_activity);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously; until onAdLoaded fires, or after a failure, mInterstitialAd
        // stays null and leaving only logs and finishes.
        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest,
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
                        // Code to be executed when the interstitial ad fails to load.
                        mInterstitialAd = null;
                    }
                });

        mainHomeButton = findViewById(R.id.quiz_main_home_button);
        mainNextButton = findViewById(R.id.quiz_main_next_button);
        mainPreviousButton = findViewById(R.id.quiz_main_previous_button);
        mainSoundButton = findViewById(R.id.quiz_main_sound_button);
        mainImageView = findViewById(R.id.id_main_learn_image);
        mainAnimalName = findViewById(R.id.id_learn_animal_name_text);

        mainLearnArray = new ArrayList<>();

        bitmapArray = new ArrayList<>();
        // Replaces the empty list made above; the course follows the order this list is returned
        // in.
        mainLearnArray = new DBHelper(getApplicationContext()).getAllLearnData();

        // Both arrows stay hidden until the first voice clip finishes in createMainLearnCourse,
        // which onStart calls.
        mainNextButton.setVisibility(View.INVISIBLE);
        mainPreviousButton.setVisibility(View.INVISIBLE);


        mainNextButton.setOnClickListener(this);
        mainHomeButton.setOnClickListener(this);
        mainSoundButton.setOnClickListener(this);
        mainPreviousButton.setOnClickListener(this);

        // The music starts here whatever the toggle says; onStart then pauses it when the sound
        // button's text is "0".
        mp_background = MediaPlayer.create(this, R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

    }


    /**
     * Shows the entry at mainGlobalCounter. Callers must cancel the previous Timer first, because
     * frameTimer is overwritten here and an old timer would keep drawing. Does nothing past the
     * list end, including on an empty list.
     */
    private void createMainLearnCourse() {
        // Hidden again for each entry, so the user cannot move on before the completion listener
        // below shows them.
        mainNextButton.setVisibility(View.INVISIBLE);
        mainPreviousButton.setVisibility(View.INVISIBLE);

        // Release the previous entry's clip before a new player is created, so only one voice
        // plays.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        // With an empty list or an index past the end, nothing is drawn, no timer starts and no
        // clip plays.
        if (mainGlobalCounter < mainLearnArray.size()) {

            final ModelAnimalLearn modelAnimalLearn = mainLearnArray.get(mainGlobalCounter);
            mainAnimalName.setText(modelAnimalLearn.getDbLearnContent());

            // Restarting at 1 makes each entry begin with its first frame, whatever frame the last
            // entry reached.
            frameNumber = 1;
            frameTimer = new Timer();
            // The first tick comes after 300 ms and then one every 300 ms; the task runs on the
            // Timer's thread, so drawing is posted to the UI thread, and each tick looks up the
            // entry by the current mainGlobalCounter rather than the captured modelAnimalLearn.
            frameTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Path example: with local image "x" and frameNumber = 2 this reads
                            // dataDir/files/animalhomes/x2.jpg. A missing file decodes to null and
                            // clears the image.
                            mainImageView.setImageBitmap(BitmapFactory.decodeFile(getApplication().getApplicationInfo().dataDir + "/files/animalhomes/" + mainLearnArray.get(mainGlobalCounter).getDbLearnLocalImage() + frameNumber + ".jpg"));
                            // The downloaded frames 1..count are drawn in turn, then the loop
                            // restarts at 1. With a count of 4 the frames run 1,2,3,4,1,2,…
                            if (frameNumber < mainLearnArray.get(mainGlobalCounter).getDbLearnNoImage()) {
                                ++frameNumber;
                            } else {
                                frameNumber = 1;
                            }
                        }
                    });
                }
            }, 300, 300);


            // The stored voice file name is appended to dataDir/files/animalhomes/, the same
            // folder the frames come from.
            mp_object = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(getApplication().getApplicationInfo().dataDir +"/files/animalhomes/"+modelAnimalLearn.getDbLearnLocalVoice())));
            mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mainNextButton.setVisibility(View.VISIBLE);
                    mainPreviousButton.setVisibility(View.VISIBLE);
                }
            });
            mp_object.start();

        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four buttons registered in onCreate.
        switch (v.getId()) {

            case R.id.quiz_main_home_button:
                // show is called just before finish, so the ad covers the closing screen; without
                // a loaded ad the activity simply closes.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                finish();
                break;

            case R.id.quiz_main_next_button:
                // Wraps around: with 5 entries, next from index 4 goes to 0; otherwise the index
                // rises by one.
                if (mainGlobalCounter == mainLearnArray.size() - 1) {
                    mainGlobalCounter = 0;
                } else {
                    mainGlobalCounter++;
                }
                // Stop the current animation before createMainLearnCourse replaces frameTimer.
                frameTimer.cancel();
                createMainLearnCourse();
                break;

            case R.id.quiz_main_sound_button:
                // The button's text holds the sound state: a tap on "0" turns the music on and
                // sets "1", and a tap on any other text pauses it and sets "0".
                if (mainSoundButton.getText().toString().equals("0")) {
                    mainSoundButton.setText("1");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_on_effect);
                    if (mp_background != null) mp_background.start();
                } else {
                    mainSoundButton.setText("0");
                    mainSoundButton.setBackgroundResource(R.drawable.ic_button_sound_off_effect);
                    if (mp_background != null) mp_background.pause();
                }
                break;

            case R.id.quiz_main_previous_button:


                // Wraps the other way: with 5 entries, previous from index 0 goes to 4.
                if (mainGlobalCounter == 0) {
                    mainGlobalCounter = mainLearnArray.size() - 1;
                } else {
                    mainGlobalCounter--;
                }

                // Same order as next: cancel the running timer first so two timers never draw at
                // once.
                frameTimer.cancel();
                createMainLearnCourse();

                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Rebuilds the current entry each time the activity becomes visible, restarting its
            // frames and voice clip after onStop cancelled the timer; any exception is printed and
            // the screen stays as it is.
            createMainLearnCourse();
            // Text other than "0" or "1" leaves the music player as it is.
            if (mainSoundButton.getText().equals("1")) {
                if (mp_background != null) mp_background.start();
            } else if (mainSoundButton.getText().equals("0")) {
                if (mp_background != null) mp_background.pause();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // mp_object is only paused here; onStart releases it later when it rebuilds the entry.
        mp_background.pause();
        if (mp_object != null) mp_object.pause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops frame drawing while hidden; onStart makes a new timer.
        frameTimer.cancel();
        if (mp_background != null) mp_background.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An exception here is swallowed, so teardown ends without a crash, but the steps after
        // the failing one do not run.
        try {
            if (mp_object != null) {
                mp_object.stop();
                mp_object.release();
            }
            frameTimer.cancel();
            if (mp_background != null) {
                mp_background.stop();
                mp_background.release();
            }
        } catch (Exception exc) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back works like home: show a loaded ad, then finish.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        finish();
    }
}
