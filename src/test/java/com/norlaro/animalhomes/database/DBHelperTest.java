/*
 * Checks that a new, empty database reports the same fixed lowest date for both tables, which the
 * content server's updated_at filter treats as a request for every row.
 */
package com.norlaro.animalhomes.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Test
    public void emptyTablesAskForEveryRow() {
        assertEquals("0000-00-00", db.getLastUpdateTimeLearn());
        assertEquals("0000-00-00", db.getLastUpdateTimeQuiz());
    }
}
