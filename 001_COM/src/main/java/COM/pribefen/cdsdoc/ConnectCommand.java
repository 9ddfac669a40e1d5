package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Directs the DynamicMenus to begin connecting to
* the server.
*/
public class ConnectCommand extends Command {
    // initialization
    public ConnectCommand(Object receiver) {
    	// The receiver must be a DynamicMenus, because execute casts it to start connecting.
    	super(receiver);
    }

	// public methods
	public void execute() {
	    ((DynamicMenus) receiver()).
	        connectStart();
	}
}
