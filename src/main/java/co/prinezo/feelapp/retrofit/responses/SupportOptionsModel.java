/*
 * Holds the support contact options; there are no @SerializedName annotations, so Gson matches
 * JSON keys to the field names exactly as written.
 */
package co.prinezo.feelapp.retrofit.responses;

import androidx.annotation.Keep;

@Keep
public class SupportOptionsModel {
    private String melvinia;

    /**
     * The getter and setter use camel case, but the JSON key is still "call_number" because the
     * field name decides the mapping.
     */
    private String call_number;

    private String emergency;

    public String getCallNumber ()
    {
        return call_number;
    }

    public String getEmergency ()
    {
        // Only this getter turns null into ""; the other two may return null.
        return emergency == null ? "" : emergency;
    }

    public String getMelvinia ()
    {
        return melvinia;
    }

    public void setCallNumber (String call_number)
    {
        this.call_number = call_number;
    }

    public void setEmergency (String emergency)
    {
        this.emergency = emergency;
    }

    public void setMelvinia (String melvinia)
    {
        this.melvinia = melvinia;
    }

}
