/*
 * Stand-in for the repository infrastructure client's transaction record (forth.ri): the id and
 * the name of a user transaction.
 */
package forth.ri.datatypes;

import java.net.URI;

public class Transactionstruct {
    private final URI transactionId;
    private final String transactionName;

    public Transactionstruct(URI transactionId, String transactionName) {
        this.transactionId = transactionId;
        this.transactionName = transactionName;
    }

    public URI gettransactionId() {
        return this.transactionId;
    }

    public String gettransactionName() {
        return this.transactionName;
    }
}
