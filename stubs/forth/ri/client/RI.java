/*
 * Stand-in for the repository infrastructure's client and server (forth.ri), working on a folder
 * of this machine that the repository URL names (a path or a file: URL; a new folder is made).
 * Metadata lives in a Jena TDB2 dataset in tdb2/, one named graph per ingestion context, and is
 * read with SPARQL answered as query results XML. A user transaction is a folder under
 * transactions/ that gathers the wipe-outs and graphs in order until commit applies them in one
 * TDB2 write transaction; a run killed before that leaves the folder, so the transaction is still
 * open at the next start. Uploads are copied into files/ in chunks by a thread: pending while
 * copying, incomplete when the copy was cut off, and reUpload copies them again. Sign-in is a plain
 * stand-in: any non-empty user and password are let in.
 */
package forth.ri.client;

import forth.ri.datatypes.Filestruct;
import forth.ri.datatypes.PendingFile;
import forth.ri.datatypes.Transactionstruct;
import forth.ri.messages.RIException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.query.ResultSetFormatter;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.riot.Lang;
import org.apache.jena.riot.RDFDataMgr;
import org.apache.jena.sparql.core.DatasetGraph;
import org.apache.jena.sparql.core.DatasetGraphFactory;
import org.apache.jena.graph.NodeFactory;
import org.apache.jena.tdb2.TDB2;
import org.apache.jena.tdb2.TDB2Factory;

public class RI {
    /** Uploads being copied by this program, by file id. */
    private static final Map<String, PendingFile> pendingFiles = new ConcurrentHashMap<String, PendingFile>();
    private static final int CHUNK = 64 * 1024;

    private final File root;
    private final Dataset dataset;
    private final String user;
    private Transactionstruct currentTransaction = null;

    public RI(String url, String user, String password) throws RIException {
        if (user == null || user.equals("") || password == null || password.equals("")) {
            throw new RIException(401, "Login failed: user name and password are required");
        }
        this.user = user;
        this.root = folderOf(url);
        new File(root, "transactions").mkdirs();
        new File(root, "files").mkdirs();
        try {
            this.dataset = TDB2Factory.connectDataset(new File(root, "tdb2").getPath());
        } catch (RuntimeException e) {
            throw new RIException(503, "Cannot open the repository at " + url + ": " + e.getMessage());
        }
    }

    private static File folderOf(String url) throws RIException {
        File folder = null;
        try {
            folder = (url != null && url.startsWith("file:")) ? new File(new URI(url)) : (url == null || url.contains("://")) ? null : new File(url);
        } catch (Exception e) {
        }
        if (folder == null || !(folder.isDirectory() || folder.mkdirs()) || !folder.canWrite()) {
            throw new RIException(503, "Cannot connect to the repository at " + url);
        }
        return folder;
    }

    /** Fails when the repository folder can no longer be reached. */
    public void ping() throws RIException {
        if (!new File(root, "tdb2").isDirectory() || !root.canWrite()) {
            throw new RIException(503, "The repository at " + root + " cannot be reached");
        }
    }

    public String getUser() {
        return this.user;
    }

    /** Answers a SPARQL SELECT over all contexts (and GRAPH patterns per context) as results XML. */
    public String query(String sparql) throws RIException {
        dataset.begin(ReadWrite.READ);
        try (QueryExecution qe = QueryExecution.dataset(dataset).query(sparql).set(TDB2.symUnionDefaultGraph, true).build()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ResultSetFormatter.outputAsXML(out, qe.execSelect());
            return out.toString(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw new RIException(400, "Query failed: " + e.getMessage());
        } finally {
            dataset.end();
        }
    }

    // ---------------------------------------------------------------- user transactions

    public synchronized Transactionstruct beginUserTransaction(String name) throws RIException {
        URI id = URI.create("urn:uuid:" + UUID.randomUUID());
        File dir = transactionFolder(id);
        Properties p = new Properties();
        p.setProperty("name", name);
        p.setProperty("user", user);
        dir.mkdirs();
        store(p, new File(dir, "transaction.properties"));
        currentTransaction = new Transactionstruct(id, name);
        return currentTransaction;
    }

    public Transactionstruct getCurrentUserTransaction() {
        return this.currentTransaction;
    }

    /** The open transactions of the signed-in user, those of earlier runs included. */
    public Transactionstruct[] retrieveUserOpenTransactions() throws RIException {
        List<Transactionstruct> open = new ArrayList<Transactionstruct>();
        File[] dirs = new File(root, "transactions").listFiles();
        if (dirs == null) throw new RIException(503, "The repository at " + root + " cannot be reached");
        for (File dir : dirs) {
            Properties p = load(new File(dir, "transaction.properties"));
            if (user.equals(p.getProperty("user"))) {
                open.add(new Transactionstruct(URI.create("urn:uuid:" + dir.getName()), p.getProperty("name")));
            }
        }
        return open.toArray(new Transactionstruct[0]);
    }

    /** Within the transaction, drops the whole context. */
    public void wipeOut(URI transaction, String context) throws RIException {
        write(transaction, "wipe", context.getBytes(StandardCharsets.UTF_8));
    }

    /** Within the transaction, replaces the context's graph by the model. */
    public void ingest(URI transaction, String context, Model model) throws RIException {
        DatasetGraph dsg = DatasetGraphFactory.create();
        dsg.addGraph(NodeFactory.createURI(context), model.getGraph());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        RDFDataMgr.write(out, dsg, Lang.NQUADS);
        wipeOut(transaction, context);
        write(transaction, "nq", out.toByteArray());
    }

    private synchronized void write(URI transaction, String kind, byte[] data) throws RIException {
        File dir = transactionFolder(transaction);
        if (!dir.isDirectory()) throw new RIException(404, "No open transaction " + transaction);
        try {
            Files.write(new File(dir, String.format("%06d.%s", dir.list().length, kind)).toPath(), data);
        } catch (IOException e) {
            throw new RIException(500, e.getMessage());
        }
    }

    /** Applies the transaction's steps in their order in one TDB2 write transaction. */
    public synchronized void commitUserTransaction(URI transaction) throws RIException {
        File dir = transactionFolder(transaction);
        String[] steps = dir.list();
        if (steps == null) throw new RIException(404, "No open transaction " + transaction);
        Arrays.sort(steps);
        dataset.begin(ReadWrite.WRITE);
        try {
            for (String step : steps) {
                File f = new File(dir, step);
                if (step.endsWith(".wipe")) {
                    dataset.removeNamedModel(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } else if (step.endsWith(".nq")) {
                    RDFDataMgr.read(dataset, f.getPath(), Lang.NQUADS);
                }
            }
            dataset.commit();
        } catch (Exception e) {
            dataset.abort();
            throw new RIException(500, "Commit of " + transaction + " failed: " + e.getMessage());
        } finally {
            dataset.end();
        }
        end(transaction, dir);
    }

    /** Drops the transaction's steps and the files it uploaded. */
    public synchronized void rollbackUserTransaction(URI transaction) throws RIException {
        File dir = transactionFolder(transaction);
        if (!dir.isDirectory()) throw new RIException(404, "No open transaction " + transaction);
        for (File f : listFiles()) {
            Properties p = load(f);
            if (transaction.toString().equals(p.getProperty("transaction"))) {
                String id = f.getName().replace(".properties", "");
                delete(new File(f.getParentFile(), id));
                f.delete();
            }
        }
        end(transaction, dir);
    }

    /** Drops the ended transaction's folder; it is no longer the current one. */
    private void end(URI transaction, File dir) {
        delete(dir);
        if (currentTransaction != null && currentTransaction.gettransactionId().equals(transaction)) currentTransaction = null;
    }

    private File transactionFolder(URI transaction) {
        return new File(new File(root, "transactions"), transaction.toString().replace("urn:uuid:", ""));
    }

    // ---------------------------------------------------------------- file store

    /**
     * Copies a local file into the file store under the id, on a thread of its own; a synchronous
     * upload waits for the copy to end.
     */
    public Filestruct upload(URI transaction, String fileId, String source, boolean synchronous) throws RIException {
        File src = new File(source);
        if (!src.exists() || src.isDirectory()) throw new RIException(404, "No file " + source);
        Properties p = new Properties();
        p.setProperty("source", src.getAbsolutePath());
        p.setProperty("filename", src.getName());
        p.setProperty("owner", user);
        p.setProperty("transaction", (transaction == null) ? "" : transaction.toString());
        p.setProperty("status", Filestruct.Filestatus.PENDING.name());
        store(p, propertiesOf(fileId));
        Filestruct fs = new Filestruct(fileId, src.getName(), src.getAbsolutePath(), Filestruct.Filestatus.PENDING);
        startCopy(fs, synchronous);
        return fs;
    }

    private void startCopy(final Filestruct fs, boolean synchronous) throws RIException {
        final File src = new File(fs.getsource());
        final PendingFile pending = new PendingFile(fs.getsource(), src.length());
        pendingFiles.put(fs.getfileId(), pending);
        Thread copier = new Thread("upload " + fs.getfilename()) {
            public void run() {
                String status = Filestruct.Filestatus.INCOMPLETE.name();
                File dir = new File(new File(root, "files"), fs.getfileId());
                dir.mkdirs();
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(new File(dir, fs.getfilename()))) {
                    byte[] buf = new byte[CHUNK];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        pending.settransferredsize(done);
                    }
                    status = Filestruct.Filestatus.COMPLETE.name();
                } catch (IOException e) {
                    System.out.println("Upload of " + fs.getsource() + " cut off: " + e.getMessage());
                }
                Properties p = load(propertiesOf(fs.getfileId()));
                p.setProperty("status", status);
                try {
                    store(p, propertiesOf(fs.getfileId()));
                } catch (RIException e) {
                    System.out.println(e.getMessage());
                }
                pendingFiles.remove(fs.getfileId());
            }
        };
        copier.start();
        if (synchronous) {
            try {
                copier.join();
            } catch (InterruptedException e) {
                throw new RIException(500, "Upload of " + fs.getsource() + " interrupted");
            }
        }
    }

    /** The uploads this program is copying now. */
    public static PendingFile[] retrievePendingFilesArray() {
        return pendingFiles.values().toArray(new PendingFile[0]);
    }

    /**
     * The files of the given owners in the given status; a file left pending by an earlier run
     * counts as incomplete.
     */
    public Filestruct[] retrieveFilesByStatus(Filestruct.Filestatus status, URI[] owners) throws RIException {
        List<Filestruct> found = new ArrayList<Filestruct>();
        for (File f : listFiles()) {
            String id = f.getName().replace(".properties", "");
            Properties p = load(f);
            Filestruct.Filestatus st = Filestruct.Filestatus.valueOf(p.getProperty("status", "INCOMPLETE"));
            if (st == Filestruct.Filestatus.PENDING && !pendingFiles.containsKey(id)) st = Filestruct.Filestatus.INCOMPLETE;
            boolean owned = false;
            for (URI owner : owners) owned = owned || owner.toString().equals(p.getProperty("owner"));
            if (st == status && owned) found.add(new Filestruct(id, p.getProperty("filename"), p.getProperty("source"), st));
        }
        return found.toArray(new Filestruct[0]);
    }

    /** Copies an incomplete file again from its source. */
    public void reUpload(Filestruct file, boolean synchronous, URI transaction, boolean verify, boolean restart) throws RIException {
        if (!new File(file.getsource()).isFile()) throw new RIException(404, "No file " + file.getsource());
        Properties p = load(propertiesOf(file.getfileId()));
        p.setProperty("status", Filestruct.Filestatus.PENDING.name());
        store(p, propertiesOf(file.getfileId()));
        startCopy(file, synchronous);
    }

    /** The stored copy of a file, or null when the store has none. */
    public File getStoredFile(String fileId) {
        Properties p = load(propertiesOf(fileId));
        if (p.getProperty("filename") == null) return null;
        return new File(new File(new File(root, "files"), fileId), p.getProperty("filename"));
    }

    private File propertiesOf(String fileId) {
        return new File(new File(root, "files"), fileId + ".properties");
    }

    private List<File> listFiles() throws RIException {
        File[] all = new File(root, "files").listFiles((d, n) -> n.endsWith(".properties"));
        if (all == null) throw new RIException(503, "The repository at " + root + " cannot be reached");
        return Arrays.asList(all);
    }

    private static Properties load(File f) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (IOException e) {
        }
        return p;
    }

    private static void store(Properties p, File f) throws RIException {
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        } catch (IOException e) {
            throw new RIException(500, e.getMessage());
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
