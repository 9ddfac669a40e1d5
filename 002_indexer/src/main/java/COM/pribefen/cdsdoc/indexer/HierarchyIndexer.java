/*
 * Indexes a hierarchy's documentation, with the collect directories under hierarchy/doc, or
 * directly under the hierarchy when ignoredoc is set. The hierarchy is copied from the manager at
 * construction, so later changes on the manager are not seen. createIndex follows the base steps
 * and also writes a map file into the temporary directory before the move.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;
import COM.pribefen.cdsdoc.core.RFileWriter;

import java.io.File;
import java.util.Vector;

public class HierarchyIndexer extends CDSIndexer {

	private static final String   mapFile_ = "cdscoll.map";

	private String                 mapFile() { return mapFile_; }

	public HierarchyIndexer(DocSetManager manager){
		super(manager);
		hierarchy(docsetManager().hierarchy());
	}

	public String getCollectDir() {
		String dir;
		if (docsetManager().ignoredoc())
			dir = hierarchy() +
					File.separator +
					collectDir();
		else
			dir = hierarchy() +
					File.separator +
					"doc" +
					File.separator +
					collectDir();
		return dir;
	}

	/**
	 * For hierarchy "/h" without ignoredoc, this gives "/h/doc/tmpcollect"; with ignoredoc, it
	 * gives "/h/tmpcollect".
	 */
	public String getTmpCollectDir() {
		String dir;
		if (docsetManager().ignoredoc())
			dir = hierarchy() +
					File.separator +
					tmpCollectDir();
		else
			dir = hierarchy() +
					File.separator +
					"doc" +
					File.separator +
					tmpCollectDir();
		return dir;
	}

	public void createIndex() throws IndexerException
	{
		makeStyleDir(getStyleDirName());
		extractStyleDirFromJarFile(getTmpCollectDir());
		mkvdkCommandFactory().styleDir(getStyleDirName());
    
		try {
			mkvdkCreateCommand(getCollectionDirName());
		} catch (IndexerException e) {
			throw e;
		}

		try {
        	mkvdkUpdateCommand(getCollectionDirName(), getFileListName());
		} catch (IndexerException e) {
			throw e;
		}
    	
		removeDir(getStyleDirName());
    
		// The map is written into the temporary directory so that the move carries it into the
		// final collect directory.
		Vector v = docsetManager().getMap();
		String mapFileName = getTmpCollectDir() + File.separator + mapFile();
		Debug.printMsg("Map file name = " + mapFileName);
		Debug.printMsg("No. of entries in the map file name = " + v.size());
		RFileWriter rfw = new RFileWriter();
		rfw.pwrite(mapFileName, v);
    
		if (moveTmpCollectToCollectDir() == false) {
			throw new IndexerException("Problem in moving collection dir.");
		}
	}
}
