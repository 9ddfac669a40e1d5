package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;

import java.io.File;
import java.util.Observable;

/**
 *  <code>Indexer</code> is the main class of the Indexer engine.
 *
 *  <p>
 *  This class is analogous to the document part of the Document-View model - it contains an internal
 *  representation of the applications state, but does nothing about how it is presented to the
 *  user.
 *
 */

public class Indexer extends Observable {
    
    /**
     * These banner fields are joined into the first message that startTheEngine publishes.
     */
    private static final String APP_NAME = "Cadence Documentation Indexer";
    
    private static final double APP_VERSION = 2.0;
    
    private static final int COPYRIGHT_YEAR = 2001;
    
    private static final String COMPANY_NAME = "Cadence Design Systems, Inc.";
    
    /*
     * docsetManager_
     *
     * The document system manager holding the indexing options and the hierarchy. 
     *
     */
    private DocSetManager docsetManager_;
    
    public DocSetManager docsetManager() {
    
        return docsetManager_;
    
    }
    
    private void docsetManager(DocSetManager docsetManager) {
    
        docsetManager_ = docsetManager;
    
    }
    
    private IndexerManager indexerManager_;
    
    public IndexerManager indexerManager() {
    
        return indexerManager_;
    
    }
    
    private void indexerManager(IndexerManager indexerManager) {
    
        indexerManager_ = indexerManager;
    
    }
    
    public Indexer() {
    
        initialize();
    
    }
    
    public Indexer(String docSetName) {
    
        initialize();
    
    }
    
    /**
     * Both constructors call this. indexerManager_ stays null until one of the start methods runs.
     */
    private void initialize() {
    
        docsetManager(new DocSetManager());
    
    }
    
    /**
     * The home doc pass runs first, then the hierarchy pass, and both may run in one call. Only
     * views registered before this call see the messages, because publicize does not buffer them.
     */
    public void startTheEngine() {
        
        publicize(APP_NAME + " " + APP_VERSION + " - (c) Copyright " + COPYRIGHT_YEAR + ", " + COMPANY_NAME);
        
        // If the "-homedoc" flag is set, we index the user home doc hierarchy first
        if (docsetManager().homedoc()) {
        
            startEngineForHomeDoc();
        
        } else {

        	Debug.printMsg("\"homedoc\" flag is NOT set.");

        }
        
        // If an "-hierarchy" flag is specified, explicitely or not, we index that hierarchy
        if (docsetManager().hierarchy() != null) {
        
            startEngineForHierarchy();
        
        }
        
    }
    
    /**
     * Replaces indexerManager_ with a home doc manager. A null homeDocDir skips indexing and only
     * reports that no hierarchy exists.
     */
    public void startEngineForHomeDoc() {
        
        Debug.printMsg("\"homedoc\" flag is set.");
        publicize("Reading the user home doc hierarchy \"" + System.getProperty("user.home") + File.separator + "doc" + "\"..."); 
        indexerManager(new HomeDocIndexerManager(docsetManager()));        
        if (indexerManager().homeDocDir() != null) {
            
            publicize("Reading Done.");        
            publicize("Indexing the user home doc hierarchy \"" + indexerManager().homeDocDir() + "\"...");        
            indexerManager().startIndexing();
            publicize("Indexing Done.");
        
        } else {
            
            publicize("There is NO user home doc hierarchy.");
            
        }
        
    }
    
    /**
     * A read failure exits with status 1, so indexing never starts. Any manager left from the home
     * doc pass is replaced.
     */
    public void startEngineForHierarchy() {
        
        publicize("Reading the Hierarchy \"" + docsetManager().hierarchy() + "\"...");
        
        try {
        
            docsetManager().readHierarchy(docsetManager().hierarchy());
            
        } catch(IndexerException e) {
            
            System.out.println(e.getMessage());
            System.exit(1);
        
        }
        
        publicize("Reading Done.");
        
        indexerManager(new HierarchyIndexerManager(docsetManager()));
        
        publicize("Indexing the Hierarchy \"" + docsetManager().hierarchy() + "\"...");
        
        indexerManager().startIndexing();
        
        publicize("Indexing Done.");
        
    }
    
    /**
     * Observable notifies only while the changed flag is set, and notifyObservers clears it, so
     * every message needs its own setChanged.
     */
    public void publicize(String msg) {
        
        /* (1) Set the change flag so that the observers get notified.
         */
        setChanged();
        
        /* (2) Now notify the views with the change.
         */
        notifyObservers(msg);
        
    }
    
}
