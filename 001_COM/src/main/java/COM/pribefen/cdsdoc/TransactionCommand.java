/*
 * Executes each command held in its arguments, in enumeration order; an exception from one command
 * stops the remaining ones.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.util.Enumeration;

public class TransactionCommand extends Command {
	public TransactionCommand() {
		super();

	}

	public void execute() {
		Enumeration commands = arguments().elements();
		while (commands.hasMoreElements()) {
			Command command = (Command) commands.nextElement();
			command.execute();
		}

	}
}
