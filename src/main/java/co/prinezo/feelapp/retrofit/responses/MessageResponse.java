/*
 * Holds a single message string, exposed through one getter.
 */
package co.prinezo.feelapp.retrofit.responses;

public class MessageResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
