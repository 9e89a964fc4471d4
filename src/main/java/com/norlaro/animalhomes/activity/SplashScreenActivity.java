/*
 * Brings the local learn and quiz tables up to date from a web API at startup, downloads the media
 * those records point to into the app's files area, and then opens MainActivity. onCreate starts a
 * chain of three AsyncTasks. The learn request's onPostExecute parses and stores the records, then
 * starts the quiz request. That task's onPostExecute does the same and starts the downloader with
 * every queued path. Both parsers append to two parallel lists, remote paths and local file names,
 * which must stay index-aligned because the downloader pairs entry i of one with entry i of the
 * other.
 */
package com.norlaro.animalhomes.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norlaro.animalhomes.R;
import com.norlaro.animalhomes.database.DBHelper;
import com.norlaro.animalhomes.utility.Constants;
import com.norlaro.animalhomes.utility.NetworkApiHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

    /**
     * Remote paths, relative to the download base URL, queued by both parsers in the order they
     * are to be fetched.
     */
    private ArrayList<String> downloadingList = new ArrayList<>();
    /**
     * Local file names matching downloadingList entry by entry; every add to one list is paired
     * with an add to the other in the same order, so sizes and positions match.
     */
    private ArrayList<String> downloadRename = new ArrayList<>();
    private ProgressBar mainProgressBar;
    /**
     * Show how many files have finished and how many were queued, next to the progress bar.
     */
    TextView mainDownloadText, mainTotalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen_activity);

        mainProgressBar = findViewById(R.id.id_main_loading_bar);
        mainDownloadText = findViewById(R.id.id_main_downloaded_file);
        mainTotalText = findViewById(R.id.id_main_total_file);

        // Any active network starts the learn → quiz → download chain; the quiz and download steps
        // only run if the step before them succeeds.
        if (checkInternetConnectivity())
            new getLearnAnimalData().execute();
        else {
            // Offline, the app can still run from stored data, but only when both tables already
            // hold rows; otherwise it stays on this screen with a toast.
            if (new DBHelper(this.getApplicationContext()).getLearnTableRowCount() > 0 &&
                    new DBHelper(this.getApplicationContext()).getQuizTableRowCount() > 0) {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else
                Toast.makeText(getApplicationContext(),
                        "Please Connect To Internet",
                        Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Runs on the UI thread from the learn task's onPostExecute and throws on a missing key or a
     * non-numeric id, count or status, which the caller catches and reports. An empty "learn"
     * array queues nothing.
     */
    private void learnJsonParsing(String responseData) throws JSONException {
        JSONObject jsonObj = new JSONObject(responseData);
        JSONArray learnJsonArray = jsonObj.getJSONArray("learn");
        if (learnJsonArray.length() == 0)
            return;
        else {
            for (int i = 0; i < learnJsonArray.length(); i++) {
                JSONObject jsonObject = learnJsonArray.getJSONObject(i);

                // Numeric fields arrive as JSON strings and are parsed with Integer.parseInt.
                int id = Integer.parseInt(jsonObject.getString("learn_id"));
                String animalName = jsonObject.getString("learn_name");
                String imageLink = jsonObject.getString("learn_image_path");
                int numberOfImage = Integer.parseInt(jsonObject.getString("learn_no_image"));
                String voiceLink = jsonObject.getString("learn_voice");
                String duration = jsonObject.getString("learn_duration");
                String content = jsonObject.getString("learn_content");
                String created_at = jsonObject.getString("learn_create_date");
                String updated_at = jsonObject.getString("learn_update_date");
                String deleted_at = jsonObject.getString("learn_delete_date");
                int status = Integer.parseInt(jsonObject.getString("learn_status"));

                DBHelper dbHelper = new DBHelper(this.getApplicationContext());

                // Local names are derived from the id, e.g. id 7 gives the voice name
                // "learn_7_voice_7.mp3" and the image prefix "learn_7_image_".
                String imageOriginStore = "learn_" + id + "_image_";
                String voiceStore = "learn_" + id + "_voice_" + id + ".mp3";

                // Known ids are updated and new ids inserted; an update that reports failure shows
                // a toast and queues no files for that record.
                if (dbHelper.checkLearnIdExsistOrNot(id)) {
                    if (dbHelper.updateAnimalHomeDatabase(id, animalName, numberOfImage,
                            imageLink, voiceLink, duration, content,
                            imageOriginStore, voiceStore, created_at, updated_at,
                            deleted_at, status)) {

                        downloadingList.add(voiceLink);
                        downloadRename.add(voiceStore);


                        // Images are numbered from 1, so with numberOfImage 3 and id 7 the remote
                        // paths imageLink+"1.jpg" to imageLink+"3.jpg" map to
                        // "learn_7_image_1.jpg" to "learn_7_image_3.jpg". Together with the voice
                        // file, that queues 4 entries.
                        for (int j = 1; j <= numberOfImage; j++) {
                            downloadingList.add(imageLink + j + ".jpg");
                            downloadRename.add(imageOriginStore + j + ".jpg");
                        }


                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Some Error While Downloading",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The insert's return value is not checked, so this record's files are always
                    // queued.
                    dbHelper.insertAnimalHomeLearnDatabase(id, animalName, numberOfImage,
                            imageLink, voiceLink, duration, content,
                            imageOriginStore, voiceStore, created_at, updated_at,
                            deleted_at, status);

                    downloadingList.add(voiceLink);
                    downloadRename.add(voiceStore);


                    for (int j = 1; j <= numberOfImage; j++) {
                        downloadingList.add(imageLink + j + ".jpg");
                        downloadRename.add(imageOriginStore + j + ".jpg");
                    }


                }
            }
        }
    }

    /**
     * Same pattern as learnJsonParsing for the "quiz" array, but each record queues exactly three
     * files: image, voice and home, in that order in both lists.
     */
    private void quizJsonParsing(String responseData) throws JSONException {
        JSONObject jsonObj = new JSONObject(responseData);
        JSONArray quizJsonArray = jsonObj.getJSONArray("quiz");
        if (quizJsonArray.length() == 0)
            return;
        else {
            for (int i = 0; i < quizJsonArray.length(); i++) {
                JSONObject jsonObject = quizJsonArray.getJSONObject(i);

                int id = Integer.parseInt(jsonObject.getString("quiz_id"));
                String animalName = jsonObject.getString("quiz_anim_name");
                String imageUrl = jsonObject.getString("quiz_image");
                String homeUrl = jsonObject.getString("quiz_home");
                String voiceUrl = jsonObject.getString("quiz_voice");
                String content = jsonObject.getString("quiz_content");
                String created_at = jsonObject.getString("quiz_create_date");
                String updated_at = jsonObject.getString("quiz_update_date");
                String deleted_at = jsonObject.getString("quiz_delete_date");
                int status = Integer.parseInt(jsonObject.getString("quiz_status"));

                DBHelper dbHelper = new DBHelper(this.getApplicationContext());

                // For id 4 these become "quiz_4_image_4.png", "quiz_4_voice_4.mp3" and
                // "quiz_4_home_4.png".
                String imageStore = "quiz_" + id + "_image_" + id + ".png";
                String voiceStore = "quiz_" + id + "_voice_" + id + ".mp3";
                String homeStore = "quiz_" + id + "_home_" + id + ".png";

                // As with learn records, a failed update skips the downloads for that id.
                if (dbHelper.checkQuizIdExsistOrNot(id)) {
                    if (dbHelper.updateAnimalHomeQuizDatabase(id, animalName, imageUrl,
                            homeUrl, voiceUrl, content, imageStore,
                            voiceStore, homeStore, created_at, updated_at,
                            deleted_at, status)) {

                        downloadingList.add(imageUrl);
                        downloadingList.add(voiceUrl);
                        downloadingList.add(homeUrl);

                        downloadRename.add(imageStore);
                        downloadRename.add(voiceStore);
                        downloadRename.add(homeStore);

                    } else {
                        Toast.makeText(getApplicationContext(), "Some Error", Toast.LENGTH_LONG).show();
                    }

                } else {
                    dbHelper.insertAnimalHomeQuizDatabase(id, animalName, imageUrl,
                            homeUrl, voiceUrl, content, imageStore,
                            voiceStore, homeStore, created_at, updated_at,
                            deleted_at, status);

                    downloadingList.add(imageUrl);
                    downloadingList.add(voiceUrl);
                    downloadingList.add(homeUrl);

                    downloadRename.add(imageStore);
                    downloadRename.add(voiceStore);
                    downloadRename.add(homeStore);
                }
            }
        }

    }

    /**
     * First network step: fetches learn records and, after parsing them, starts the quiz task so
     * the two parsers fill the shared lists one after the other rather than at the same time.
     */
    private class getLearnAnimalData extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The stored last-update time of the learn table is appended to the learn API URL.
                String lastUpdateTime = new DBHelper(getApplicationContext()).getLastUpdateTimeLearn();
                return new NetworkApiHandler().get(Constants.URL_LEARN_API + lastUpdateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception in the request falls through to this marker string, which
            // onPostExecute treats as failure.
            return "empty";
        }

        @Override
        protected void onPostExecute(String responseData) {
            super.onPostExecute(responseData);
            if (responseData.equals("empty"))
                Toast.makeText(SplashScreenActivity.this,
                        "Some Error Occur",
                        Toast.LENGTH_LONG).show();
            else {
                try {
                    Log.e("qwerty", "data learn " + responseData);
                    learnJsonParsing(responseData);
                    // Started only after learn parsing completes, so quiz entries are appended
                    // after all learn entries.
                    new getQuizAnimalData().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SplashScreenActivity.this,
                            "Some Error Occur",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Second network step: fetches quiz records using the quiz table's own last-update time, then
     * hands the combined download queue to the downloader.
     */
    private class getQuizAnimalData extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                String lastUpdateTime = new DBHelper(getApplicationContext()).getLastUpdateTimeQuiz();
                return new NetworkApiHandler().get(Constants.URL_QUIZ_API + lastUpdateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "empty";
        }

        @Override
        protected void onPostExecute(String responseData) {
            super.onPostExecute(responseData);
            if (responseData.equals("empty"))
                Toast.makeText(SplashScreenActivity.this,
                        "Some Error Occur",
                        Toast.LENGTH_LONG).show();
            else {
                try {
                    quizJsonParsing(responseData);
                    // Copies the queued remote paths into an array for execute; downloadRename is
                    // read directly by index in the downloader.
                    String urls[] = new String[downloadingList.size()];

                    urls = downloadingList.toArray(urls);
                    new downloadFromUrl().execute(urls);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(SplashScreenActivity.this,
                            "Some Error Occur",
                            Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Downloads every queued path in sequence, saves it under the name at the same index in
     * downloadRename, updates the progress views, and always ends by opening MainActivity.
     */
    private class downloadFromUrl extends AsyncTask<String, Integer, String> {

        /**
         * Counts only files that downloaded without an exception; it drives the progress bar and
         * the downloaded-count text.
         */
        int mainCount = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The maximum is the number of queued files, so the bar is full only when every file
            // succeeds.
            mainProgressBar.setMax(downloadRename.size());

            mainTotalText.setText(String.valueOf(downloadRename.size()));

        }

        @Override
        protected String doInBackground(String... downloadUrl) {
            // Each file has its own try, so a failed file leaves the others to download and is
            // reported by onPostExecute.
            String result = null;
            URL url = null;
            FileOutputStream output = null;
            InputStream input = null;

            for (int i = 0; i < downloadUrl.length; i++) {
                try {
                        // Each queued entry is a path relative to the download base URL, so the
                        // full address is the two joined.
                        String site = Constants.URL_FOR_DOWNLOADING_DATA + downloadUrl[i];
                        getFileExtension(downloadUrl[i]);

                        url = new URL(site);
                        URLConnection conection = url.openConnection();
                        conection.connect();
                        // getting file length
                        conection.getContentLength();

                        // input stream to read file
                        input = new BufferedInputStream(url.openStream());

                        // Makes sure the animalhomes folder exists before a file is created inside
                        // it.
                        File downloadFolder = new File(getApplicationContext().getFilesDir(),
                                "animalhomes");

                        //Creating a File folder @ App install location Files
                        if (!downloadFolder.exists()) {
                            downloadFolder.mkdir();
                        }

                        // Output stream to write file
                        final File downloadingFile = new File(getApplication().
                                getApplicationInfo().dataDir + "/files/animalhomes/",
                                downloadRename.get(i));
                        // Existing files with the same name are reused and overwritten by the
                        // stream, so records that were updated replace their old media.
                        downloadingFile.createNewFile();
                        output = new FileOutputStream(downloadingFile);

                        byte data[] = new byte[1024];

                        int count;
                        // Copies the response in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }

                        // flushing output
                        output.flush();

                        // closing streams
                        output.close();
                        input.close();
                        // Reported only after both streams are closed, so the count reflects
                        // completed files; e.g. 10 queued with 2 failing ends at 8 of 10.
                        publishProgress(++mainCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failing file sets the result, which stays set for the rest of the loop
                    // even if later files succeed.
                    result = "error";
                } finally {
                    // Closes the streams on the failure path too.
                    try {
                        if (output != null) output.close();
                        if (input != null) input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... mainCount) {
            // Receives the running count of completed files from publishProgress.
            mainProgressBar.setProgress(mainCount[0]);
            mainDownloadText.setText(String.valueOf(mainCount[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            // A non-null result means at least one file failed; the user is told, but the app
            // continues to MainActivity anyway.
            if (s != null)
                Toast.makeText(getApplicationContext(),
                        "Some Error While Downloading",
                        Toast.LENGTH_LONG).show();
            // finish removes the splash screen from the back stack, so pressing back from
            // MainActivity does not return here.
            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }
    }

    // Returns the last three characters of the path, or the path itself when it is not longer than that
    private String getFileExtension(String path) {

        // A path of exactly three characters is returned whole.
        if (path.length() == 3) {
            return path;
        } else if (path.length() > 3) {
            return path.substring(path.length() - 3);
        } else {
            // Called from the download thread, and a toast needs the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "No String", Toast.LENGTH_LONG).show();
                }
            });
            // A path shorter than three characters, e.g. "ab", is returned unchanged after the
            // toast is posted.
            return path;
        }
    }

    /**
     * Checks only that the system has an active network, not that it can reach the API.
     */
    private boolean checkInternetConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null means
        // offline.
        return nwInfo != null;
    }

}
