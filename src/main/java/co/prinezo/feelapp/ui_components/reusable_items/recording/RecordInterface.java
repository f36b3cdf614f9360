/*
 * Lets fragments start the upload and get or set the recording's path.
 */
package co.prinezo.feelapp.ui_components.reusable_items.recording;

public interface RecordInterface {

    void uploadAudioToAmazon(String audioDuration);
    void setAudioFileName(String audioFileName);
    String getAudioFileName();
}
