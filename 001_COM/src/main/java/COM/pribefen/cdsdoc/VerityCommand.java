/*
 * Shows the About Verity dialog by calling showDialog on its receiver, which execute casts to
 * VerityBox.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class VerityCommand extends Command {

	public VerityCommand(Object receiver) {
		super(receiver);
	}

	public void execute() {
		VerityBox verityBox =
			(VerityBox) receiver();
		verityBox.showDialog();
	}
}
