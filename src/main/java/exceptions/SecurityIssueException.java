package exceptions;

/** A session could not be stored safely (mapped to 4008 SECURITY_ISSUE). */
public class SecurityIssueException extends RuntimeException {
    public SecurityIssueException(String message) {
        super(message);
    }
}
