/*
 * Writes packet-validation rows into the Realm database through DebugFeature, exports one
 * participant's rows to a CSV file, and then trims rows by age. Realm must be initialised with the
 * application before any write, which the Before method does for each test.
 */
package co.prinezo.feelapp.utilities.debugfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.prinezo.feelapp.utilities.PacketValidationResult;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The packet-validation log behind the hidden CSV export: one row a millisecond, trimmed by age, exported per participant. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DebugFeatureTest {

    @Before
    public void openDatabase() {
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theExportHoldsTheParticipantsRecentRowsOldestFirst() throws Exception {
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        // A fresh result counts as valid; the invalid one has only its signal-count flag set.
        PacketValidationResult valid = new PacketValidationResult();
        PacketValidationResult invalid = new PacketValidationResult();
        invalid.setIncorrectSignalCount(true);
        DebugFeature.persistToDb(now - 1000, "p1", valid, false);
        DebugFeature.persistToDb(now - 1000, "p1", invalid, true); // same millisecond: dropped
        DebugFeature.persistToDb(now - 2000, "p1", invalid, false);
        // Belongs to another participant, so the export for p1 leaves it out.
        DebugFeature.persistToDb(now - 500, "p2", valid, false);
        // Five days old, so it falls outside the recent rows and before the three-day cutoff used
        // below.
        DebugFeature.persistToDb(now - 5 * day, "p1", valid, false);

        String[] path = new String[1];
        // The callback receives a success flag and the file path. The one-element array lets the
        // lambda hand the path out, and null marks a failed export.
        DebugFeature.generateCSV(RuntimeEnvironment.getApplication(), "p1", (ok, p) -> path[0] = ok ? p : null);
        List<String> lines = Files.readAllLines(Paths.get(path[0]));
        // Three lines: a header and the two recent p1 rows, with the five-day-old row and p2's row
        // left out.
        assertEquals(3, lines.size());
        assertTrue(lines.get(1).contains(",0,0,"));
        assertTrue(lines.get(2).contains(",1,0,"));

        // Removes rows older than three days, which leaves three of the four stored rows once the
        // five-day-old one goes.
        DebugFeature.clearDataDaysBefore(3);
        try (Realm realm = Realm.getDefaultInstance()) {
            // greaterThanOrEqualTo zero on the timestamp matches every row, so this counts the
            // whole table.
            assertEquals(3, realm.where(PersistenceModel.class).greaterThanOrEqualTo("timestamp", 0).findAll().size());
        }
    }
}
