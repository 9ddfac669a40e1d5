package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;
import COM.pribefen.cdsdoc.core.Debug;

/**
* Turns on debugging for the Library program.
*/
public class DebugCommand extends Command {
    // initialization
    public DebugCommand(Object receiver) {
        super(receiver);
    }

    // Command interface
    public void execute() {
        // The receiver is not used. Debugging is set through static Debug calls, naming the
        // program first.
        Debug.program("Library");
        Debug.debugOn(true);
    }
}
