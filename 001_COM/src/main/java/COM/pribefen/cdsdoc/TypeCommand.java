package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class TypeCommand extends Command {
	private static final String Name = "Docs by Type";

	public TypeCommand(Object receiver) {
		super(receiver);
	}

	/**
	 * The receiver must be a DynamicMenusView holding a DynamicTree under "dynamic tree". The
	 * model is swapped before categorySelected so the refresh sees it.
	 */
	public void execute() {
	
		// receiver is the main menu or a frame 
		DynamicMenusView dynamicMenusView = 
			(DynamicMenusView) receiver();

		DynamicTree dynamicTree = 
			(DynamicTree) dynamicMenusView.getWidget("dynamic tree");

		dynamicTree.setModel(new TypeTreeModel());
		
		// A bit of a kludge.
		dynamicMenusView.categorySelected();
	}

	public String toString() {
		return Name;
	}	
}
