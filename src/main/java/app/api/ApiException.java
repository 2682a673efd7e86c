package app.api;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying the {@link Status} of a failed call.
 */
public class ApiException extends Exception {

    protected final Status status;

    /**
     * Instantiates a new ApiException.
     *
     * @param status The status to cause the exception.
     */
    public ApiException(Status status) {
        // The message is the status code, a colon, then the status text, or nothing after the
        // colon when that text is null. For example, code 7 with no text gives "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }

    /**
     * Retrieves the status of the operation causing the exception.
     *
     * @return The status.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Retrieves the status code of the operation causing the exception.
     *
     * @return The status code.
     */
    public int getStatusCode() {
        return status.getStatusCode();
    }
}
