/*
 * Single-selection Swing tree for browsing documentation. As an Observer it passes each
 * HierarchyManager change to its SCTreeModel. Clicks reach singleClicked and doubleClicked through
 * TreeMouseListener, and expanding a node issues that node's command. The shared SCView is cast to
 * DynamicMenusView wherever it is used.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.File;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DynamicTree extends JTree implements Observer, TreeExpansionListener {

    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private SCView scView_;

    public SCView scView() {
	return scView_;
    }

    private void scView(SCView scView) {
	scView_ = scView;
    }

    public DynamicTree(SCView scView) {
	super();
	scView(scView);
	// The tree starts with a ProductTreeModel; update and treeExpanded cast the model to
	// SCTreeModel, so any model set later must be one.
	setModel(new ProductTreeModel());
	getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	addMouseListener(new TreeMouseListener(this));
	addTreeExpansionListener(this);
	// The custom colours apply only where the path separator is '/'; elsewhere the default
	// renderer stays.
	if (File.separatorChar == '/') { // if unix
	    updateColor();
	}
    }

    private void updateColor() {
	Color blue = new Color(0.0f, 0.1f, 0.8f, 0.2f);
	DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
	renderer.setBackgroundNonSelectionColor(Color.white);
	renderer.setBackgroundSelectionColor(blue);
	renderer.setTextSelectionColor(Color.black);
	renderer.setBorderSelectionColor(blue.darker());
	setCellRenderer(renderer);
	setBackground(Color.white);
    }

    /**
     * The book argument is null when HierarchyManager calls plain publicize, and is the Book
     * filled by readChapters otherwise.
     */
    public void update(Observable hierarchyManager, Object book) {
	Hierarchy hierarchy = ((HierarchyManager) hierarchyManager).currentHierarchy();
	SCTreeModel model = (SCTreeModel) getModel();
	model.updateData(hierarchy, book);
    }

    public void expandSelection() {
	// Expand tree node, if any.
	TreePath path = getSelectionPath();
	if (path == null) {
	    return;
	}
	if (isCollapsed(path)) {
	    expandPath(path);
	}
    }

    public void singleClicked(int selRow, TreePath path) {
	// enable the OPEN button
	DynamicMenusView view = (DynamicMenusView) scView();
	view.enableOpenButton();
    }

    public void doubleClicked(int selRow, TreePath path) {
	// leaf was selected? then open doc
	DynamicMenusView view = (DynamicMenusView) scView();
	view.enableOpenButton();
	// Only a leaf opens a document, by its key; a double click on an inner node just enables Open.
	SCTreeNode node = (SCTreeNode) getLastSelectedPathComponent();
	if (node.isLeaf()) {
	    view.openDocument(node.key());
	}
    }

    public void treeExpanded(TreeExpansionEvent event) {
	TreePath path = event.getPath();
	SCTreeNode node = (SCTreeNode) path.getLastPathComponent();
	Command command = node.command();
	// A node without a command expands with no further action.
	if (command == null) {
	    return;
	}
	DynamicMenusView view = (DynamicMenusView) scView();
	// The command is issued to the view before the model notifies its listeners for the expanded
	// path.
	view.commandIssued(command);
	SCTreeModel model = (SCTreeModel) getModel();
	model.notifyListeners(path);
    }

    public void treeCollapsed(TreeExpansionEvent event) {}
}
