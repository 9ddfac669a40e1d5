/*
 * Prints the Usage text, then ends the process with status 0.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class HelpCommand extends Command {

    public HelpCommand(Object receiver) {
	super(receiver);
    }

    public void execute() {
	Usage.instance().print();
	System.exit(0);
    }
}
