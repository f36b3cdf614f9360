/*
 * Static helpers used across screens: network, Bluetooth LE and keyboard checks, starting
 * activities with custom enter and exit animations, mapping between language names and prefixes,
 * input validation, unit conversion, file deletion, bitmap rotation and cropping, and sleep-mode
 * time formatting. The class has no fields, so every method works only from its arguments. A few
 * methods call one another: the file-deletion overloads end in the File version, the short jump
 * delegates to the full one, rotateBitmapIfNeeded calls rotateImage, and formatSleepModeTime
 * produces the HH:mm:ss text that formatSleepModeTimeDisplay parses.
 */
package co.prinezo.feelapp.utilities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.exifinterface.media.ExifInterface;

import co.prinezo.feelapp.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFunctionUtils {

    // check internet connection (based on the active network info)
    @NonNull
    public static Boolean isConnectedToNetwork(Context context) {
        // The NullPointerException catch also covers a null context, which yields false instead of
        // a crash.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A network that is still connecting counts as online; with no active network the
            // result is false.
            return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (NullPointerException e) {
            return false;
        }
    }

    // method to convert the current date into a string with a pre-defined format
    public static String convertNowToDateStr() {
        String strDate;

        // Both the calendar and the formatter are set to UTC, so the text shows UTC time whatever
        // the device zone is, while day and month names follow the default locale.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy, HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        strDate = simpleDateFormat.format(calendar.getTime());

        return strDate;
    }

    public static int clamp(int num, int min, int max) {
        // Example: clamp(15, 0, 10) gives min(10, 15) = 10, then max(0, 10) = 10; clamp(-3, 0, 10)
        // gives 0. If min exceeds max, min is returned.
        return Math.max(min, Math.min(max, num));
    }

    public static void printLog(String tag, String msg) {
        // The two-argument form logs as a non-error.
        printLog(tag, msg, false);
    }

    // Logging is disabled
    public static void printLog(String tag, String msg, boolean error) {}

    public static void jump(Activity activity, Class activityClass, boolean backAnim, @Nullable Bundle extras) {
        // Short form: no intent flags, a plain start rather than for-result, and request code -1.
        jump(activity, activityClass, backAnim, extras, null, false, -1);
    }

    public static void jump(Activity activity, Class activityClass, boolean backAnim, @Nullable
            Bundle extras, Integer flags, boolean forResult, int requestCode) {

        Intent intent = new Intent(activity, activityClass);
        if (flags != null) {
            intent.addFlags(flags);
        }

        if (extras != null) {
            intent.putExtras(extras);
        }

        Bundle bundle;

        // backAnim picks the reverse animation pair, for navigation that should look like going
        // back.
        if (backAnim) {
            bundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.enter_reverse, R.anim.exit_reverse).toBundle();
        } else {
            bundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.enter, R.anim.exit).toBundle();
        }

        // If starting with the options bundle throws IllegalArgumentException, the fallback
        // applies the same animations through overridePendingTransition and starts again without
        // options.
        try {
            if (!forResult) {
                activity.startActivity(intent, bundle);
            } else {
                activity.startActivityForResult(intent, requestCode, bundle);
            }
        } catch (IllegalArgumentException iae) {
            if (backAnim) {
                activity.overridePendingTransition(R.anim.enter_reverse, R.anim.exit_reverse);
            } else {
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
            if (!forResult) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public static Boolean isStringNullOrEmptyOrBlank(String text) {
        // trim strips leading and trailing characters up to the space character, so a string such
        // as "  \t" counts as blank.
        return text == null || text.isEmpty() || text.trim().isEmpty();
    }

    public static String getLanguagePrefix(Context context, String language) {
        if (context == null)
            return "";

        // Compares against the localized display names from resources, so the argument must be the
        // name as shown in the current locale; any other text maps to "".
        if (language.equals(context.getString(R.string.available_language_english)))
            return "en";
        if (language.equals(context.getString(R.string.available_language_german)))
            return "de";

        return "";
    }

    public static String getLanguageFull(Context context, String prefix) {
        if (context == null)
            return "";

        // Inverse of getLanguagePrefix: only "en" and "de" are recognized, and other prefixes give
        // "".
        if (prefix.equals("en"))
            return context.getString(R.string.available_language_english);
        if (prefix.equals("de"))
            return context.getString(R.string.available_language_german);

        return "";
    }

    public static void deleteLogFile() {
        try {
            // The target is release_logs/bluetooth-logs under the external storage root; a
            // NullPointerException is reported through printLog instead of being thrown.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/release_logs";
            File directory = new File(path);

            File file = new File(directory, "bluetooth-logs");
            deleteFileFromStorage(file);
        } catch (NullPointerException npe) {
            printLog("feel-app-general", "MyFunctionUtils - NullPointerException: deleteLogFile()", true);
        }
    }

    public static void deleteFileFromStorage(File file) {
        // File.delete returns false when the file is missing or cannot be removed, so both cases
        // take the not-deleted branch; a null file takes it too and is reported as "null".
        if (file != null && file.delete()) {
            printLog("feel-app-general", "FILE DELETED [file: " + file.getName() + "]");
        } else {
            String fileName = file != null ? file.getName() : "null";
            printLog("feel-app-general", "FILE NOT DELETED [file: " + fileName + "]", true);
        }
    }

    public static void deleteFileFromStorage(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            deleteFileFromStorage(file);
        } else {
            printLog("feel-app-general", "FILE NAME PROVIDED IS NULL", true);
        }
    }

    // method to convert density independent pixel (dp unit) to pixel (px unit)
    public static int dpToPixel(Activity activity, int dp) {
        Resources r = activity.getResources();
        // Example: 10 dp at density 2.625 is 26.25; adding 0.5 gives 26.75, and the cast truncates
        // to 26. Adding 0.5 rounds to the nearest pixel for positive values.
        float px = dp * r.getDisplayMetrics().density;
        return (int) (px + 0.5f);
    }

    public static float convertDpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unlike dpToPixel, this returns the unrounded float.
        return dp * metrics.density;
    }

    public static boolean isBLEEnabled(Context context) {
        // A missing manager or adapter reports disabled rather than throwing.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public static boolean isBleSupported(Context context) {
        // Only reports whether the device declares the LE feature, not whether Bluetooth is on;
        // isBLEEnabled checks that.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // BLE is supported
            return true;
        } else {
            // BLE is NOT supported
            return false;
        }
    }

    public static boolean isValidPassword(String password){
        // Requires at least 8 characters and at least three of four classes: lowercase, uppercase,
        // digit, and a special from !@#$%^&*. The four alternatives are the four possible sets of
        // three, written as zero-width lookaheads at the start, and .{8,} then consumes the whole
        // string. Example: "Abcdefg1" passes, "abcdefg1" fails with only two classes, and "Ab1!"
        // fails on length.
        String passwordString = "^(" +
                "((?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]))" +
                "|" +
                "((?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]))" +
                "|" +
                "((?=.*[A-Z])(?=.*[0-9])(?=.*[!@#$%^&*]))" +
                "|" +
                "((?=.*[A-Z])(?=.*[a-z])(?=.*[!@#$%^&*])))" +
                ".{8,}";

        Pattern pattern = Pattern.compile(passwordString);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the platform email pattern is applied.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Tints a mutable version of the provided Drawable with the given Color
     * @return The tinted Drawable, or null if the provided Drawable is null
     */
    public static Drawable changeDrawableColor(Drawable gradientDrawable, int newColor) {
        // Rule out null cases
        if (gradientDrawable == null)
            return null;

        // Get mutable version of Drawable
        gradientDrawable = gradientDrawable.mutate();
        // SRC_IN keeps the drawable's alpha and replaces its colors with newColor, so transparent
        // areas stay transparent. The earlier mutate keeps the filter off other drawables that
        // share the same state.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN);
        gradientDrawable.setColorFilter(porterDuffColorFilter);

        return gradientDrawable;
    }

    public static void closeKeyboard(Activity activity) {
        if (activity == null) return;

        // The window token comes from the focused view; with no focused view nothing is hidden.
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    public static void openKeyboard(Activity activity) {
        if (activity == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // This toggles the keyboard, so if it is already showing the call can hide it.
        if (inputMethodManager != null)
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static Locale getCurrentLocale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Index 0 is the highest-priority locale in the configuration's list.
        return ConfigurationCompat.getLocales(configuration).get(0);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "co.prinezo.feelapp", null);
        intent.setData(uri);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Function to rotate a bitmap to CORRECT ANGLE
     *
     * @param bitmap The bitmap object to rotate
     * @return The rotated Bitmap object
     */
    public static Bitmap rotateBitmapIfNeeded(Context context, Bitmap bitmap, Uri photoFileUri) {
        ExifInterface ei = null;
        // Try-with-resources closes the stream once the EXIF data is read; an IOException leaves
        // ei null, and the bitmap is then returned unchanged.
        try (InputStream inputStream = context.getContentResolver().openInputStream(photoFileUri)) {
            ei = new ExifInterface(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (ei == null)
            return bitmap;

        // A missing orientation tag defaults to normal. Mirrored and transposed orientations also
        // fall to default and are returned unrotated.
        switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            default:
                return bitmap;
        }
    }

    public static String uppercaseFirstCharacter(String str) {
        // The whole string is lowercased first, so "hELLO wORLD" becomes "Hello world"; only index
        // 0 is raised.
        if (str.length() == 0) {
            return "";
        }
        char[] chars = str.toLowerCase().toCharArray();
        chars[0] = Character.toUpperCase(chars[0]);
        return new String(chars);
    }

    /**
     * Rotates the provided Bitmap by the given angle
     * @param angle The angle to rotate the image by
     * @return A Bitmap object
     */
    public static Bitmap rotateImage(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        // A 90 or 270 degree rotation swaps width and height in the result; the final true enables
        // filtering while sampling.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    public static Bitmap scaledBitmap(Bitmap originalImage, int w, int h) {
        // The original is returned when it already fits within w by h, so the result can be
        // smaller than requested.
        if (originalImage.getWidth() <= w && originalImage.getHeight() <= h)
            return originalImage;

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Rect sourceRect = new Rect(0, 0, originalImage.getWidth(), originalImage.getHeight());
        Rect targetRect = new Rect(0, 0, w, h);

        // Crops the centered square whose side is the shorter edge. A 400x300 image gives left =
        // 200 - 150 = 50, right = 350, top 0 and bottom 300. That square is then stretched to w by
        // h, so a non-square target distorts it.
        if (originalImage.getWidth() > originalImage.getHeight()) {
            sourceRect.left = (originalImage.getWidth() / 2) - (originalImage.getHeight() / 2);
            sourceRect.top = 0;
            sourceRect.right = sourceRect.left + originalImage.getHeight();
            sourceRect.bottom = originalImage.getHeight();
        } else {
            sourceRect.left = 0;
            sourceRect.top = (originalImage.getHeight() / 2) - (originalImage.getWidth() / 2);
            sourceRect.right = originalImage.getWidth();
            sourceRect.bottom = sourceRect.top + originalImage.getWidth();
        }

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(output);

        // The black fill shows wherever the source pixels are transparent.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(originalImage, sourceRect, targetRect, paint);

        return output;
    }

    public static String formatSleepModeTime(int hourOfDay, int minute) {
        String hour = String.valueOf(hourOfDay);
        String minuteStr = String.valueOf(minute);
        String time;

        // Pads each part to two digits: (7, 5) gives "07:05:00". Seconds are always 00, and the
        // result is the form LocalTime.parse accepts in formatSleepModeTimeDisplay.
        if(hourOfDay < 10)
            hour = "0" + hourOfDay;

        if(minute < 10)
            minuteStr = "0" + minute;

        time= hour + ":" + minuteStr + ":00";

        return time;
    }

    public static String formatSleepModeTimeDisplay(String time,
                                                    Context context) {
        LocalTime localTime;

        try {
            // Unparseable text and null both throw RuntimeExceptions here, so either one is shown
            // as "--:--".
            localTime = LocalTime.parse(time);
        } catch (RuntimeException re) {
            return "--:--";
        }

        DateTimeFormatter format;

        // Follows the device's 12/24-hour setting: "19:30:00" shows as "19:30" or as "07:30 PM",
        // with the AM/PM text taken from the default locale.
        if (android.text.format.DateFormat.is24HourFormat(context))
            format = DateTimeFormatter.ofPattern("HH:mm");
        else
            format = DateTimeFormatter.ofPattern("hh:mm a");

        return localTime.format(format);
    }
}
