package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.lang.reflect.Constructor;

/**
* Builds and runs a Transaction command with all its subcommands
* to control all of the commandline arguments.
*/
public class Commandline 
{
	// commands to be executed by transaction
	private static final String packageName =
		"COM.pribefen.cdsdoc";
    /**
     * Appended after all user arguments, and maps to DefaultCommand.
     */
    private static final String Default = "default";

	// Object to receive the commands of this Commandline.
	private Object receiver() {
		return receiver_;
	}
	private void receiver(Object receiver) {
		receiver_ = receiver; }
	private Object receiver_;
	
	// command to parse args and execute 
    private TransactionCommand transaction() {
    	return transaction_;
	}
	private void transaction(TransactionCommand transaction) {
		transaction_ = transaction; }
	private TransactionCommand transaction_;

	// initialization	
	public Commandline(Object receiver) {
		receiver(receiver);
		initialize();
	}
	
	private void initialize() {
        transaction(new TransactionCommand());
	} 
	
	// public methods	
	// Create a Command for each arg and add to transaction.
	public void parse(String[] argv)
		throws Exception
	{	    
	    // Each "-name" becomes NameCommand in this package. For example, "-debug" yields
	    // DebugCommand.
	    for (int i = 0; i < argv.length; i++) {
		    // arguments must start with '-'
			if (!argv[i].startsWith("-")) {
				// A value with no preceding flag is rejected, and so is a first argument without
				// '-'.
				throw new IllegalArgumentException(
				"Illegal commandline argument: " +
				argv[i]);
			}
			// create the command and add it to transaction
			Command command =
			    createCommand(argv[i].substring(1));
			// If the next argument is not a command and
			// the current argument is a command, then
			// add the next argument to current command.
			// This precedes the index increment so as
			// to never overflow the end of argv.
			if (((i + 1) < argv.length) &&
			    (!argv[i+1].startsWith("-"))) {
			    i++;
                // At most one value per flag. A second bare value then fails the '-' check.
                command.addArgument(argv[i]);
			}
			transaction().addArgument(command);
		}
		// add the default command
		Command command = 
		  createCommand(Default);
		// Always added last, after every parsed command.
		transaction().addArgument(command);
	}
    
    private Command createCommand(String argv) throws Exception
    {
		StringBuffer className =
			new StringBuffer(argv);
		// Only the first letter is raised, so "debug" and "Debug" both give Debug. A lone "-"
		// leaves an empty name, and this call throws.
		className.setCharAt(
			0, Character.toUpperCase(
					className.charAt(0)));							
        Class commandClass = 
			Class.forName(packageName +
						  "." +
						  className.toString() +
						  "Command");
        // A command class needs a public constructor taking exactly Object. A missing class or
        // constructor surfaces as an exception from parse.
        Class[] argClass = 
			new Class[] {Object.class};
		Object[] arg = 
			new Object[] {receiver()};
        Constructor commandConstructor = 
			commandClass.getConstructor(argClass);
		Command command =
			(Command)commandConstructor.newInstance(arg);
		return command;
    }
    
	public void runCommands() {
		transaction().execute();
	}
}
