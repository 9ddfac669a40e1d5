package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Resets the preferences to default settings.
*/
public class DefaultsPreferencesCommand extends Command {

	// initialization
	public DefaultsPreferencesCommand() {

    }

    /**
     * execute requires a PreferencesDialog receiver. The no-argument constructor passes none.
     */
    public DefaultsPreferencesCommand(Object receiver) {
    	super(receiver);
    }

    /**
     * @see Command#execute()
     */
    public void execute() {
    	((PreferencesDialog) receiver()).
    	    defaultsButtonClicked();
    }
}
