/*
 * Stand-in for the repository infrastructure client's file record (forth.ri): a file of the file
 * store, with the local path it is copied from and its upload status.
 */
package forth.ri.datatypes;

public class Filestruct {
    public enum Filestatus { PENDING, INCOMPLETE, COMPLETE }

    private final String fileId;
    private final String filename;
    private final String source;
    private final Filestatus status;

    public Filestruct(String fileId, String filename, String source, Filestatus status) {
        this.fileId = fileId;
        this.filename = filename;
        this.source = source;
        this.status = status;
    }

    public String getfileId() {
        return this.fileId;
    }

    public String getfilename() {
        return this.filename;
    }

    public String getsource() {
        return this.source;
    }

    public Filestatus getstatus() {
        return this.status;
    }
}
