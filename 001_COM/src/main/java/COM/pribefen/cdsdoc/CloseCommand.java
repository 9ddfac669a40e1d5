package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Saves the preferences and shuts down the application.
*/
public class CloseCommand extends Command
{
    // initialization
    public CloseCommand(Object receiver)	{
    	super(receiver);
    }
	
	// public methods
	public void execute() {
	    ((DynamicMenusView) receiver()).
		    savePreferences();
		// Preferences are saved first, because exit does not return.
		System.exit(0);
	}
}
