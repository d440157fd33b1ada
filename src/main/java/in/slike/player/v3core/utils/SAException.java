/*
 * A checked exception that carries an int code and an optional data object. The copy constructor
 * copies the message, code and data but not the cause or the stack trace. toString prints "code:
 * message", for example "410: User not authorised".
 */
package in.slike.player.v3core.utils;

/**
 * An SDK error: a message, a numeric code and an optional detail object.
 */
public class SAException extends Exception {
    private final int code;
    private Object data;

    public SAException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public SAException(String msg, int code, Object data) {
        this(msg, code);
        this.data = data;
    }

    public SAException(SAException e) {
        this(e.getMessage(), e.code, e.data);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return code + ": " + getMessage();
    }
}
