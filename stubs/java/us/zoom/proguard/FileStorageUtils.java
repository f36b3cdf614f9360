// Stand-in for the video-meeting SDK's internal file storage helper: only the members the bundled UI parts call.
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The SDK's data folder is "data" under the app's private files folder. */
public class FileStorageUtils {
    @Nullable
    public static String getDataPath(@NonNull Context context, boolean create, boolean internal) {
        File dir = new File(context.getFilesDir(), "data");
        if (create && !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    @Nullable
    public static File createDataFile(@NonNull Context context, @NonNull String name) {
        String dir = getDataPath(context, true, true);
        return dir == null ? null : new File(dir, name);
    }

    public static boolean copyFile(@NonNull String from, @NonNull String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
