package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Called to induce the Library to read in its chapter files.
* The argument is the path of the lead chapter.
*/
public class BookCommand extends Command
{
	// initialization
    public BookCommand()
    {
    }

    /**
     * execute needs a DynamicMenus receiver and the lead chapter path as the first argument. With
     * no argument, firstElement throws.
     */
    public BookCommand(Object receiver)
    {
    	super(receiver);
    }

    /**
     * @see Command#execute()
     */
    public void execute()
    {
    	((DynamicMenus) receiver()).
    	    hierarchyManager().readChapters(
    	        (String) arguments().firstElement());
    }
}
