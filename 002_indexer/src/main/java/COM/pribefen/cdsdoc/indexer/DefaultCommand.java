package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This class defines a command to handle the default case.
 */
public class DefaultCommand extends Command {
    public DefaultCommand(Object r) {
        super(r);
    }
    /**
     * Prints the usage text from the jar and exits the program.
     */
    public void execute() {
		Usage.PrintAndExit("cdsdocIndexer.jar", "cdsdocIndexer.Usage");
    }
}
