/*
 * Builds Unix mkvdk command lines from the installation root plus the style and collection
 * directories set on the base class.
 */
package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class MkvdkUnixCommandFactory extends MkvdkCommandFactory {
    
    private String mkvdkCommand_;
    
    private String mkvdkCommand() {
    
        return mkvdkCommand_;
    
    }
    
    private void mkvdkCommand(String mkvdkCommand) {
    
        mkvdkCommand_ = mkvdkCommand;
    
    }
    
    public MkvdkUnixCommandFactory(String cdsInstDir) {
    
        super(cdsInstDir);
        
        // For root /opt/cds this gives /opt/cds/tools/verity/srv/bin/mkvdk.
        mkvdkCommand(cdsInstDir() + File.separator + "tools" + File.separator + "verity" + File.separator + "srv" + File.separator + "bin" + File.separator + "mkvdk");
    
    }
    
    public String generateMkvdkCreateCommand() {
    
        // Paths are appended unquoted, separated only by single spaces.
        return (mkvdkCommand() + " -style " + styleDir() + " -create -collection " + collectionDir());
    
    }
    
    public String generateMkvdkUpdateCommand(String tmpFile) {
    
        // The file name follows "@" with no space, e.g. collection C and tmpFile /tmp/list give
        // "... -collection C @/tmp/list".
        return (mkvdkCommand() + " -verbose -update -collection " + collectionDir() + " @" + tmpFile);
    
    }
    
}
