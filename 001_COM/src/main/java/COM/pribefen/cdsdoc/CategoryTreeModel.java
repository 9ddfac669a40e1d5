package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;
import COM.pribefen.cdsdoc.core.Metadata;

import java.util.Enumeration;
import java.util.Vector;

/**
* Displays the chapter paths.
*/
public abstract class CategoryTreeModel extends SCTreeModel
{
    private String hierarchyPath() {
        return hierarchyPath_;
    }
    private void hierarchyPath(String hierarchyPath) {
    	hierarchyPath_ = hierarchyPath; }
    /**
     * Path of the hierarchy last passed to updateData. It stays null until the first call, which
     * therefore always builds.
     */
    private String hierarchyPath_;
    
    // initialization
    public CategoryTreeModel() {
        initialize();
    }
    private void initialize() {
        hierarchyPath(null);
    }

    public void updateData(Object hierarchy, Object book)
    {
        // The hierarchy argument must be a Hierarchy. When book is non-null it must be a Book.
        Hierarchy treeHierarchy = (Hierarchy) hierarchy;
        // A book of the same hierarchy only gets its chapters
        // added; anything else rebuilds the whole tree.
        if ((book != null) &&
            (hierarchyPath() != null) &&
            (hierarchyPath().compareTo(treeHierarchy.getPath()) == 0)) {
            modify(treeHierarchy, (Book) book);
        }
        else {
            build(treeHierarchy); }
        // Recorded after either branch, so the next call with the same path only adds chapters.
        hierarchyPath(treeHierarchy.getPath());
    }    

    // internal methods
    // Constructs new nodes in the tree model.
    // Delete all nodes before adding nodes. 
    // Pass the data to be translated into nodes.
    private void build(Hierarchy hierarchy)
    {
        // Nodes are replaced before listeners are told.
        setNodes(hierarchy);
        notifyListeners();
    }

    // Adds chapter nodes under the nodes of the given book.
    private void modify(Hierarchy hierarchy, Book book)
    {
        addChapterNodes(book);
    }
    
    private void setNodes(Hierarchy hierarchy)
    {
        // Remove all existing nodes.
        rootNode().clearChildren();
        
        // Add the category and book nodes for each book.
        Enumeration bookList = hierarchy.elements();
        while (bookList.hasMoreElements()) {
            // Category nodes must exist before addBookNodes looks them up through
            // getCategoryNodes.
            Book book = (Book) bookList.nextElement();
            addCategoryNodes(book);
            addBookNodes(book);
        }
    }

    // To be overriden. Must implement algorithm for
    // classifying Book under dynamic categories.
    protected abstract void addCategoryNodes(Book book);
    
    /**
     * Must return the category nodes this book belongs to, as created by addCategoryNodes.
     */
    protected abstract Vector
        getCategoryNodes(Book book);
    
    private void addBookNodes(Book book)
    {
	    Vector categoryNodes =
	        getCategoryNodes(book);
	    Metadata mdata =
	        book.firstChapter();
	    
	    // Add the book nodes.
	    Enumeration categories =
	        categoryNodes.elements();
	    while (categories.hasMoreElements()) {
	        SCTreeNode categoryNode = (SCTreeNode)
	            categories.nextElement();
            // A book gets a separate node under every one of its categories, each with its own
            // BookCommand carrying the lead chapter path.
            SCTreeNode bookNode = new SCTreeNode(
                mdata.toString(),
                mdata.getFile());
            Command bookCommand =
                new BookCommand();
            bookCommand.addArgument(mdata.getFile());
            bookNode.command(bookCommand);
            // A book whose lead chapter has no next file is shown as a leaf.
            if (!book.hasChapters()) {
                bookNode.leaf(true);
            }
		    categoryNode.add(bookNode);
        }
    }
    
    private Vector getBookNodes(Book book) {
        Vector bookNodes = new Vector();
        Vector categoryNodes =
            getCategoryNodes(book);
        Metadata mdata =
            book.firstChapter();
        Enumeration categories =
            categoryNodes.elements();
        while (categories.hasMoreElements()) {
            SCTreeNode categoryNode =
                (SCTreeNode)
                categories.nextElement();
            // The probe node is built from the same title and file as the book node made in
            // addBookNodes.
            bookNodes.addElement(
                categoryNode.getChild(
                    new SCTreeNode(
                        mdata.toString(),
                        mdata.getFile())));    
        }
        return bookNodes;
    }
    
    private void addChapterNodes(Book book) {
        Enumeration bookNodes =
            getBookNodes(book).elements();
        while (bookNodes.hasMoreElements()) {
            addChapterNode(
                (SCTreeNode) bookNodes.nextElement(),
                book);    
        }
    }

    private void addChapterNode(
        SCTreeNode bookNode, Book book) {
        // Grows by one "a" per chapter, giving "a", "aa", "aaa" in reading order.
        String chapterString = "";
        // A book without chapters only gets its leaf flag, and no chapter nodes are added.
        if (!book.hasChapters()) {
            bookNode.leaf(true);
            return;
        }
        Enumeration chapters =
            book.chapters().elements();
        // The lead chapter is included, since chapters() starts with it.
        while (chapters.hasMoreElements()) {
            Metadata metadata =
                (Metadata) chapters.nextElement();
            String chapterName =
                metadata.getFileTitle();
            if (chapterName == null) {
                // A chapter without a file title still gets a node.
                chapterName = "Unknown chapter title";
            }
            chapterString += "a";
            SCTreeNode chapterNode =
                new SCTreeNode(
                    chapterName,
                    metadata.getFile(),
                     chapterString);
            bookNode.add(chapterNode);
            chapterNode.leaf(true);
        }
    }
}
