// Stand-in for the video-meeting SDK's internal chat file: only the members the bundled UI parts call.
package com.belrozo.videobox.view.mm;

import androidx.annotation.Nullable;

/** A file sent in a chat message. Types 1, 4 and 5 are images, 100 a file that cannot be shown. */
public class MMZoomFile {
    private final long fileIndex;
    private final int fileType;
    @Nullable private final String fileName;
    @Nullable private final String localPath;
    private final boolean restrictionDownload;

    public MMZoomFile(long fileIndex, int fileType, @Nullable String fileName, @Nullable String localPath,
                      boolean restrictionDownload) {
        this.fileIndex = fileIndex;
        this.fileType = fileType;
        this.fileName = fileName;
        this.localPath = localPath;
        this.restrictionDownload = restrictionDownload;
    }

    public long getFileIndex() { return fileIndex; }

    public int getFileType() { return fileType; }

    @Nullable public String getFileName() { return fileName; }

    @Nullable public String getLocalPath() { return localPath; }

    public boolean isRestrictionDownload() { return restrictionDownload; }
}
