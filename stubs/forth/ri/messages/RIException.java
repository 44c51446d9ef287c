/*
 * Stand-in for the repository infrastructure client's error type (forth.ri): a failed repository
 * call, with a message and an error code.
 */
package forth.ri.messages;

public class RIException extends Exception {
    private final int riError;

    public RIException(int riError, String message) {
        super(message);
        this.riError = riError;
    }

    public int getRIError() {
        return this.riError;
    }
}
