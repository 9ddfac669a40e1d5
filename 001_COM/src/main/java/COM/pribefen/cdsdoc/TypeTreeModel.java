/*
 * Groups books under one root child per document type, taking the type from each book's first
 * chapter. Known type codes map to readable names, and any other type is shown as given.
 */
package COM.pribefen.cdsdoc;

import java.util.Hashtable;
import java.util.Vector;

public class TypeTreeModel extends CategoryTreeModel {

	private static final String KPNS = "Known Problems and Solutions";
	private static final String RELNOTE = "Release Note";
	
	private Hashtable nameMap_;

	private Hashtable nameMap() {
		return nameMap_;
	}

	private void nameMap(Hashtable nameMap) {
		nameMap_ = nameMap;
	}

	public TypeTreeModel() {
		initialize();
	}

	private void initialize() {
		nameMap(new Hashtable());
		nameMap().put("kpns", KPNS);
		nameMap().put("relnote", RELNOTE);
	}

	/**
	 * A book whose first chapter has no type gets no category node.
	 */
	protected void addCategoryNodes(Book book) {
		String key
			= book.firstChapter().getDocType();

		if (key != null)  {
			SCTreeNode scTreeNode =	new SCTreeNode(getDisplayName(key));
			rootNode().add(scTreeNode);
		}
	}

	protected Vector getCategoryNodes(Book book) {
		Vector path = new Vector();
		
		String key
			= book.firstChapter().getDocType();

		if (key == null) {
			return path;
		}

		SCTreeNode scTreeNode =	new SCTreeNode(getDisplayName(key));
		// A fresh node with the same display name serves as a probe for the existing child under
		// the root.
		path.addElement(rootNode().getChild(scTreeNode));
		return path;
	} 
	
	/**
	 * The lookup ignores case: "RelNote" becomes "Release Note", while "Manual" has no entry and
	 * is returned unchanged.
	 */
	private String getDisplayName(String key) {
		String displayName = 
			(String) nameMap().get(key.toLowerCase());
		
		if (displayName == null) {
			displayName = key;
		}
		return displayName;
	}
}
