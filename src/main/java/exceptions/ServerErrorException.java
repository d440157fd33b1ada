package exceptions;

/** The server or a provider refused the call (mapped to 4007 SERVER_ERROR). */
public class ServerErrorException extends RuntimeException {
    public ServerErrorException(String message) {
        super(message);
    }
}
