package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Commandline;

/*
 * IndexerStarter
 *
 * An initializer object for a cdsdoc indexer engine. 
 *
 */

public class IndexerStarter {
    
    /*
     * main
     *
     * The main function is invoked when this class is the main class specified on the command line
     * after invoking the Java Interpreter.
     *
     */
    public static void main(String[] argv) {
    
        Indexer indexer = new Indexer();
        Commandline commandline = new Commandline(indexer, "COM.pribefen.cdsdoc.indexer");
        
        try {
        
            // Any parse error prints the exception and exits with status 1 before a view exists.
            commandline.parse(argv);
        
        }
        catch (Exception e) {
            
            System.out.println(e);
            System.exit(1);
        
        }
        
        // The view must be observing before runCommands and startTheEngine, or their published
        // messages are lost.
        new cdsdocIndexerAView(indexer);
        
        commandline.runCommands();
        
        indexer.startTheEngine();
    
    }
    
}
