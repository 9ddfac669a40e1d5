package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;
import COM.pribefen.cdsdoc.core.Debug;

/**
 * This class defines a command that turns debug output on.
 */
public class DebugCommand extends Command {
    public DebugCommand(Object r) {
        super(r);
    }
    /**
     * Enables Debug messages; this command never switches them off again.
     */
    public void execute() {
        Debug.debugOn(true);
    }
}
