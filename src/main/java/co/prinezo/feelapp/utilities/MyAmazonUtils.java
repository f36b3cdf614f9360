/*
 * Wraps S3 transfer uploads, downloads and URL lookup for one of four buckets picked at
 * construction. The constructor maps the bucket constant to a bucket name. The upload methods
 * build an object key from the file name plus, depending on the bucket, a participant hash from
 * shared preferences or an id string, then hand the file and key to the TransferUtility. The key
 * lives in a static field, so getFileUrl reports the key of the most recent upload made by any
 * instance.
 */
package co.prinezo.feelapp.utilities;

import android.content.Context;

import androidx.annotation.StringDef;

import co.prinezo.feelapp.ui_components.BaseActivity;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyAmazonUtils{

    private Context context;
    private String recordStartTimestamp;
    private String bucket;
    /**
     * Shared by all instances; each key built by either upload method overwrites it.
     */
    private static String fileKey;
    private AmazonS3Client s3Client;
    private TransferUtility transferUtility;

    @StringDef({amazon_bucket_t.LOGGING_BUCKET,amazon_bucket_t.MOMENT_BUCKET,amazon_bucket_t.FIRMWARE_BUCKET,amazon_bucket_t.CALIBRATION_BUCKET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface amazon_bucket_t{
        String LOGGING_BUCKET = "LOGGING_BUCKET";
        String MOMENT_BUCKET = "MOMENT_BUCKET";
        String FIRMWARE_BUCKET = "FIRMWARE_BUCKET";
        String CALIBRATION_BUCKET = "CALIBRATION_BUCKET";
    }


    public MyAmazonUtils(Context c, @amazon_bucket_t String bucketName) {

        this.context = c;
        // Any value outside the four constants leaves bucket null. After that, uploads and
        // downloads return null and getFileUrl returns an empty string.
        switch (bucketName){
            case amazon_bucket_t.LOGGING_BUCKET:
                bucket = "logs-android";
                break;
            case amazon_bucket_t.MOMENT_BUCKET:
                bucket = "example-moment-audio";
                break;
            case amazon_bucket_t.FIRMWARE_BUCKET:
                bucket = "example-firmware-updates";
                break;
            case amazon_bucket_t.CALIBRATION_BUCKET:
                bucket = "example-audio-calibration";
                break;
            default:
                bucket = null;
        }
        clearRecordStartTimestamp();
    }

    //functions to return info about amazon
    public TransferUtility getTransferUtility(){
        return transferUtility;
    }
    public String getFileUrl(){
        if (bucket == null) return "";
        return String.valueOf(s3Client.getUrl(bucket, fileKey));
    }

    //upload files
    public TransferObserver uploadFile(File file){
        // Works only when the context is a BaseActivity, since the participant hash is read from
        // its shared preferences; a missing hash returns null before any key is built.
        if(file!=null && context instanceof BaseActivity && bucket != null){
            String pid = MySharedPrefUtils.getValueString(((BaseActivity)context).getSharedPreferences(), "256sha_pref", null);
            if (pid == null){return null;}
            else{
                switch(bucket){
                    case "example-moment-audio":
                        fileKey = pid + "/" + file.getName();
                        break;
                    case "example-audio-calibration":
                        // E.g. hash abc, start timestamp 1000, current millis 2000 and file a.wav
                        // give abc/1000-2000/a.wav; with no timestamp set, the middle part starts
                        // with the dash.
                        fileKey = pid + "/" + recordStartTimestamp + "-" + System.currentTimeMillis() + "/" + file.getName();
                        break;
                    // The logging and firmware buckets have no key scheme in this overload and get
                    // null.
                    default:
                        return null;
                }
            }
            return transferUtility.upload(bucket,fileKey,file);
        }
        return null;
    }
    public TransferObserver uploadFile(File file, String idInfo){
        // Only the logging bucket accepts this overload; a null idInfo drops that path segment
        // from the key.
        if(file != null && context != null && bucket != null && bucket.equals("logs-android")){
            if (idInfo == null){
                fileKey = "invalid-packages/" + file.getName();
            }
            else{
                fileKey = "invalid-packages/" + idInfo + "/" + file.getName();
            }
            return transferUtility.upload(bucket,fileKey,file);
        }
        return null;
    }


    //download files


    public TransferObserver downloadFile(String fileName, String imgDirectoryFile){
        if (bucket == null) return null;
        return transferUtility.download(bucket, fileName, new File(imgDirectoryFile));
    }

    public void setRecordStartTimestamp(long recordStartTimestamp) {
        this.recordStartTimestamp = Long.toString(recordStartTimestamp);
    }
    private void clearRecordStartTimestamp() {
        this.recordStartTimestamp = "";
    }

}
