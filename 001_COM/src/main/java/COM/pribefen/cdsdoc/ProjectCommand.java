/*
 * Passes the first command argument, as a project string, to the receiver's hierarchy selector.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class ProjectCommand extends Command {
    public ProjectCommand(Object receiver) {
        super(receiver);
    }

    public void execute() {
        ((DynamicMenus)receiver()).hierarchySelector().project((String)arguments().elementAt(0));
    }
}
