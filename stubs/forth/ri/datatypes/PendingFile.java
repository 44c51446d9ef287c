/*
 * Stand-in for the repository infrastructure client's pending-upload record (forth.ri): a file
 * being copied into the file store, with its size and the bytes copied so far.
 */
package forth.ri.datatypes;

public class PendingFile {
    private final String source;
    private final long filesize;
    private volatile long transferredsize = 0;

    public PendingFile(String source, long filesize) {
        this.source = source;
        this.filesize = filesize;
    }

    public String getsource() {
        return this.source;
    }

    public long getfilesize() {
        return this.filesize;
    }

    public long gettransferredsize() {
        return this.transferredsize;
    }

    public void settransferredsize(long transferredsize) {
        this.transferredsize = transferredsize;
    }
}
