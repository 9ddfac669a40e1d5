package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class MkvdkWindowsCommandFactory extends MkvdkCommandFactory {
    
    private String mkvdkCommandDir_;
    
    private String mkvdkCommandDir() {
    
        return mkvdkCommandDir_;
    
    }
    
    private void mkvdkCommandDir(String mkvdkCommandDir) {
    
        mkvdkCommandDir_ = mkvdkCommandDir;
    
    }
    
    public MkvdkWindowsCommandFactory(String cdsInstDir) {
        
        super(cdsInstDir);
        
        // The executable path is wrapped in double quotes, so a root containing spaces stays one
        // token.
        mkvdkCommandDir("\"" + cdsInstDir() + File.separator + "tools" + File.separator + "verity" + File.separator + "_nti40" + File.separator + "bin" + File.separator + "mkvdk" + "\"");
    
    }
    
    public String generateMkvdkCreateCommand() {
    
        return (mkvdkCommandDir() + " -style " + "\"" + styleDir() + "\"" + " -create -collection " + "\"" + collectDir() + "\"");
    
    }
    
    public String generateMkvdkUpdateCommand(String tmpFile) {
        
        // The opening quote comes before "@", so the token becomes "@<tmpFile>" as a whole inside
        // quotes.
        return (mkvdkCommandDir() + " -verbose -update -collection " + "\"" + collectDir() + "\"" + " " + "\"@" + tmpFile + "\"");
    
    }
    
}
