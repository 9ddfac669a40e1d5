/*
 * Finds the doc sets to index and hands out their file lists. readHierarchy builds the main doc
 * set and, unless local is off, a local one from hierarchy/local/doc. readHomeDocHierarchy builds
 * one from the user's home doc directory. The local, ignoredoc and homedoc flags decide which
 * paths are read and how getFileList and getMap combine them. By default local is on and the other
 * two flags are off.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;
import COM.pribefen.cdsdoc.core.DirOnlyFilter;
import COM.pribefen.cdsdoc.core.DocSet;

import java.io.File;
import java.util.Observable;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Manages DocSets.
 */
public class DocSetManager extends Observable {
    private DocSet            homeDocSet_;
    private DocSet			  cdsDocSet_;
    private DocSet			  localDocSet_;

    private boolean			  homedoc_;
    private boolean			  local_;
    private boolean			  ignoredoc_;

    private String			  hierarchy_;
    private String			  collectionName_;

    private DocSet homeDocSet() { return homeDocSet_; }
    private void				homeDocSet(DocSet ds) { homeDocSet_ = ds; }
    private DocSet cdsDocSet() { return cdsDocSet_; }
    private void				cdsDocSet(DocSet ds) { cdsDocSet_ = ds; }
    private DocSet localDocSet() { return localDocSet_; }
    private void				localDocSet(DocSet ds) { localDocSet_ = ds; }
    public boolean 			homedoc() { return homedoc_; }
    public void 				homedoc(boolean homedoc) { homedoc_ = homedoc; }
    public boolean 			local() { return local_; }
    public void 				local(boolean local) { local_ = local; }
    public boolean 			ignoredoc() { return ignoredoc_; }
    public void 				ignoredoc(boolean ignoredoc) { ignoredoc_ = ignoredoc; }
    public String 				hierarchy() { return hierarchy_; }
    public void 				hierarchy(String hierarchy) { hierarchy_ = hierarchy; }
    public String 				collectionName() { return collectionName_; }
    public void 				collectionName(String collectionName) { collectionName_ = collectionName; }
    public DocSetManager() {
        super();
        homedoc(false);
        local(true);
        ignoredoc(false);
    }
    /**
     * Returns false and leaves the home doc set unset when ~/doc is missing, so call it and get
     * true before calling getHomeDocFileList.
     */
    public boolean readHomeDocHierarchy() {
        String homeDocPath = System.getProperty("user.home") + File.separator + "doc";

        if( ! (new File(homeDocPath)).exists() )
	        return false;

        homeDocSet( new DocSet(homeDocPath, "..") );
        Debug.printMsg("Home DocSet Hierarchy path = " + homeDocPath);
	    return true;
    }

    /**
     * Must run before getFileList, which reads the doc sets built here.
     */
    public void readHierarchy(String hierarchyPath) throws IndexerException {
        File hierarchyFile = new File(hierarchyPath);
        if (!hierarchyFile.exists()) {
			throw new IndexerException("The hierarchy \""+ hierarchyPath + "\" does not exist.");
        }
        if ( ignoredoc() ) {
        	Debug.printMsg("\"ignoredoc\" flag is set.");
            // With ignoredoc set, the given path itself is the doc set root and no local doc set
            // is built.
            cdsDocSet( new DocSet(hierarchyPath, "..") );
            Debug.printMsg("Hierarchy path = " + hierarchyPath);
        } else {
	        // For "/a/b/doc", the hierarchy becomes "/a/b" and docPath is "/a/b/doc". For any
	        // other path, docPath is built from the hierarchy value set earlier, not from
	        // hierarchyPath.
	        if (hierarchyFile.getName().compareTo("doc") == 0)
				hierarchy(hierarchyFile.getParent());
	        String docPath = hierarchy() + File.separator + "doc";
	        if( ! (new File(docPath)).exists() ) {
				throw new IndexerException("There is no doc directory under the hierarchy \"" + hierarchyPath + "\".");
	        }

            cdsDocSet( new DocSet(docPath, "..") );
            Debug.printMsg("Doc path = " + docPath);
	        if (local()) {
            	Debug.printMsg("\"nolocal\" flag is not set.");
	    	    String localDocPath = hierarchy() + File.separator + "local" + File.separator + "doc";
	    	    Debug.printMsg("Local Doc path = " + localDocPath);
	    	    if (new File(localDocPath).exists()) {
	                // The local doc set's relative path climbs two levels, while the main set uses
	                // "..".
	                String localDocRelPath = ".." + File.separator + ".." + File.separator + "local" + File.separator + "doc";
	                localDocSet(new DocSet(localDocPath, localDocRelPath));
	    	    } else {
	                // Turning local off here keeps getFileList from touching the local doc set,
	                // which was never built.
	                local(false);
	    	    }
	        }
       }
    }

    public TreeSet getHomeDocFileList() {
        return homeDocSet().filelist();
    }

    /**
     * In the first two branches, the doc set's own list is returned. Otherwise both lists are
     * merged into a new TreeSet, so entries present in both appear once.
     */
    public TreeSet getFileList() {
        if (ignoredoc()) {
            return cdsDocSet().filelist();
        } else if (!local()) {
            return cdsDocSet().filelist();
        } else {
            TreeSet hierAndLocalFiles = new TreeSet();
            hierAndLocalFiles.addAll(cdsDocSet().filelist());
            hierAndLocalFiles.addAll(localDocSet().filelist());
            return hierAndLocalFiles;
        }
    }
  

	/**
	 * Collects the readable subdirectories of the doc directory (or of the hierarchy when
	 * ignoredoc is set) that hold a readable "<name>TOC.html", or failing that "<name>TOC.htm".
	 * For example, "guide" is kept if "guide/guideTOC.htm" exists.
	 */
	public Vector getMap(){ 
		String dirName;
		if( ignoredoc() ) {
			dirName = hierarchy();
		}else{
			dirName = hierarchy() + File.separator + "doc";
		}
		DirOnlyFilter dirFilter = new DirOnlyFilter();
		String[] list = (new File(dirName)).list(dirFilter);
		Vector vector = new Vector(10);
		for(int i=0; i<list.length; i++) {
			File dir = new File(dirName, list[i]);
			if(dir.isDirectory() && dir.canRead()) {
				String tocHF = 
					dirName + File.separator + 
					list[i] + File.separator + 
					list[i] + "TOC.html";
				File tocHandle = new File(tocHF);
				if(tocHandle.isFile() && tocHandle.canRead()) {
					vector.add(list[i]);
				} else {
					tocHF = 
						dirName + File.separator + 
						list[i] + File.separator + 
						list[i] + "TOC.htm";
					tocHandle = new File(tocHF);
					if(tocHandle.isFile() && tocHandle.canRead()) {
						vector.add(list[i]);
					}
				}
			}
		}
		return vector;
	}
}
