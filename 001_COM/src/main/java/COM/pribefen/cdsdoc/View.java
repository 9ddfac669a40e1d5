package COM.pribefen.cdsdoc;

/**
 * <code>View</code> represents a single "view" of the document
 * collection.  Various views of the same collection differ in 
 * how collections are broken up (the grouping algorithm) 
 * in the tree (which is displayed via the <code>TreeModel</code>
 * class.   
 * 
 */
public class View {
	public static final String Product = "Product";
	public static final String Alphabetic = "Alphabetic";
	public static final String ProductGroup = "ProductGroup";
	public static final String ProductFamily = "ProductFamily";
	public static final String DocType = "DocType";
	
	private String view;

	/**
	 * The string is kept as given; only the five constants get a display label.
	 */
	public View(String view) {
		this.view = view;
	}

	public String getView() {
		return view;
	}

	/**
	 * Matching is exact and case-sensitive. A null view throws NullPointerException, and any other
	 * string shows as Unknown View.
	 */
	public String toString() {
		if (view.compareTo(Alphabetic) == 0) {
			return "Alphabetic List";
		
		} else if (view.compareTo(Product) == 0) {
			return "Docs by Product";

		} else if (view.compareTo(ProductGroup) == 0) {
			return "Docs by Group";

		} else if (view.compareTo(ProductFamily) == 0) {
			return "Docs by Family";

		} else if (view.compareTo(DocType) == 0) {
			return "Docs by Type";

		} else {
			return "Unknown View";
		}
	}
}
