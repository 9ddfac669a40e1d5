package COM.pribefen.cdsdoc;

import java.io.File;

/**
* Contains the settings which effect just the current
* doc directory.
*/
class DocConfiguration extends Configuration
{
    // file name and keys
    private static String FILE =
        "doc.cfg";

    public static String RELEASE =
        "Release";

	// initialization
	public DocConfiguration(String docDir)
	{
		// The file must be set before initialize, which loads from it. Settings live in doc.cfg
		// inside the doc directory.
		file(docDir + File.separator + FILE);
		initialize();
	} 
	
	// public methods
    public void writeDefaults()
    {
   }
}
