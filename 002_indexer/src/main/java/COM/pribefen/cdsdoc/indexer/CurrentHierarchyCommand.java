package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Command;
import COM.pribefen.fmp.AppFilesysCtx;

import java.io.IOException;

/**
 * This class defines a command that sets the hierarchy to the installation root.
 */
public class CurrentHierarchyCommand extends Command {
    public CurrentHierarchyCommand(Object r) {
        super(r);
    }
    /**
     * If the root cannot be resolved, the message is printed and the hierarchy stays unchanged.
     * The program keeps running.
     */
    public void execute() {
		String cdsroot;
		try {
			cdsroot = new AppFilesysCtx("LibraryUnix", null, null).getCdsRootPath();
		} catch (IOException e) {
			System.out.print(e.getMessage() + "\n");
			return;
		}
        ((Indexer) receiver()).docsetManager().hierarchy(cdsroot);
    }
}
