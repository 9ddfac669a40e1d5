package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
 * Expands the selection in the dynamic tree and opens the selected document.
 */
public class OpenCommand extends Command {

    /**
     * Constructor.
     */
    public OpenCommand() {
	super();
    }

    /**
     * Constructor.
     *
     * @param receiver The object that is going to receive this command.
     */
    public OpenCommand(Object receiver) {
	super(receiver);
    }

    /**
     * Opens the document if the selected node is a leaf.
     */
    public void execute() {
	DynamicMenusView view = (DynamicMenusView)receiver();
	// The view must have a widget registered as "dynamic tree" that is a DynamicTree.
	DynamicTree tree = (DynamicTree)view.getWidget("dynamic tree");
	tree.expandSelection();
	SCTreeNode node = (SCTreeNode)tree.getLastSelectedPathComponent();
	// Only leaves are opened as documents; for an inner node, expanding the selection above is the
	// whole effect.
	if (node.isLeaf()) {
	    view.openDocument(node.key());
	}
    }
    
}
