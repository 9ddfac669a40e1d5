/*
 * Sets up a HierarchyIndexer for the manager.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;
import COM.pribefen.cdsdoc.core.RFileWriter;

import java.io.File;

public class HierarchyIndexerManager extends IndexerManager {

	public HierarchyIndexerManager(DocSetManager manager) {
		initialize(manager);
	}
	
	private void initialize(DocSetManager manager) {
		cdsIndexer(new HierarchyIndexer(manager));	
	}
	
    /**
     * Writes the manager's combined file list to "<dir>/htmlFileList"; readHierarchy must have run
     * first.
     */
    public void writeFileListInDir(String dir) {
		String filename = dir + File.separator + cdsIndexer().fileListName();
		Debug.printMsg("Hierarchy File name = " + filename);
		RFileWriter rfw = new RFileWriter();
		rfw.pwrite(filename, cdsIndexer().docsetManager().getFileList());
    }							 
}
