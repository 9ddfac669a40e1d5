/*
 * Groups books by product: each product listed in a book's first-chapter metadata becomes a root
 * child, and getCategoryNodes later looks those same products up again.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Metadata;

import java.util.Vector;

public class ProductTreeModel extends CategoryTreeModel {
    protected void addCategoryNodes(Book book) {
        Metadata m = book.firstChapter();

        for (int i=0; i<m.getProductCount(); i++) {
            String product = m.getProduct(i);
            rootNode().add(new SCTreeNode(product));
        }
    }

    protected Vector getCategoryNodes(Book book) 
    {
        Vector nodes = new Vector();
	Metadata m = book.firstChapter();
	for (int i=0; i<m.getProductCount(); i++) {
	    String product = m.getProduct(i);
	    SCTreeNode node = new SCTreeNode(product);
	    // The new node is only a lookup key; this adds the matching existing root child, or null
	    // if none matches.
	    nodes.addElement(rootNode().getChild(node));
	}
        return nodes;
    }		
}
