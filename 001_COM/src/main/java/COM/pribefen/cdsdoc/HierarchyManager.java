package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Metadata;

import java.util.Observable;

/* Responsible for reading and choosing
 * which hierarchy will be viewed by the
 * GUI
 */

public class HierarchyManager extends Observable {
    // method attributes - fields
    private Hierarchy currentHierarchy;

    public Hierarchy currentHierarchy()  { return currentHierarchy; }

    /**
     * Initial view name, replaced by display(String).
     */
    private String view = "Product";

    public String view() { return view; }

    HierarchyReader hierarchyReader; // so we can abort an existing reading process
    private StatusBoard statusBoard;

    public HierarchyManager(StatusBoard status) {
	statusBoard = status;
    }

    // read the hierarchy in a background thread and notify observers
    public void readHierarchy(String hierarchyPath) {

	// Stop the current thread reading the current hierarchy
	if (hierarchyReader != null && hierarchyReader.isAlive()) {
	    // terminate only sets a flag. join waits for the old reader to stop, so two readers never
	    // run at once and the old one cannot call display() afterwards.
	    hierarchyReader.terminate();
	    try {
		hierarchyReader.join();
	    } catch (InterruptedException e) {
	    }
	}

	// Read the new hierarchy
	currentHierarchy = new Hierarchy(hierarchyPath);
	// Observers first see the new, still empty hierarchy. The reader calls display() again when it
	// has finished.
	publicize();
	hierarchyReader = new HierarchyReader(currentHierarchy, this, statusBoard);
	// One step above the minimum priority, so that reading yields to the GUI.
	hierarchyReader.setPriority(Thread.MIN_PRIORITY + 1);
	hierarchyReader.start();
    }

    public void readChapters(String key) {
	// Chapters are read on the caller's thread. The Book, not a name, is then passed to observers
	// as the notification argument.
	Book book = currentHierarchy().getBook(key);
	book.readAll();
	publicize(book);
    }

    public void display(String view) {
	this.view = view;
	display();
    }

    public void display() {
	publicize();
    }

    public void displayHierarchy(String heading) {
	System.out.println("h: Capacity: " + currentHierarchy.capacity());
	System.out.println("h: Size: " + currentHierarchy.size());

	for (int i = 0; i < currentHierarchy.size(); i++) {
	    System.out.println("\nh: Element " + i);
	    ((Metadata) currentHierarchy.elementAt(i)).display();
	}
    }

    public void publicize() {
	setChanged();
	notifyObservers();
    }

    private void publicize(Object book) {
	setChanged();
	notifyObservers(book);
    }
}
