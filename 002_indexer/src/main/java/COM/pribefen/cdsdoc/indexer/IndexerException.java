package COM.pribefen.cdsdoc.indexer;

/*
 * IndexerException
 *
 * A cdsdoc indexer generated exception is thrown.
 *
 */

public class IndexerException extends Exception {
    
    /*
     * IndexerException
     *
     * The default constructor with no message. 
     *
     */
    public IndexerException() {}
    
    /*
     * IndexerException
     *
     * The constructor with a message.
     *
     */
    public IndexerException(String message) {
        
        // readHierarchy and createIndex throw this. Their callers print getMessage() and exit with
        // status 1.
        super(message);
    
    }
    
}
