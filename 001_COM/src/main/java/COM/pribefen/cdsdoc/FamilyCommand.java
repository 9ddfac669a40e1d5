/*
 * Menu command labelled "Docs by Family" that puts a FamilyTreeModel into the view's dynamic tree,
 * then tells the view a category was selected.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class FamilyCommand extends Command {

    private static final String Name = "Docs by Family";

    public FamilyCommand(Object receiver) {
	super(receiver);
    }

    public void execute() {
	DynamicMenusView view = (DynamicMenusView) receiver();
	DynamicTree tree = (DynamicTree) view.getWidget("dynamic tree");
	tree.setModel(new FamilyTreeModel());
	view.categorySelected();
    }

    public String toString() {
	return Name;
    }

}
