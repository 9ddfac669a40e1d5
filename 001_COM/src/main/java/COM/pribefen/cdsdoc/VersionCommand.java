/*
 * Prints the build version string and "Done.", then ends the process with exit code 0.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class VersionCommand extends Command {

	public VersionCommand(Object receiver) {
		super(receiver);
	}

	public void execute() {
		printVersion();
		System.exit(0);
	}

	private static void printVersion() {
		System.out.println(VersionIdent.version);
		System.out.println("Done.");
	}
}
