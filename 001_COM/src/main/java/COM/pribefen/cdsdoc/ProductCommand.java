package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class ProductCommand extends Command {
    private static final String Name = "Docs by Product";

    public ProductCommand(Object receiver) {
        super(receiver);
    }

    /**
     * The receiver must be a DynamicMenusView.
     */
    public void execute() {
        DynamicMenusView scView = (DynamicMenusView)receiver();

        // Recreate and set a Product Tree for the Dynamic Tree.
    		((DynamicTree)scView.getWidget("dynamic tree")).setModel(new ProductTreeModel());

    		// Notify scView of the new category tree.
    		scView.categorySelected();
    }
		
		public String toString() {
			return Name;
		}
}
