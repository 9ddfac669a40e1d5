/*
 * Starts a search by calling search on its receiver, which execute casts to DynamicMenus.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class SearchCommand extends Command {

	public SearchCommand() {
		super();
	}

	public SearchCommand(Object receiver) {
		super(receiver);
	}

	public void execute() {
		DynamicMenus dynamicMenus =
			(DynamicMenus) receiver();
		dynamicMenus.search();
	}
}
