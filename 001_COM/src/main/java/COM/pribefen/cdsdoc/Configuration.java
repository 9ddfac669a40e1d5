/*
 * Backs a key/value configuration with java.util.Properties stored in one file. A subclass sets
 * file and header, then calls initialize, which creates the Properties and loads the file; if
 * loading fails, writeDefaults is called instead. Values are read and changed in memory and reach
 * the file only through save, which writes the whole set after making sure the parent directory
 * exists.
 */
package COM.pribefen.cdsdoc;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
* Reads/writes configuration info using java.util.Properties.
*/
abstract class Configuration
{
    // private configuration file data
    private String file() {
        return file_;
    }
    protected void file(String file) {
    	file_ = file; }
    private String file_ = "config.ini";
    
    private String header() {
        return header_;
    }
    protected void header(String header) {
    	header_ = header; }
    private String header_= "Configuration File";
    
    public Properties properties() {
        return properties_;
    }
    public void properties(Properties properties) {
        properties_ = properties;
    }
    private Properties properties_;
    
    // initialization
    protected void initialize()
    {
        // The Properties must exist before load, which reads straight into it.
        properties(new Properties());
        load();
    }
    
    // private methods    
    private boolean ensureParentDirectory()
    {
        // For example, on a '/' system "docs/doc.cfg" gives the directory "docs", which is created
        // if absent; a name with no separator uses the working directory and passes.
        int lastSeparatorIndex =
            file().lastIndexOf(File.separator);
        if (lastSeparatorIndex == -1) {
            return true;
        }
        String directoryPath =
            file().substring(0, lastSeparatorIndex);
        File directory = new File(directoryPath);
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        // The mkdirs result is not used; the directory is checked again instead, so false means it
        // still does not exist.
        return directory.isDirectory();
    }
    
    // public methods
    public String valueOf(String key) {
        return properties().getProperty(key);
    }
    
    public void setValue(String key, String value) {
        properties().put(key, value);
    }

    public void removeValue(String key) {
        properties().remove(key);
    }
    
    public Enumeration getKeyList() {
        return properties().propertyNames();
    }
    
    public void load() {
        try {
        	DataInputStream config =
        	    new DataInputStream(
        	        new FileInputStream(file()));
            properties().load(config);
            config.close();
        }
        catch (IOException ex) {
            // Any IOException, including a missing file, falls back to the subclass defaults.
            writeDefaults();
        }
    }
    
    public void save() {
        writeToFile(properties());
    }
    
    protected void writeToFile(Properties properties) {
        if (!ensureParentDirectory()) {
            // Nothing is written and no error is reported when the directory cannot be made.
            return;
        }
        FileOutputStream outputFile = null;
        try {
            outputFile =
                new FileOutputStream(file());
            BufferedOutputStream configfile = new
                BufferedOutputStream(outputFile);
            properties.store(configfile, header());
            configfile.close();
        }
        catch (IOException ex) {
            // Write errors are swallowed after the stream is closed, so the caller cannot tell the
            // save failed.
            if (outputFile != null)
                try { outputFile.close(); } catch (IOException e) { }
            return;
        }
    }    
    
    public abstract void writeDefaults();
    
   public void display() {
        Enumeration keyList = properties().propertyNames();
        while (keyList.hasMoreElements()) {
            String key = (String) keyList.nextElement();
            System.out.println(key +
            " value is " +
            properties().getProperty(key));
       }
    }
}
