package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Metadata;

import java.util.Vector;

public class FamilyTreeModel extends CategoryTreeModel {

    /**
     * Creates one category node per product family. The families come only from the book's first
     * chapter metadata.
     */
    protected void addCategoryNodes(Book book) {
	// Adds to the tree model the category nodes.
	Metadata md = book.firstChapter();
	for (int i = 0; i < md.getProductFamilyCount(); i++) {
	    String productFamily = md.getProductFamily(i);
	    SCTreeNode node = new SCTreeNode(productFamily);
	    rootNode().add(node);
	}
    }

    protected Vector getCategoryNodes(Book book) {
	Vector categoryNodes = new Vector();
	Metadata md = book.firstChapter();
	for (int i = 0; i < md.getProductFamilyCount(); i++) {
	    String productFamily = md.getProductFamily(i);
	    SCTreeNode node = new SCTreeNode(productFamily);
	    // The fresh node is only a lookup key for the matching node already under the root.
	    // Results follow the family order.
	    categoryNodes.addElement(rootNode().getChild(node));
	}
	return categoryNodes;
    }
}
