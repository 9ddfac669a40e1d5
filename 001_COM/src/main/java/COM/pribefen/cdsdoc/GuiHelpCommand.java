/*
 * Command that passes its first argument, which must be a String, as the fragment to the
 * receiver's docDisplay.showtag under "cdsdoc".
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class GuiHelpCommand extends Command {

    public GuiHelpCommand() {}

    public GuiHelpCommand(Object receiver) {
	super(receiver);
    }

    public void execute() {
	DynamicMenus dm = (DynamicMenus) receiver();
	String fragment = (String) arguments().elementAt(0);
	dm.docDisplay.showtag("cdsdoc", fragment);
    }
}
