/*
 * Holds a Vector of chapter Metadata whose first element is the lead chapter given to the
 * constructor. readAll follows each chapter's next-file name, resolved in the directory of the
 * previous chapter, and appends a Metadata for every readable file until the chain ends.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Metadata;

import java.io.File;
import java.util.Vector;

/**
* Contains a set of chapter Metadata objects.
*/
public class Book 
{
	public Vector chapters() {
		return chapters_;
	}
	private void chapters(Vector chapters) {
		chapters_ = chapters; } 
	private Vector chapters_;

	public boolean chaptersRead() {
		return chaptersRead_;
	}
	private void chaptersRead(boolean chaptersRead) {
		chaptersRead_ = chaptersRead; } 
	private boolean chaptersRead_;
	
	// initialization.
	public Book(Metadata metadata) {
		// The Vector must exist before add runs, and this add means firstChapter never meets an
		// empty Vector.
		initialize();
		add(metadata);
	}
	
	private void initialize() {
		chapters(new Vector()); 
		chaptersRead(false);
	} 
	
	// public methods
	public void add(Metadata metadata) {
		chapters().addElement(metadata); } 
		
	public void readAll() {
	    if (chaptersRead()) {
	        return;
	    }
		Metadata lastMetadata = firstChapter();
		// while exists and not last chapter 
		while ((lastMetadata.getNextFile() != null) &&
		        (lastMetadata.getNextFile().compareTo("") != 0)) {
            File lastChapterFile =
                new File(lastMetadata.getFile());
            String nextChapterFileName =
                lastChapterFile.getParent() +
                File.separator +
                lastMetadata.getNextFile();
     		File nextChapterFile =
     			new File(nextChapterFileName);
            // Stops when a chapter names itself, or when the next path is not a readable regular
            // file.
            if ((lastChapterFile.compareTo(nextChapterFile) == 0) ||
        	    (!nextChapterFile.isFile()) ||
        	    (!nextChapterFile.canRead())) {
                break;
     		}
            lastMetadata =
                new Metadata(nextChapterFileName);
            add(lastMetadata);
        }
        // Set even after an early break, so later calls return at once without retrying.
        chaptersRead(true);
    } 
    
    public boolean hasChapters() {
        // Only a null next file counts as no chapters; an empty string still returns true.
        if (firstChapter().getNextFile() == null ) {
            return false;
        }
        return true;
    }
    
    public Metadata firstChapter() {
    	return (Metadata)
    	    chapters().firstElement();
	}
	
	public boolean matches(String path)
	{
		String firstChapterFile =
			firstChapter().getFile();
		if (firstChapterFile == null) {
			return false;
		}
		if (path.compareTo(firstChapterFile) == 0) {
			return true;
		}
		return false;
	}
}
