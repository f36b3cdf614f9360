/*
 * Records per-packet validation results in Realm, prunes old rows and exports recent ones for one
 * pid as a CSV file in the app cache. Each public entry point opens the default Realm in
 * try-with-resources, runs one transaction through a helper that takes that Realm, and logs any
 * failure. persistToDb feeds insertValidationModel, clearDataDaysBefore feeds deleteRecordsBefore,
 * and generateCSV feeds writeCsv, which queries, formats through buildCsv, writes the file and
 * reports through CSVListener. daysAgoMillis supplies the cutoff for both pruning and export, and
 * bytesToTimestamp with byteToBitString unpacks the 4-byte packed packet time into epoch
 * milliseconds.
 */
package co.prinezo.feelapp.utilities.debugfeature;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.prinezo.feelapp.utilities.MyFunctionUtils;
import co.prinezo.feelapp.utilities.PacketValidationResult;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DebugFeature {


    public static final int ACTIVATION_MAX_TAP_SEQ = 12;


    // packet timestamp - 4 bytes
    //
    // 1. separate all 32 bits
    // 2. separate into 6, 4, 5, 5, 6, 6 bits (year since 2000, month, day, hour, minute, second)
    // 3. convert each to an int and build a UTC time from them
    //


    public static long bytesToTimestamp(byte[] packetTimestamp) {
        // Expands the first 4 bytes, most significant bit first, into a 32-character bit string;
        // fewer than 4 bytes throws ArrayIndexOutOfBoundsException and extra bytes are ignored.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < 4; j++) {
            sb.append(byteToBitString(packetTimestamp[j]));
        }

        String str = sb.toString();
        // Example: bits 011000 0101 10001 01000 011110 000000 give year 24, month 5, day 17, hour
        // 8, minute 30, second 0, which becomes 2024-05-17 08:30:00 UTC.
        String ystring = str.substring(0, 6);
        String mstring = str.substring(6, 10);
        String dstring = str.substring(10, 15);
        String hstring = str.substring(15, 20);
        String miString = str.substring(20, 26);
        String ssstring = str.substring(26, 32);

        int y = Integer.parseInt(ystring, 2);
        int m = Integer.parseInt(mstring, 2);
        int d = Integer.parseInt(dstring, 2);
        int h = Integer.parseInt(hstring, 2);
        int mi = Integer.parseInt(miString, 2);
        int ss = Integer.parseInt(ssstring, 2);


        // Month is stored 1-based and Calendar months are 0-based, hence m - 1; the default
        // lenient Calendar rolls out-of-range fields over instead of rejecting them, so month 0
        // lands in December of the previous year.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.YEAR, y + 2000);
        calendar.set(Calendar.MONTH, m - 1);
        calendar.set(Calendar.DAY_OF_MONTH, d);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, mi);
        calendar.set(Calendar.SECOND, ss);
        // Milliseconds must be zeroed because getInstance starts from the current time and the
        // packed format has no sub-second part.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();

    }

    /**
     * Returns the 8 bits of value most significant first, e.g. 5 gives 00000101 and -1 gives
     * 11111111; the shift sign-extends, but only bits 0 to 7 are tested, so negative bytes still
     * yield exactly 8 characters.
     */
    public static String byteToBitString(byte value) {
        StringBuilder sb = new StringBuilder("00000000");
        for (int bit = 0; bit < 8; bit++) {
            if (((value >> bit) & 1) > 0) {
                sb.setCharAt(7 - bit, '1');
            }
        }
        return sb.toString();
    }



    /**
     * Clears all data that is older than {@code days}
     */
    public static void clearDataDaysBefore(final int days) {
        // The cutoff is taken before Realm is opened; any Realm or transaction error is caught and
        // logged rather than thrown to the caller.
        long daysBeforeTimestamp = daysAgoMillis(days);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm12 -> deleteRecordsBefore(daysBeforeTimestamp, realm12));
        } catch (Exception e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app_service-realm", "Realm failed to initialize", true);
        }
    }

    /**
     * Builds the CSV text (header line plus one line per model).
     */
    public static String buildCsv(List<PersistenceModel> persistenceModels) {
        // Times are formatted in the device zone with a literal UTC followed by the offset, e.g.
        // 2024-05-17T10:30:00 UTC+0200 on a +02:00 device.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss 'UTC'Z");
        StringBuilder sb;
        sb = new StringBuilder();
        // Six columns; the header order must match the per-row appends below, where Sequence ID
        // and Number of bytes carry the stored signal list strings.
        sb.append("Timestamp,");
        sb.append("Valid package,");
        sb.append("History data,");
        sb.append("Sequence ID,");
        sb.append("Number of bytes,");
        sb.append("Number of history packets is valid\n");

        for (PersistenceModel row : persistenceModels) {
            sb.append(Instant.ofEpochMilli(row.getTimestamp()).atZone(ZoneId.systemDefault()).format(dateTimeFormatter));
            sb.append(",");
            sb.append(row.isPacketValid() ? "1" : "0");
            sb.append(",");
            sb.append(row.hasHistory() ? "1" : "0");
            sb.append(",");
            sb.append("\"");  // quoted, the list contains commas
            sb.append(row.realmGet$incorrectSequenceIdSignals());
            sb.append("\"");
            sb.append(",");
            sb.append("\"");
            sb.append(row.realmGet$incorrectDataAmountSignals());
            sb.append("\"");
            sb.append(",");
            sb.append(row.realmGet$historyValid() ? "1" : "0");
            sb.append("\n");
        }

        return sb.toString();
    }

    public static long daysAgoMillis(final int numDays) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long timeInMillis = cal.getTimeInMillis();
        // The 24L literal makes the product long, so large day counts do not overflow int; 3 days
        // is 259,200,000 ms. The UTC calendar does not change the epoch value, and a negative
        // numDays gives a cutoff in the future.
        long daysInMillis = numDays * 24L * 60L * 60L * 1000L;
        return timeInMillis - daysInMillis;
    }

    public static void deleteRecordsBefore(long millis, Realm realm) {
        // Strictly less than, so a row exactly at the cutoff survives; Realm requires this to run
        // inside a write transaction, as clearDataDaysBefore arranges.
        realm.where(PersistenceModel.class)
                .lessThan("timestamp", millis)
                .findAll().deleteAllFromRealm();
    }

    /**
     * Generates a CSV of the packages of the last 3 days for the given pid and passes the
     * absolute path of the file to the listener.
     * The CSV is stored inside the provided context's application cache directory under the sub
     * directory "csvs", and has the file extension ".csv".
     *
     * @return always null, the result is delivered through the listener
     */
    public static String generateCSV(@NonNull final Context context, @NonNull final String pid, CSVListener listener) {
        String csvPath = null;
        // The listener is called from writeCsv on success and on file errors, and here with false
        // when opening Realm or the transaction fails.
        long daysBeforeTimestamp = daysAgoMillis(3);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> writeCsv(daysBeforeTimestamp, pid, context, listener, realm1));
        } catch (Exception e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app_service-realm", "Realm failed to initialize", true);
            listener.onCSVGenerated(false, null);
        }


        return csvPath;
    }

    public static void writeCsv(long daysBeforeTimestamp, String pid, Context context, CSVListener listener, Realm realm1) {
        // Greater-or-equal pairs with the strict less-than used for pruning, so the cutoff row is
        // exported; ascending order gives chronological CSV lines.
        RealmResults<PersistenceModel> persistenceModels = realm1.where(PersistenceModel.class)
                .greaterThanOrEqualTo("timestamp", daysBeforeTimestamp)
                .equalTo("pid", pid)
                .sort("timestamp", Sort.ASCENDING)
                .findAll();

        FileOutputStream fos = null;
        OutputStreamWriter osw;
        try {
            // mkdir creates only the last level, so the cache directory itself must exist; a
            // failure ends with a false callback.
            File csvDir = new File(context.getCacheDir(), "csvs");
            if (!csvDir.exists()) {
                if (!csvDir.mkdir()) {
                    listener.onCSVGenerated(false, null);
                    return;
                }
            }

            // createTempFile adds a unique middle part to the name, so repeated exports do not
            // overwrite each other.
            File myFile = File.createTempFile("packages", ".csv", csvDir);
            fos = new FileOutputStream(myFile);
            osw = new OutputStreamWriter(fos);
            osw.write(buildCsv(persistenceModels));
            osw.flush();
            osw.close();

            listener.onCSVGenerated(true, myFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // Only the raw stream is closed here, since the failure may have happened before the
            // writer existed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            listener.onCSVGenerated(false, null);
        }
    }

    /**
     * Failures, including a duplicate timestamp key, are caught and logged so the caller never
     * receives an exception.
     */
    public static void persistToDb(long timestamp, String pid, PacketValidationResult packetValidationResult, boolean hasExtraPacket) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> insertValidationModel(timestamp, pid, packetValidationResult, hasExtraPacket, realm1));
        } catch (Exception e) {
            e.printStackTrace();
            MyFunctionUtils.printLog("feel-app_service-realm", "Realm failed to initialize", true);
        }

    }

    public static void insertValidationModel(long timestamp, String pid, PacketValidationResult packetValidationResult, boolean hasExtraPacket, Realm realm) {
        PersistenceModel persistenceModel = new PersistenceModel(timestamp, pid, packetValidationResult, hasExtraPacket);
        // insert rather than insertOrUpdate, so a row whose timestamp primary key already exists
        // throws and the transaction is cancelled.
        realm.insert(persistenceModel);
        MyFunctionUtils.printLog("feel-app_service-realm", "Realm successfully persisted data validation model", false);
    }

    /**
     * writeCsv reports success with the file's absolute path, and failure with a null path.
     */
    public interface CSVListener {
        void onCSVGenerated(boolean success, @Nullable String path);
    }
}
