package COM.pribefen.cdsdoc.indexer;

import java.io.File;

/*
 * IndexerManager
 *
 * Base class driving the indexing of a doc hierarchy through a <code>CDSIndexer</code>.
 *
 */

public class IndexerManager {
    
    /**
     * Subclasses set this. startIndexing needs it to be non-null.
     */
    private CDSIndexer cdsIndexer_;
    
    protected CDSIndexer cdsIndexer() {
    
        return cdsIndexer_;
    
    }
    
    protected void cdsIndexer(CDSIndexer cdsIndexer) {
    
        cdsIndexer_ = cdsIndexer;
    
    }
    
    /**
     * The collect dir is wiped and recreated before the file list is written into it, so no file
     * from an earlier run remains. A createIndex failure exits with status 1.
     */
    public void startIndexing() {
        
        // 1. Remove the existing collectDir and create a new empty one
        
        String tmpCollectDir = cdsIndexer().getTmpCollectDir();
        
        removeDir(tmpCollectDir);
        createDir(tmpCollectDir);
        
        // 2. Write the CFS list in the directory
        
        writeFileListInDir(tmpCollectDir);
        
        // 3. Create the index
        
        try {
            
            cdsIndexer().createIndex();
        
        } catch(IndexerException e) {
            
            System.out.println(e.getMessage());
            System.exit(1);
        
        }
    
    }
    
    /**
     * A directory that does not exist counts as removed. Any other failure exits with status 1.
     */
    public void removeDir(String dirName) {
        
        if (! Janitor.cleanDir(dirName)) {
            
            System.out.println("Can't remove " + dirName + " .");
            System.out.println("Exiting ...");
            System.exit(1);
            
        }
    
    }
    
    /**
     * Missing parent directories are created too. The boolean result is not checked.
     */
    public void createDir(String dirName) {
        
        (new File(dirName)).mkdirs();
    
    }
    
    // Overridden by subclasses that index a user home doc hierarchy.
    public String homeDocDir() {
        
        return null;
    
    }
    
    // Overridden by subclasses; does nothing here.
    public void writeFileListInDir(String tmpCollectDir) {
        
    
    }
    
}
