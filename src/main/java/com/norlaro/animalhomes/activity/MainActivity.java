/*
 * Runs the home screen: a banner ad, a spinning fan image, a frame-by-frame hen animation and
 * looping background music. Tapping learn, quiz or more apps first disables all four buttons and
 * plays a spoken clip, and only when that clip completes is the target opened and the buttons
 * enabled again. The settings button opens a dialog with close, rate and share actions instead.
 * onPause and onResume switch the two media players off and on, using the setting button's
 * clickable state to tell whether a clip is still waiting to open its target.
 */
package com.norlaro.animalhomes.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norlaro.animalhomes.R;

public class MainActivity extends Activity implements View.OnClickListener {
    private ImageButton mainLearnButton,mainMoreAppsButton, mainQuizButton,mainButtonSetting;
    private ImageView mainDogImage,mainHenImage,mainFanFlap;
    /**
     * Spoken clip for the last tapped button; it is released at the start of every click.
     */
    private MediaPlayer mp_object = null;
    private MediaPlayer mp_background = null;

    //AD MOBS
    private AdView mAdView;
    //animation
    AnimationDrawable animSequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Initialization is started without waiting for it; the banner request below is sent
        // straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mainDogImage = findViewById(R.id.id_main_dog_image);
        mainHenImage= findViewById(R.id.id_main_hen_image);
        mainFanFlap=findViewById(R.id.id_main_image_fan_flap);
        mainButtonSetting = findViewById(R.id.id_main_button_setting);
        mainQuizButton = findViewById(R.id.id_main_quiz_button);
        mainLearnButton = findViewById(R.id.id_main_learn_button);
        mainMoreAppsButton= findViewById(R.id.id_main_more_apps_button);


        // The fan spins for the life of the screen using the rotating_continous animation
        // resource.
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotating_continous);
        mainFanFlap.startAnimation(animation);

        mainButtonSetting.setOnClickListener(this);
        mainLearnButton.setOnClickListener(this);
        mainQuizButton.setOnClickListener(this);
        mainMoreAppsButton.setOnClickListener(this);
        mp_background = MediaPlayer.create(this,R.raw.bg_sound);
        mp_background.setLooping(true);
        mp_background.start();

        //start hen animation

        mainHenImage.setBackgroundResource(R.drawable.hen_animation);
        // The cast holds only while hen_animation is a frame animation drawable; the sequence runs
        // until onDestroy stops it.
        animSequence = (AnimationDrawable) (mainHenImage.getBackground());
        animSequence.start();
    }

    @Override
    public void onClick(View v) {

        // Release the previous clip first, so a new tap never leaves an old player running.
        if (mp_object != null) {
            mp_object.release();
            mp_object = null;
        }

        switch (v.getId()) {

            case R.id.id_main_button_setting:
                openMainDialog();
                break;

            case R.id.id_main_learn_button:

                // Disabling every button keeps a second tap from releasing this clip before its
                // completion listener opens the learning screen.
                buttonClickable(false);

                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.animal_sound_home_play_ground);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Intent intent = new Intent(MainActivity.this, LearnAnimalActivity.class);
                        startActivity(intent);
                        // Buttons are enabled again as soon as the next screen starts, which also
                        // tells onResume that no clip is pending.
                        buttonClickable(true);
                    }
                });
                mp_object.start();
                break;

            case R.id.id_main_more_apps_button:

                buttonClickable(false);

                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.animal_sound_home_more_apps);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Opens the store's developer page in whichever app handles the link.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en"));
                        startActivity(browserIntent);
                        buttonClickable(true);
                    }
                });
                mp_object.start();
                break;

            case R.id.id_main_quiz_button:

                buttonClickable(false);

                mp_object = MediaPlayer.create(getApplicationContext(), R.raw.animal_sound_home_quiz_time);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        Intent intent = new Intent(MainActivity.this, QuizAnimalActivity.class);
                        startActivity(intent);
                        buttonClickable(true);
                    }
                });
                mp_object.start();
                break;

        }


    }

    /**
     * Sets all four home buttons at once; onResume reads the setting button's state as the marker
     * of a pending clip.
     */
    private void buttonClickable(Boolean clickable) {
        mainButtonSetting.setClickable(clickable);
        mainLearnButton.setClickable(clickable);
        mainQuizButton.setClickable(clickable);
        mainMoreAppsButton.setClickable(clickable);
    }

    private void openMainDialog() {
        final Dialog dialog_window = new Dialog(this);
        dialog_window.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_window.setContentView(R.layout.dialog);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog_window.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog_window.findViewById(R.id.id_dialog_button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_window.dismiss();
            }
        });

        dialog_window.findViewById(R.id.id_dialog_button_rate_us).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tries the store app's market scheme first; if no app handles it,
                // ActivityNotFoundException leads to the same page over http.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }

        });

        dialog_window.findViewById(R.id.id_dialog_button_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // The share text carries this app's store link; the chooser lets the user pick the
                // sending app, and the dialog closes afterwards.
                i.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n https://play.google.com/store/apps/details?id=com.norlaro.animalhomes");
                startActivity(Intent.createChooser(i, "Share via"));
                dialog_window.dismiss();
            }

        });

        // A second listener on the same button replaces the one set above, so rate us opens the
        // web store page and leaves the dialog open.
        dialog_window.findViewById(R.id.id_dialog_button_rate_us).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norlaro.animalhomes"));
                startActivity(browserIntent);

            }

        });

        dialog_window.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both players. onResume starts the music again, and a clip whose target has not
        // opened yet.
        mp_background.pause();
        if (mp_object != null) mp_object.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The music stays paused while the screen is hidden; onResume starts it again.
        mp_background.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mp_background != null)
            mp_background.start();
        // The buttons stay unclickable until the clip ends, so the clip plays on to open its target.
        if (mp_object != null && !mainButtonSetting.isClickable())
            mp_object.start();
    }

    /**
     * Stops and releases both players and ends the hen animation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp_object != null) {
            mp_object.stop();
            mp_object.release();
        }
        if (mp_background != null) {
            mp_background.stop();
            mp_background.release();
        }

        animSequence.stop();
    }
}
