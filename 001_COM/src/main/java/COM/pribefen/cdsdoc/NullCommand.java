package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
 * A command with no implementation.
 */
public class NullCommand extends Command {

    /**
     * Constructor.
     */
    public NullCommand() {
	// execute() does nothing, so this command can stand wherever a Command is required but no
	// action is wanted.
	super();
    }

    /**
     * Constructor.
     *
     * @param receiver The object that is going to receive this command.
     */
    public NullCommand(Object receiver) {
	super(receiver);
    }

    /**
     * Execute stub.
     */
    public void execute() {
    }

}
