/*
 * Sets up indexing of the user's ~/doc directory when it exists, keeping its doc set for the file
 * list.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;
import COM.pribefen.cdsdoc.core.DocSet;
import COM.pribefen.cdsdoc.core.RFileWriter;

import java.io.File;

public class HomeDocIndexerManager extends IndexerManager {

	private	DocSet	homeDocSet_;
	private String	homeDocDir_;

    public DocSet       homeDocSet() { return homeDocSet_; }
    private void		homeDocSet(DocSet ds) { homeDocSet_ = ds; }
    public String       homeDocDir() { return homeDocDir_; }
    private void		homeDocDir(String dir) { homeDocDir_ = dir; }

	public HomeDocIndexerManager(DocSetManager manager) {
		initialize(manager);
	}

	private void initialize(DocSetManager manager) {
        String homeDocPath = System.getProperty("user.home") + File.separator + "doc";
        // When ~/doc is missing, homeDocDir is null and no indexer or doc set is created, so
        // callers need a non-null homeDocDir() before going further.
        if( ! (new File(homeDocPath)).exists() ) {
	        homeDocDir(null);
	    } else {
	        homeDocDir(homeDocPath);
            homeDocSet( new DocSet(homeDocPath, "..") );
		    cdsIndexer(new HomeDocIndexer(manager, homeDocDir()));	
        }
	}

    /**
     * Writes the home doc set's list, not the hierarchy's list, to "<dir>/htmlFileList".
     */
    public void writeFileListInDir(String dir) {
		String filename = dir + File.separator + cdsIndexer().fileListName();
		Debug.printMsg("Home Doc File name = " + filename);
		RFileWriter rfw = new RFileWriter();
		rfw.pwrite(filename, homeDocSet().filelist());
    }							 
}
