/*
 * Builds a search collection by running external mkvdk commands and then moving the result into
 * place. All work happens in a temporary collect directory first. createIndex creates a style
 * directory there, copies style files out of the indexer jar into it, runs the create command and
 * then the update command against a prepared file list, removes the style directory, and moves the
 * temporary directory to the final collect directory. Subclasses must override getCollectDir and
 * getTmpCollectDir, because every derived path is built from them.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;
import COM.pribefen.fmp.AppFilesysCtx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class CDSIndexer {

    /**
     * Root path that subclasses use to build the collect directories.
     */
    private String             hierarchy_;
    
    private static final String   collectDir_ = "collects";
    private static final String   tmpCollectDir_ = "tmpcollect";
    private static final String   fileListName_ = "htmlFileList";
    
    /**
     * Static, so it is shared by every instance, and each constructor overwrites it with the
     * resolved installation root.
     */
    private static String         cdsInstDir_;
    private static final String   collectionName_ = "cdscoll";
       
    private MkvdkCommandFactory   mkvdkCommandFactory_;
    private DocSetManager         docsetManager_;
    private CommandExecutor       commandExecutor_;
     
    public String      hierarchy(){ return hierarchy_; }
    public void        hierarchy(String hierarchy) { hierarchy_ = hierarchy; }
    public String      collectDir() { return collectDir_; }
    public String      tmpCollectDir() { return tmpCollectDir_; }
    public String 	   fileListName() { return fileListName_; } 
	public String      cdsInstDir() { return CDSIndexer.cdsInstDir_; }
    public void		   cdsInstDir(String inst) { CDSIndexer.cdsInstDir_ = inst; }
    /**
     * Uses the name set on the doc set manager when there is one, and "cdscoll" otherwise.
     */
    public String      collectionName() {
        return (docsetManager().collectionName() != null) ? docsetManager().collectionName() : CDSIndexer.collectionName_;
    }
    public MkvdkCommandFactory mkvdkCommandFactory() { return mkvdkCommandFactory_; }
    public void        mkvdkCommandFactory(MkvdkCommandFactory factory) { mkvdkCommandFactory_ = factory; }
    private void		docsetManager(DocSetManager manager) { docsetManager_ = manager; }
    public DocSetManager 	   docsetManager() { return docsetManager_; }
    private void		commandExecutor(CommandExecutor ce) { commandExecutor_ = ce; }
    public CommandExecutor 	   commandExecutor() { return commandExecutor_; }
    
    public CDSIndexer(DocSetManager manager){
        super();
        docsetManager(manager);
        try {
        	// If the installation root cannot be resolved, the message is printed and the whole
        	// process exits with status 1.
        	cdsInstDir(new AppFilesysCtx("LibraryUnix", null, null).getCdsRootPath());
        } catch (IOException e) {
        	System.out.println(e.getMessage());
        	System.exit(1);
        }
    	initialize();
    }
       
    private void initialize()
    {
    	// A backslash separator is taken to mean Windows; every other platform gets the Unix
    	// command factory.
    	if (File.separator.equals("\\"))
        	mkvdkCommandFactory(new MkvdkWindowsCommandFactory(cdsInstDir()));
        else
        	mkvdkCommandFactory(new MkvdkUnixCommandFactory(cdsInstDir()));
       	commandExecutor(new CommandExecutor());
    }
  
    /**
     * The collection directory is stored on the shared factory before the command is generated. An
     * IOException from running the command becomes an IndexerException.
     */
    protected  void  mkvdkCreateCommand(String collectionDir) throws IndexerException {
        mkvdkCommandFactory().collectionDir(collectionDir);
        	
    	String cmd = mkvdkCommandFactory().generateMkvdkCreateCommand();
        COM.pribefen.cdsdoc.core.Debug.printMsg("CreateCommand : Calling runCommand...");
        System.out.print("Creating environment for indexing ");
        try {
        	commandExecutor().runCommand(cmd);
        } catch (java.io.IOException e) {
        	throw new IndexerException("Can't create collection.\n " + e.getMessage());
        }
       	COM.pribefen.cdsdoc.core.Debug.printMsg("CreateCommand : returned from runCommand.");
    }		 
    
    /**
     * Only the file list name goes to the factory. It still holds the collection directory that
     * mkvdkCreateCommand stored on it.
     */
    protected void  mkvdkUpdateCommand(String collectionDir, String filelistName) throws IndexerException {
    	String cmd = mkvdkCommandFactory().generateMkvdkUpdateCommand(filelistName);
        COM.pribefen.cdsdoc.core.Debug.printMsg("Updateommand : Calling runCommand...");
        System.out.print("Indexing");
        try {
        	commandExecutor().runCommand(cmd);
        } catch (java.io.IOException e) {
        	throw new IndexerException("Can't update filelist.\n " + e.getMessage());
        }
       	COM.pribefen.cdsdoc.core.Debug.printMsg("UpdateCommand : returned from runCommand.");
    }
    
    /**
     * Uses mkdir rather than mkdirs, so the parent (the temporary collect directory) must already
     * exist. A failure is only written to debug output.
     */
    public void makeStyleDir(String style_dir_name) {
        File style_dir = new File(style_dir_name);
        if(!style_dir.exists()) {
            if(!style_dir.mkdir())
                COM.pribefen.cdsdoc.core.Debug.printMsg("Could not create temp. style dir.");
        }
    }
    
    /**
     * Copies each jar entry whose name starts with "style/style" to dir plus the entry name. For
     * example, "style/styleX" becomes "<dir>/style/styleX", which lands in the directory that
     * makeStyleDir created. Any IOException ends the process with status 1.
     */
    public void extractStyleDirFromJarFile(String dir) {
    	String jarFileName = cdsInstDir() + File.separator + "share" + File.separator + "java" + File.separator + "cdsdocIndexer.jar";
      	try {
    		JarFile jarfile = new JarFile(new File(jarFileName));
    		COM.pribefen.cdsdoc.core.Debug.printMsg("No. of entries in the jar file = " + jarfile.size());
    	           
            Enumeration entries = jarfile.entries();
            while (entries.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) entries.nextElement();
                COM.pribefen.cdsdoc.core.Debug.printMsg(" Jar Entry = " + jarEntry.toString());
                if (jarEntry.toString().startsWith("style/style")) {
                    InputStream jarIS = jarfile.getInputStream(jarEntry);
                    BufferedReader jarBR =  new BufferedReader(new InputStreamReader(jarIS));
                    BufferedWriter tmpBW =   new BufferedWriter(new FileWriter(dir + File.separator + jarEntry.toString()));    
                    
                    String s;
                    // The copy goes line by line and writes the platform line separator, so line
                    // endings may change.
                    while ((s = jarBR.readLine()) != null) {
                    	tmpBW.write(s);
                    	tmpBW.newLine();
                    }

        		    try { 
        		    	jarBR.close(); 
        		    	tmpBW.close();
        		    }
        		    catch (java.io.IOException e) {
        		    	COM.pribefen.cdsdoc.core.Debug.printMsg("Can't close Buffered Reader or Writer.");
        		    }
                }
            }  
            jarfile.close();
    	}
    	catch (IOException e) {
    		COM.pribefen.cdsdoc.core.Debug.printMsg(e.getMessage());
    		System.exit(1);
    	}
    }

    /**
     * Exits the whole process with status 1 when the directory cannot be cleaned, instead of
     * throwing.
     */
    protected void removeDir(String dirName) {
    	if (!Janitor.cleanDir(dirName)) {
    		System.out.println("Can't remove " + dirName + " .");
    		System.out.println("Exiting ...");
    		System.exit(1);
    	}
    }

    /**
     * Steps run in a fixed order: the style files must exist before the create command, and the
     * create command must run before the update command. The file list at getFileListName is not
     * written here, so it must already be in place.
     */
    public void createIndex() throws IndexerException
    {
    	makeStyleDir(getStyleDirName());
    	extractStyleDirFromJarFile(getTmpCollectDir());
     	// The factory must know the style directory before the create command is generated.
     	mkvdkCommandFactory().styleDir(getStyleDirName());
    
    	try {
    		mkvdkCreateCommand(getCollectionDirName());
    	} catch (IndexerException e) {
    		throw e;
    	}

    	try {
    	    mkvdkUpdateCommand(getCollectionDirName(), getFileListName());
    	} catch (IndexerException e) {
    		throw e;
    	}
    	
    	// The style directory is removed before the move, so it is not carried into the final
    	// collect directory.
    	removeDir(getStyleDirName());
    
    	if (moveTmpCollectToCollectDir() == false) {
    		throw new IndexerException("Problem in moving collection dir.");
    	}
    }
    
    /**
     * For a temporary directory "/h/doc/tmpcollect", this gives "/h/doc/tmpcollect/style". The two
     * methods below give "/h/doc/tmpcollect/cdscoll" and "/h/doc/tmpcollect/htmlFileList".
     */
    public String getStyleDirName() { return getTmpCollectDir() + File.separator + "style"; }
    public String getCollectionDirName() { return getTmpCollectDir() + File.separator + collectionName(); }
    public String getFileListName() { return getTmpCollectDir() + File.separator + fileListName(); }
    public boolean moveTmpCollectToCollectDir() {
    	return Mover.moveDir(getTmpCollectDir(), getCollectDir());
    } 
    /**
     * Both return null at this level; subclasses supply the real directories.
     */
    public String getCollectDir() { return null; }
    public String getTmpCollectDir() { return null; }
}
