package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Metadata;

import java.io.File;

/* This class is responsible for all the work
 * needed to read the hierarchy.
 * This includes updating the status indicator
 * and progress bar and reading the book TOCs.
 */

public class HierarchyReader extends Thread {

    // Method attributes - fields

    private Hierarchy hierarchy;
    private HierarchyManager hierarchyManager;
    private StatusBoard statusBoard;

    /**
     * volatile, so the flag set by terminate() on another thread is seen by this thread's loop.
     */
    private volatile boolean endRequest_;

    private boolean endRequest() {return endRequest_;}
    private void endRequest(boolean endRequest) {endRequest_ = endRequest;}

    public HierarchyReader(Hierarchy hierarchy,
                           HierarchyManager hierarchyManager,
                           StatusBoard statusBoard)
    {
        this.hierarchy = hierarchy;
        this.hierarchyManager = hierarchyManager;
        this.statusBoard = statusBoard;
        // Do not terminate by default.
        endRequest(false);
    }

    /**
     * The request is honoured only between directory entries, so a TOC read that is already under
     * way still finishes.
     */
    public void terminate() {
        endRequest(true);
    }

    // Methods

    // Reads the book TOC's from the user's doc directory and the
    // installation's local/doc and doc directories.

    public void run() {

        int numHomeDocDirs = 0;
        int numLocalDirs = 0;
        int numDocDirs = 0;
        String cdsRootDir = hierarchy.getPath();
        // Books are taken from the home doc directory, then root/local/doc, then root/doc, and
        // they appear in the hierarchy in that order.
        String homeDocPath = System.getProperty("user.home") + File.separator + "doc";
        String localDocDirPath = cdsRootDir + File.separator + "local" + File.separator + "doc";
        String docDirPath = cdsRootDir + File.separator + "doc";
        File homeDocDir = new File(homeDocPath);
        File localDocLocalDir = new File(localDocDirPath);
        File docDir = new File(docDirPath);

        // How many book directories do we have ?

        if (homeDocDir.isDirectory())
            numHomeDocDirs = homeDocDir.list().length;
        if (localDocLocalDir.isDirectory())
            numLocalDirs = localDocLocalDir.list().length;
        if (docDir.isDirectory())
            numDocDirs = docDir.list().length;
        // Every entry is counted, including those without a readable TOC. For example, 30 + 10 +
        // 100 gives a maximum of 140.
        int numBookDirs = numHomeDocDirs + numLocalDirs + numDocDirs;
        if (numBookDirs == 0) {
            // With no entries, display() is never called. Observers have seen only the empty
            // hierarchy the manager published.
            return;
        }

        // Initialize the status indicator.

        if (statusBoard != null) {
            statusBoard.progressMax(numBookDirs);
        }
        statusBoard.text("  Reading Hierarchy ...");

        // Read hierarchy information from various directories.

        try {
            // If termination is requested, an exception leaves this block and skips "Done" and
            // display().
            if (homeDocDir.isDirectory()) addMetaToHierarchy(homeDocDir, 0);
            if (localDocLocalDir.isDirectory()) addMetaToHierarchy(localDocLocalDir, numHomeDocDirs);
            // Offsets continue the progress count: with 30 and 10 entries, docDir starts at 40.
            if (docDir.isDirectory()) addMetaToHierarchy(docDir, numHomeDocDirs + numLocalDirs);

            // Finalize the status indicator.

            statusBoard.progress(numHomeDocDirs + numLocalDirs + numDocDirs);
            statusBoard.text("  Done");
            statusBoard.reset();
            hierarchyManager.display();
        }
        catch (Exception e) {
            // Reached when the thread was asked to terminate.
        }
    }

    // Adds metadata from "dir" to the hierarchy. index is the
    // progress counter for the first directory.

    private void addMetaToHierarchy(File dirDir, int index) throws Exception {

        // Initialize the directory iteration.

        String[] list = dirDir.list();

        // Walk through the directory list, and parse all
        // available book TOC files.

        for (int i = 0; i < list.length; i++) {
            // The request is checked before each entry, so termination leaves the books read so
            // far in the hierarchy.
            if (endRequest()) {
                throw new Exception();
            }

            // Add a book for each directory with a readable TOC.

            Metadata metadata = getDirMetadata(dirDir.getPath(), list[i]);

            if (metadata != null) {
                hierarchy.addElement(new Book(metadata));
            }

            // Update the progress every 40 entries.

            if ((index + i) % 40 == 0) {
                statusBoard.progress(index + i);
            }

        }
    }

    // Returns the metadata of a book's TOC, or null if it cannot be read.

    private Metadata getDirMetadata(String baseDir, String book) {

        // Try to read the TOC

        String bookDir = baseDir + File.separator + book + File.separator;
        // For a base of "doc" and a book "abc", the TOC is doc/abc/abcTOC.html.
        String bookTOC = bookDir + book + "TOC.html";

	File f = new File(bookTOC);
	// Entries without a readable TOC file, such as plain files, are skipped.
	if (! (f.isFile() && f.canRead() ) ) {
	    return null;
	}

        // Read the TOC and return.

        return new Metadata(bookTOC);
    }
}
