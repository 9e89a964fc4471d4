/*
 * Exercises the start-up sync that the launcher screen runs against the local content server. It
 * asks for learn and quiz rows updated after the stored last-update date, stores them through
 * DBHelper, downloads each row's pictures and voices into files/animalhomes, counts them on screen
 * and then opens the home screen. The tests cover a full first sync, a missing file, a second sync
 * after one row changes, an unreachable server and an offline start. Tests that change the content
 * work on a temporary copy, so the shipped folder is left as it is.
 */
package com.norlaro.animalhomes.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlaro.animalhomes.R;
import com.norlaro.animalhomes.database.DBHelper;
import com.norlaro.animalhomes.model.ModelAnimalLearn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    private Context context;
    private File downloads;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The sync stores every downloaded file flat in this folder under the app's files dir.
        downloads = new File(context.getFilesDir(), "animalhomes");
    }

    private Set<String> downloaded() {
        // Sorted, so a failed comparison lists the names in order.
        return new TreeSet<>(Arrays.asList(downloads.list()));
    }

    private static void assertCounters(Activity splash, int files) {
        // The downloaded and total counters, and the progress bar's max and progress, must all
        // equal the file count once the sync ends.
        assertEquals(String.valueOf(files), ((TextView) splash.findViewById(R.id.id_main_downloaded_file)).getText());
        assertEquals(String.valueOf(files), ((TextView) splash.findViewById(R.id.id_main_total_file)).getText());
        ProgressBar bar = splash.findViewById(R.id.id_main_loading_bar);
        assertEquals(files, bar.getMax());
        assertEquals(files, bar.getProgress());
    }

    private static void assertOpensHome(Activity splash) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstSyncStoresRowsAndFilesThenOpensHome() throws Exception {
        Path content = AppRun.CONTENT;
        Activity splash = AppRun.syncFrom(content);

        DBHelper db = new DBHelper(context);
        assertEquals(4, db.getLearnTableRowCount());
        assertEquals(4, db.getQuizTableRowCount());
        Set<String> expected = new TreeSet<>();
        // Frames per learn row in the shipped content. With one voice per learn row and three
        // files per quiz row, the expected count is 11 + 4 + 12 = 27 files.
        int[] frames = {3, 2, 2, 4};
        for (int id = 1; id <= 4; id++) {
            // Local names are built from the row id, and each quiz row's id appears twice in its
            // file names.
            expected.add("learn_" + id + "_voice_" + id + ".mp3");
            for (int j = 1; j <= frames[id - 1]; j++) {
                expected.add("learn_" + id + "_image_" + j + ".jpg");
            }
            expected.add("quiz_" + id + "_image_" + id + ".png");
            expected.add("quiz_" + id + "_voice_" + id + ".mp3");
            expected.add("quiz_" + id + "_home_" + id + ".png");
        }
        assertEquals(expected, downloaded());
        // Byte-for-byte copies show that names change but content does not:
        // uploads/learn/bird_4.jpg becomes learn_4_image_4.jpg and uploads/quiz/kennel.png becomes
        // quiz_2_home_2.png.
        assertArrayEquals(Files.readAllBytes(content.resolve("uploads/learn/bird_4.jpg")),
                Files.readAllBytes(new File(downloads, "learn_4_image_4.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(content.resolve("uploads/quiz/kennel.png")),
                Files.readAllBytes(new File(downloads, "quiz_2_home_2.png").toPath()));
        assertCounters(splash, expected.size());
        assertOpensHome(splash);
    }

    private Path copyOfContent() throws Exception {
        Path content = temporary.getRoot().toPath();
        // Files.walk visits each folder before its entries, so every folder exists before the
        // files inside it are copied. The root maps onto the temporary root, which
        // REPLACE_EXISTING lets the copy overwrite, and try-with-resources closes the stream.
        try (var files = Files.walk(AppRun.CONTENT)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, content.resolve(AppRun.CONTENT.relativize(file).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return content;
    }

    @Test
    public void aFailedFileLeavesTheOthersToDownloadAndShowsAnError() throws Exception {
        Path content = copyOfContent();
        // Deleting the dog's voice makes its download get a 404 from the server, yet the other 26
        // of the 27 files must still be fetched.
        Files.delete(content.resolve("uploads/learn/dog.mp3"));

        Activity splash = AppRun.syncFrom(content);

        assertEquals(26, downloaded().size());
        assertFalse(downloaded().contains("learn_1_voice_1.mp3"));
        assertEquals("Some Error While Downloading", ShadowToast.getTextOfLatestToast());
        assertOpensHome(splash);
    }

    @Test
    public void nextSyncFetchesOnlyTheChangedRow() throws Exception {
        Path content = copyOfContent();
        // The first sync fills the database and records the last-update dates.
        AppRun.syncFrom(content);
        Path learn = content.resolve("learn.tsv");
        List<String> rows = Files.readAllLines(learn);
        // Index 2 is the second data row after the header, the bee. Its content changes and its
        // update date moves later, so it alone sorts after the stored date.
        rows.set(2, rows.get(2).replace("The bee lives in a hive.", "Bees make honey in a hive.")
                .replace("2024-03-02", "2024-05-01"));
        Files.write(learn, rows);
        // Emptying the folder shows that the second sync downloads only the changed row's files.
        for (File file : downloads.listFiles()) {
            file.delete();
        }

        Activity splash = AppRun.syncFrom(content);

        // The changed row replaces the stored one rather than adding a fifth. The bee's two frames
        // and its voice are the 3 files counted.
        DBHelper db = new DBHelper(context);
        assertEquals(4, db.getLearnTableRowCount());
        assertEquals(4, db.getQuizTableRowCount());
        List<ModelAnimalLearn> learnRows = db.getAllLearnData();
        assertEquals("Bees make honey in a hive.", learnRows.get(1).getDbLearnContent());
        assertEquals(new TreeSet<>(Arrays.asList("learn_2_image_1.jpg", "learn_2_image_2.jpg", "learn_2_voice_2.mp3")),
                downloaded());
        assertCounters(splash, 3);
        assertOpensHome(splash);
    }

    @Test
    public void unreachableApiShowsAnError() throws Exception {
        // No server is started here, so the API call fails and the splash screen stays open with
        // an error toast.
        Activity splash = AppRun.launch();
        AppRun.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Some Error Occur", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineStartNeedsStoredRows() throws Exception {
        // A null active network makes the device look offline to the app.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = AppRun.launch();
        // Offline with an empty database, the splash screen shows the toast and opens nothing.
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        DBHelper db = new DBHelper(context);
        // With one stored learn row and one stored quiz row, the offline launch opens home without
        // syncing.
        db.insertAnimalHomeLearnDatabase(1, "Dog", 3, "uploads/learn/dog_", "uploads/learn/dog.mp3", "3",
                "The dog lives in a kennel.", "learn_1_image_", "learn_1_voice_1.mp3",
                "2024-03-01", "2024-03-01", "", 1);
        db.insertAnimalHomeQuizDatabase(2, "Dog", "uploads/quiz/dog.png", "uploads/quiz/kennel.png",
                "uploads/quiz/dog.mp3", "Where does the dog live?", "quiz_2_image_2.png", "quiz_2_voice_2.mp3",
                "quiz_2_home_2.png", "2024-03-01", "2024-03-06", "", 1);
        splash = AppRun.launch();
        assertOpensHome(splash);
    }
}
