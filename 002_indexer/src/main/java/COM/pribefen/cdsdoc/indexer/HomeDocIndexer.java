/*
 * Indexes a home doc directory, with the collect and temporary collect directories directly under
 * the given root.
 */
package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class HomeDocIndexer extends CDSIndexer {

	public HomeDocIndexer(DocSetManager manager, String collectionRoot)
	{
		super(manager);
		hierarchy(collectionRoot);
	}

	public String getCollectDir() {
		return hierarchy() +
			   File.separator +
			   collectDir();
	}

	public String getTmpCollectDir() {
		return hierarchy() +
			   File.separator +
			   tmpCollectDir();
	}
}
