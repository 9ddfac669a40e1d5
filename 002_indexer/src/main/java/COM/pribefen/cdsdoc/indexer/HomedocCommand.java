package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This class defines a command that turns on indexing of the home doc directory.
 */
public class HomedocCommand extends Command {
    public HomedocCommand(Object r) {
        super(r);
    }
    /**
     * Only records the request; nothing is indexed when this runs.
     */
    public void execute() {
        ((Indexer) receiver()).docsetManager().homedoc(true);
    }
}
