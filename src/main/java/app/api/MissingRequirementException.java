package app.api;

import app.common.Requirement;

/**
 * Exception to be thrown when a requirement is missing.
 */
public final class MissingRequirementException extends UnsupportedOperationException {

    /**
     * The requirement is named in the message, and a null requirement shows as "Missing null".
     */
    private final Requirement requirement;

    /**
     * Instantiates a new MissingRequirementException.
     *
     * @param requirement The requirement which is missing.
     */
    public MissingRequirementException(Requirement requirement) {
        this.requirement = requirement;
    }

    @Override
    public String getMessage() {
        // The message is built on every call from the stored requirement rather than passed to the
        // superclass.
        return "Missing " + requirement;
    }
}
