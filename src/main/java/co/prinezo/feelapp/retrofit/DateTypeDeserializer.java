/*
 * Gson deserializer that turns a JSON string into a Date by trying two patterns in order:
 * space-separated with no zone, then 'T'-separated with a numeric zone offset. Each pattern is
 * parsed with UTC as the default zone. The first pattern that parses wins; if neither does, a
 * JsonParseException names the string and lists the supported formats.
 */
package co.prinezo.feelapp.retrofit;

import co.prinezo.feelapp.utilities.MyFunctionUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class DateTypeDeserializer implements JsonDeserializer<Date> {

    private final String[] DATE_FORMATS = {
            "yyyy-MM-dd' 'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ssZ",
    };

    public DateTypeDeserializer() {
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
        for (String format : DATE_FORMATS) {
            try {
                // A new SimpleDateFormat per attempt avoids sharing one instance, since
                // SimpleDateFormat keeps mutable state and is not thread-safe.
                DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                // UTC decides the result for the first pattern, which carries no zone; for the
                // second, the offset in the string takes precedence.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));        // VERY IMPORTANT!

                return dateFormat.parse(json.getAsString());

            } catch (ParseException e) {
                // A failed pattern is only logged by class name, and the loop moves on to the next
                // format.
                MyFunctionUtils.printLog("feel-app-general",this.getClass().getSimpleName(), true);
            }
        }

        throw new JsonParseException(getClass().getSimpleName() + ": Un-parsable date: \"" + json.getAsString() + "\". Supported formats: \n" + Arrays.toString(DATE_FORMATS));
    }
}
