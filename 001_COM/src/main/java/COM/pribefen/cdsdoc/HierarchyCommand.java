/*
 * Command that makes the path in its first argument the current hierarchy, through the
 * DynamicMenus receiver's hierarchy selector.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class HierarchyCommand extends Command {


    public HierarchyCommand(Object receiver) {
	super(receiver);
    }

    public void execute() {
	DynamicMenus dm = (DynamicMenus) receiver();
	String path = (String) arguments().elementAt(0);
	dm.hierarchySelector().addAndSetCurrentHierarchy(path);
    }
}
