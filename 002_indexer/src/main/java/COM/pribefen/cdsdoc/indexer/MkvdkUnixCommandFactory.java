package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class MkvdkUnixCommandFactory extends MkvdkCommandFactory {
    
    private String mkvdkCommandDir_;
    
    private String mkvdkCommandDir() {
    
        return mkvdkCommandDir_;
    
    }
    
    private void mkvdkCommandDir(String mkvdkCommandDir) {
    
        mkvdkCommandDir_ = mkvdkCommandDir;
    
    }
    
    public MkvdkUnixCommandFactory(String cdsInstDir) {
    
        super(cdsInstDir);
        
        // Builds the tools/verity/srv/bin/mkvdk path under the install root.
        mkvdkCommandDir(cdsInstDir() + File.separator + "tools" + File.separator + "verity" + File.separator + "srv" + File.separator + "bin" + File.separator + "mkvdk");
    
    }
    
    public String generateMkvdkCreateCommand() {
    
        return (mkvdkCommandDir() + " -style " + styleDir() + " -create -collection " + collectDir());
    
    }
    
    public String generateMkvdkUpdateCommand(String tmpFile) {
    
        // No path is quoted here, unlike the Windows factory. tmpFile follows "@" with no space.
        return (mkvdkCommandDir() + " -verbose -update -collection " + collectDir() + " @" + tmpFile);
    
    }
    
}
