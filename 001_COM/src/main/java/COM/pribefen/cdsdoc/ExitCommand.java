/*
 * Command whose DynamicMenusView receiver saves preferences first and then exits.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class ExitCommand extends Command {

    public ExitCommand() {}

    public ExitCommand(Object receiver) {
	super(receiver);
    }

    public void execute() {
	((DynamicMenusView) receiver()).savePreferences();
	((DynamicMenusView) receiver()).exit();
    }
}
