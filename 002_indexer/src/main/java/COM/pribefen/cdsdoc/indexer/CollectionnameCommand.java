/*
 * Stores the first argument as the collection name on the Indexer receiver's doc set manager; with
 * no arguments, prints usage and exits.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

public class CollectionnameCommand extends Command {
    public CollectionnameCommand(Object r) {
        super(r);
    }
    public void execute() {
        if (arguments().size() > 0)
            ((Indexer) receiver()).docsetManager().collectionName((String) arguments().elementAt(0));
        else 
		     Usage.PrintAndExit("cdsdocIndexer.jar", "cdsdocIndexer.Usage");
    }
}
