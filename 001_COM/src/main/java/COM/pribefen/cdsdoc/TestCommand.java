/*
 * Runs the receiver's hierarchy check over the files, prints "Done." and ends the process with
 * exit code 0.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class TestCommand extends Command {
	HierarchyChecker hc = null;

	public TestCommand(Object receiver) {
		super(receiver);
	}

	public void execute() {
		// The checker is fetched from the receiver on the first execute and cached.
		if (hc == null) {
			hc = ((DynamicMenus)receiver()).hierarchyChecker();
		}
		hc.testFiles();
		System.out.println("Done.");
		System.exit(0);
	}
}
