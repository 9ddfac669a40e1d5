package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/*
 * NolocalCommand
 *
 * A command that sets the "local" flag of the <code>DocSetManager</code> - Document System - to false.
 *
 */

public class NolocalCommand extends Command {
    
    /*
     * NolocalCommand
     *
     * The constructor. Takes as a parameter the receiver of the command.
     *
     */
    public NolocalCommand(Object receiver) {
        
        super(receiver);
    
    }
    
    /*
     * execute
     *
     * The "local" flag of the <code>DocSetManager</code> - Document System - is set to false.
     *
     */
    public void execute() {
        
        // The receiver must be an Indexer, or this throws ClassCastException. Only the local flag
        // changes.
        DocSetManager docsetManager = ((Indexer) receiver()).docsetManager();
        
        docsetManager.local(false);
    
    }
    
}
