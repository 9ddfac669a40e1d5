package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This class defines a command that sets the ignoredoc flag.
 */
public class IgnoredocCommand extends Command {
    public IgnoredocCommand(Object r) {
        super(r);
    }
    /**
     * Takes effect only if set before readHierarchy and getMap read it.
     */
    public void execute() {
        ((Indexer) receiver()).docsetManager().ignoredoc(true);
    }
}
