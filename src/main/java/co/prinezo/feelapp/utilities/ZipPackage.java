/*
 * Parses a firmware package from its raw bytes. Every file entry of the zip is unzipped into a map
 * by name, manifest.json's "files" array is read, and each listed image is looked up in the map
 * and paired with its index. Binaries follow the manifest's order. A missing manifest, an empty
 * list or a missing image throws IOException, so a built package holds at least one image.
 */
package co.prinezo.feelapp.utilities;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A firmware update package: a zip with a manifest.json that lists the images, each as
 * {"image_index": "0", "file": "app_update.bin"}, next to the image files.
 */
public class ZipPackage {

    /**
     * Filled only by the constructor; getBinaries returns this list itself, not a copy.
     */
    private final List<Pair<Integer, byte[]>> binaries = new ArrayList<>();

    public ZipPackage(byte[] zip) throws IOException {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // Two entries with the same name leave only the later one in the map.
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int n;
                // read returns -1 at the end of each entry, which ends this inner loop before the
                // next entry.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                entries.put(entry.getName(), out.toByteArray());
            }
        }
        byte[] manifest = entries.get("manifest.json");
        if (manifest == null) {
            throw new IOException("No manifest.json in the package");
        }
        JsonArray files;
        // Malformed JSON, a root that isn't an object, or "files" that isn't an array throws an
        // unchecked Gson exception, which is rewrapped as IOException.
        try {
            JsonObject root = JsonParser.parseString(new String(manifest, StandardCharsets.UTF_8)).getAsJsonObject();
            files = root.getAsJsonArray("files");
        } catch (RuntimeException e) {
            throw new IOException("Unreadable manifest.json", e);
        }
        if (files == null || files.size() == 0) {
            throw new IOException("The manifest lists no image");
        }
        for (JsonElement element : files) {
            // This cast runs outside the try, so an element that isn't an object throws
            // IllegalStateException, not IOException.
            JsonObject file = element.getAsJsonObject();
            String name = file.has("file") ? file.get("file").getAsString() : null;
            byte[] image = name == null ? null : entries.get(name);
            if (image == null) {
                throw new IOException("Image " + name + " is missing from the package");
            }
            // The index is read as a JSON string and parsed, and it defaults to 0 when absent.
            // {"image_index": "1", "file": "app_update.bin"} gives (1, bytes), while a non-numeric
            // value throws NumberFormatException.
            int index = file.has("image_index") ? Integer.parseInt(file.get("image_index").getAsString()) : 0;
            binaries.add(new Pair<>(index, image));
        }
    }

    public List<Pair<Integer, byte[]>> getBinaries() {
        return binaries;
    }
}
