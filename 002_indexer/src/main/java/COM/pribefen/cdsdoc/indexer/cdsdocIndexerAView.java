package COM.pribefen.cdsdoc.indexer;

import java.util.Observable;
import java.util.Observer;

/*
 * cdsdocIndexerAView
 *
 * An Observer object in a cdsdoc indexer using the Observer/Observed paradigm. Displays text in the console (standard output).
 *
 */

public class cdsdocIndexerAView implements Observer {
    
    /*
     * indexer_
     *
     * The observed object this view is observing.
     *
     */
    private Indexer indexer_;
    
    /*
     * indexer
     *
     * Accessor method for the indexer_ state variable. 
     *
     */
    private Indexer indexer() {
    
        return indexer_;
    
    }
    
    private void indexer(Indexer indexer) {
    
        indexer_ = indexer;
    
    }
    
    /*
     * cdsdocIndexerAView
     *
     * The constructor. Takes as a single parameter an object of the Indexer class.  
     *
     */
    public cdsdocIndexerAView(Indexer indexer) {
    
        // The view registers itself in the constructor, so creating it is enough. The caller need
        // not keep a reference.
        indexer(indexer);
        
        initialize();
    
    }
    
    /*
     * initialize
     *
     * Initialization for a new cdsdocIndexerAView object.
     *
     */
    private void initialize() {
    
        indexer().addObserver(this);
    
    }
    
    /*
     * update
     *
     * This method is called whenever the observed object is changed. This method is called by
     * the observable object's notifyObservers method. Displays the object in the console.
     *
     */
    public void update(Observable observed, Object obj) {
        
        // obj is the message string from Indexer.publicize, printed on its own line. Observable
        // calls this synchronously on the thread that published.
        System.out.println(obj);
    
    }
    
}
