package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This class defines a command that prints the usage and exits.
 */
public class HelpCommand extends Command {
    public HelpCommand(Object r) {
        super(r);
    }
    public void execute() {
		Usage.PrintAndExit("cdsdocIndexer.jar", "cdsdocIndexer.Usage");
    }
}
