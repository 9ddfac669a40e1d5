/*
 * Builds Windows mkvdk command lines, quoting the tool path, the style and collection directories
 * and the list file so each stays one argument.
 */
package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class MkvdkWindowsCommandFactory extends MkvdkCommandFactory {
    
    private String mkvdkCommand_;
    
    private String mkvdkCommand() {
    
        return mkvdkCommand_;
    
    }
    
    private void mkvdkCommand(String mkvdkCommand) {
    
        mkvdkCommand_ = mkvdkCommand;
    
    }
    
    public MkvdkWindowsCommandFactory(String cdsInstDir) {
        
        super(cdsInstDir);
        
        // The whole tool path is quoted, e.g. root C:\cds gives
        // "C:\cds\tools\verity\_nti40\bin\mkvdk" in quotes.
        mkvdkCommand("\"" + cdsInstDir() + File.separator + "tools" + File.separator + "verity" + File.separator + "_nti40" + File.separator + "bin" + File.separator + "mkvdk" + "\"");
    
    }
    
    public String generateMkvdkCreateCommand() {
    
        // Style and collection directories are each wrapped in double quotes.
        return (mkvdkCommand() + " -style " + "\"" + styleDir() + "\"" + " -create -collection " + "\"" + collectionDir() + "\"");
    
    }
    
    public String generateMkvdkUpdateCommand(String tmpFile) {
        
        // The quotes enclose the "@" as well, so tmpFile C:\tmp\list becomes the single token
        // "@C:\tmp\list".
        return (mkvdkCommand() + " -verbose -update -collection " + "\"" + collectionDir() + "\"" + " " + "\"@" + tmpFile + "\"");
    
    }
    
}
