package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This class defines a command that sets the hierarchy from its argument.
 */
public class HierarchyCommand extends Command {
    public HierarchyCommand(Object r) {
        super(r);
    }
    public void execute() {
        if (arguments().size() > 0)
            ((Indexer) receiver()).docsetManager().hierarchy((String) arguments().elementAt(0));
        else
			Usage.PrintAndExit("cdsdocIndexer.jar", "cdsdocIndexer.Usage");
    }
}
