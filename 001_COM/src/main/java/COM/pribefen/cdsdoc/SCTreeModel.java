package COM.pribefen.cdsdoc;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Basic tree model. Used to generate SCTrees.
 */
public abstract class SCTreeModel implements TreeModel {
	/** Root of tree; can be nil. */
	private SCTreeNode rootNode_;
	protected SCTreeNode rootNode() { return rootNode_; }
	protected void rootNode( SCTreeNode value ) { rootNode_ = value; }
    /*
     * TreeModelListeners. Widgets that want to update themselves
     * with changes to the model register themselves as
     * TreeModelListeners with the model. The widget is notified
     * of changes to the model by the TreeModelEvent fired by
     * the model.
     */
    private Vector treeModelListeners_;
    private Vector treeModelListeners() { return treeModelListeners_; }
    private void treeModelListeners( Vector value ) { treeModelListeners_ = value; }
    
    /**
     * The default root has an empty name and a null key; it is not given leaf status, so it shows
     * as a branch.
     */
    public SCTreeModel() {
    		rootNode( new SCTreeNode( "", null ) );
		initialize();
    }
	
	public SCTreeModel( SCTreeNode rootNode ) {
		rootNode( rootNode );
		initialize();
	}
	
	private void initialize() {
		treeModelListeners( new Vector() );
	}
	
	public abstract void updateData( Object o, Object arg );

	public void notifyListeners() {
		// Firing from the root path tells every listener that the whole tree may have changed.
		notifyListeners( new TreePath( rootNode() ) );
	}
	
	public void notifyListeners( TreePath path ) {
		// The listener count is read once; listeners added or removed by a callback during this
		// loop change which ones are reached.
		int size = treeModelListeners().size();
		TreeModelEvent event = new TreeModelEvent( this, path );
	
		for ( int i = 0; i < size; i++ ) {
			TreeModelListener listener = ( TreeModelListener )
			    treeModelListeners().elementAt( i );
			// Always a structure change, so listeners reload the whole subtree under path, not
			// single nodes.
			listener.treeStructureChanged( event );
		}
	}

    /**
     * Adds a listener to the model for tree model events.
     *
     * @param t the tree model listener to add.
     */
    public void addTreeModelListener( TreeModelListener t ) {
        treeModelListeners().addElement( t );
    }

    /**
     * Returns the child of parent at the specific index in parent's
     * child array.
     *
     * @param parent the parent tree node.
     * @param index the index of the child to get (index into parent's
     * children array).
     */
    public Object getChild( Object parent, int index ) {
        // Every node handed to this model must be an SCTreeNode, or the cast fails.
        return( ( SCTreeNode ) parent ).getChildAt( index );
    }
		
    /**
     * Returns the number of children of parent.
     * 
     * @param parent the parent tree node.
     * @returns Returns the number of child tree nodes.
     */
    public int getChildCount( Object parent ) {
        return( ( SCTreeNode ) parent ).getChildCount();
    }
	
    /**
     * Returns the specified child's index in the specified parent's
     * children array.
     *
     * @param parent the parent tree node.
     * @param child the tree node for which to get the index.
     * @returns Returns the index of the child into the parent's children.
     */
    public int getIndexOfChild( Object parent, Object child ) {
        // The index is found by comparator equality, not by identity.
        return( ( SCTreeNode ) parent ).getIndex( ( SCTreeNode ) child );
    }
	
    /**
     * Returns the root of the tree.
     *
     * @returns Returns the root for the tree. 
     */
    public Object getRoot() {
        return rootNode();
    }

    /**
     * Returns true if node is a leaf.
     *
     * @param node a node in the tree.
     * @returns Returns true if node is a leaf. 
     */
    public boolean isLeaf( Object node ) {
        return( ( SCTreeNode ) node ).isLeaf();
    }
	
    /**
     * Removes a listener to the model for tree model events.
     *
     * @param t the tree model listener to remove.
     */
    public void removeTreeModelListener( TreeModelListener t ) {
        // removeElement drops only the first equal entry, so a listener added twice must be
        // removed twice.
        treeModelListeners().removeElement( t );
    }
	
    /**
     * Messaged when the user has altered the value for the item
     * identified by path to newValue; ignored by this model.
     *
     * @param path path to the node that the user has altered.
     * @param newValue the new value from the TreeCellEditor.
     */
    public void valueForPathChanged( TreePath path, Object newValue ) {
    }
}
