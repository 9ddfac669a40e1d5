package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Calls back the DynamicMenus to startTheEngine.
*/
public class DefaultCommand extends Command {
    // initialization
    public DefaultCommand(Object receiver) {
    	// The receiver must be a DynamicMenus. Commandline appends this command after all others.
    	super(receiver);
    }

	public void execute() {
	    ((DynamicMenus) receiver()).
		    startTheEngine();
	}
}
