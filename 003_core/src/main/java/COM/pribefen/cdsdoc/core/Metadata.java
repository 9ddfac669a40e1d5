/*
 * Reads and rewrites the META NAME/CONTENT tags of an HTML-style file by scanning its raw bytes.
 * loadFile walks the file up to its BODY tag, matches each META tag's NAME against a fixed set of
 * names, and stores the CONTENT either in a string field or, for comma-separated lists, as trimmed
 * entries in a Vector. Callers then change values through the setters and list methods. updateFile
 * streams FileName into a temporary file, replacing the CONTENT of each recognized tag and setting
 * its *Updated flag. It then lets insertNewMeta add tags, chosen by those flags, before the first
 * /HEAD or BODY tag, and copies the result back. The private scanners report problems through the
 * strings "Syntax Error" and "IO Error", and after each recognized tag the rest of its line is
 * skipped or copied without being examined.
 */
package COM.pribefen.cdsdoc.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds the metadata of one file. FileName is only the target of updateFile. loadFile reads
 * whatever name it is given and leaves FileName alone, so an object built with the no-argument
 * constructor needs setFile before updateFile can do anything.
 */
public class Metadata {
    /**
     * Path that updateFile rewrites in place. It is set by setFile or the one-argument
     * constructor, and never by loadFile.
     */
    private String FileName;

    /**
     * Single-valued fields hold the raw CONTENT text of the tag whose NAME matches. Null means
     * unset: insertNewMeta writes no tag for a null field, and updateFile passes the null on to
     * updateContent, which keeps the file's existing CONTENT. A later matching tag in the same
     * load overwrites an earlier one.
     */
    private String CreateTime;
    private String CreateDate;
    private String Title;
    private String DocTitle;
    private String DocType;
    private String DataType;
    private String FileTitle;
    private String FileType;
    private String NextFile;
    private String PrevFile;
    private String PageCount;
    /**
     * Version entries stored as Strings and filled from a comma-separated CONTENT. The list feeds
     * both the Version and the ProductVersion tags, and each is written as the entries joined by
     * ", ". Loading appends, so entries from an earlier load stay until clearVersion is called.
     */
    private Vector Version;
    private String ModifiedTime;
    private String ModifiedDate;
    private String Release;
    private String Author;
    private String Keyword;
    /**
     * ProductFamily, ProductGroup and Product follow the same list rules as Version: loading
     * appends trimmed tokens, and rewriting joins the entries with ", ".
     */
    private Vector ProductFamily;
    private Vector ProductGroup;
    private Vector Product;
    private String Language;
    private String Description;
    private String Platform;
    private String RightsMgmt;

    /**
     * Record of which tag names updateFile found and rewrote during the current run. updateFile
     * clears all of them first and sets one when its name is matched. insertNewMeta then writes
     * only tags whose flag is still false, so a field already present in the file is not added a
     * second time.
     */
    private boolean CreateTimeUpdated;
    private boolean CreateDateUpdated;
    private boolean TitleUpdated;
    private boolean DocTitleUpdated;
    private boolean DocTypeUpdated;
    private boolean DataTypeUpdated;
    private boolean FileTypeUpdated;
    private boolean FileTitleUpdated;
    private boolean NextFileUpdated;
    private boolean PrevFileUpdated;
    private boolean PageCountUpdated;
    private boolean VersionUpdated;
    private boolean ModifiedTimeUpdated;
    private boolean ModifiedDateUpdated;
    private boolean ReleaseUpdated;
    private boolean AuthorUpdated;
    private boolean KeywordUpdated;
    private boolean ProductFamilyUpdated;
    private boolean ProductGroupUpdated;
    private boolean ProductUpdated;
    private boolean LanguageUpdated;
    /**
     * Set when an Approver tag is met. There is no Approver field; Approver tags are written from
     * Author.
     */
    private boolean ApproverUpdated;
    private boolean RightsMgmtUpdated;
    private boolean PlatformUpdated;
    private boolean DescriptionUpdated;
    /**
     * Set when a ProductVersion tag is met; those tags are written from the Version list.
     */
    private boolean ProductVersionUpdated;

    /**
     * Creates empty metadata with no file. The list fields start empty, so their count methods
     * return 0.
     */
    public Metadata() {
        initVar();
    }

    /**
     * Records the name first and then parses the file. A file that cannot be opened or read only
     * makes loadFile print an error. The fields then keep the values initVar gave them, plus
     * anything parsed before the failure.
     */
    public Metadata(String newFileName) {
        initVar();
        setFile(newFileName);
        loadFile(newFileName);
    }

    /**
     * Sets the scalar fields named here to null and gives each list field a fresh, empty Vector.
     * Both constructors call it first, so the list methods never meet a null Vector.
     */
    private void initVar()
    {
        FileName    = null;
        CreateTime  = null;
        CreateDate  = null;
        Title       = null;
        DocTitle    = null;
        DocType     = null;
        DataType    = null;
        FileTitle   = null;
	FileType    = null;
        PageCount   = null;
        // 10 is only the initial capacity; the Vector grows as entries are added.
        Version     = new Vector(10);
        ModifiedTime= null;
        ModifiedDate= null;
        Release     = null;
        Author      = null;
        Keyword     = null;
        ProductFamily = new Vector(10);
        ProductGroup  = new Vector(10);
        Product       = new Vector(10);
        Language      = null;
        Platform      = null;
        RightsMgmt    = null;
        Description   = null;
    }

    /**
     * Reads forward from just after "<META" to the NAME attribute and returns its double-quoted
     * value, decoded from the bytes read. It returns "Syntax Error" when the tag's '>' comes first
     * or the value is not quoted, and "IO Error" on any read failure. The stream is left just past
     * the closing quote, which is where findContent starts looking. Example: on ` NAME="Title"
     * CONTENT="Guide">` it returns Title and stops before ` CONTENT`.
     */
    private String findName(DataInputStream mystream) {
        byte tag[] = new byte[10];
        byte ch;
        ByteArrayOutputStream sb = new ByteArrayOutputStream(100);

        try {
            // keep scanning until a NAME attribute is found or the tag ends
            while(true) {
                // Bytes other than 'N', 'n' or '>' are dropped. Any attribute placed before NAME,
                // CONTENT included, is therefore consumed here and cannot be read later.
                while(true) {
                    ch = mystream.readByte();
                    if (ch=='N' || ch=='n' || ch=='>')
                        break;
                }

                // Reaching the end of the tag means the tag has no NAME attribute.
                if (ch=='>')
                    return "Syntax Error";

                // Reads four more bytes to test for NAME plus a separator. When they do not match,
                // these bytes are dropped and the scan resumes after them.
                tag[0]=ch;
                tag[1]=mystream.readByte();
                tag[2]=mystream.readByte();
                tag[3]=mystream.readByte();
                tag[4]=mystream.readByte();

                // The fifth byte must be a space, tab, '=' or newline, so a longer word is
                // rejected: for NAMES the fifth byte is 'S', and the scan continues.
                if ((tag[0]=='N' || tag[0]=='n') &&
                    (tag[1]=='A' || tag[1]=='a') &&
                    (tag[2]=='M' || tag[2]=='m') &&
                    (tag[3]=='E' || tag[3]=='e') &&
                    (tag[4]==' ' || tag[4]=='\t' || tag[4]=='=' || tag[4]=='\n'))
                    break;
            }

            // The '=' comes directly after NAME, so only spaces and tabs may come before the
            // opening quote.
            if (tag[4] == '=') {
                while(true) {
                    ch=mystream.readByte();
                    if (ch!=' ' && ch!='\t')
                        break;
                }

                // Only double-quoted values are accepted. NAME=Title without quotes gives "Syntax
                // Error".
                if (ch=='\"') {
                    sb.reset();

                    // Collects the value up to the closing quote. A '>' inside the quotes is taken
                    // as the end of the tag, and the value is rejected.
                    while(true) {
                        ch=mystream.readByte();
                        if (ch=='\"' || ch=='>')
                            break;
                        sb.write(ch);
                    }

                    if (ch=='>')
                        return "Syntax Error";

                    // Converts the collected bytes with the platform default charset.
                    return(sb.toString());
                }
                else
                    return "Syntax Error";
            }

            // Handles whitespace after NAME, as in NAME = "Title": spaces and tabs are skipped, an
            // '=' is required, the blanks after it are skipped, and an opening quote is required.
            while(true) {
                ch=mystream.readByte();
                if (ch!=' ' && ch!='\t')
                    break;
            }

            if (ch!='=')
                return "Syntax Error";

            while(true) {
                ch=mystream.readByte();
                if (ch!=' ' && ch!='\t')
                    break;
            }

            if (ch=='\"') {
                sb.reset();

                while(true) {
                    ch=mystream.readByte();
                    if (ch=='\"' || ch=='>')
                        break;
                    sb.write(ch);
                }

                if (ch=='>')
                    return "Syntax Error";

                return(sb.toString());
            }

            return "Syntax Error";

        } catch(IOException e) {
            // EOFException is an IOException, so running out of input in the middle of a tag also
            // returns "IO Error". loadFile's next read then hits the end again and stops.
            return "IO Error";
        }
    }

    /**
     * Does the same parse as the one-stream findName, but also writes every byte it reads from
     * mystream to mystream2. The output therefore equals the input up to and including the byte
     * where parsing stopped, such as the closing quote of the NAME value. updateFile uses it to
     * find the name while keeping its copy exact.
     */
    private String findName(DataInputStream mystream, DataOutputStream mystream2) {
        byte tag[] = new byte[10];
        byte ch;
        ByteArrayOutputStream sb = new ByteArrayOutputStream(100);

        try {
            // keep scanning (and copying) until a NAME attribute is found or the tag ends
            while(true) {
                while(true) {
                    ch = mystream.readByte();
                    if (ch=='N' || ch=='n' || ch=='>')
                        break;
                    // The byte that ends this loop is not written here. The write after the loop
                    // copies it, so each byte goes out exactly once.
                    mystream2.writeByte(ch);
                }
                mystream2.writeByte(ch);

                if (ch=='>')
                    return "Syntax Error";

                tag[0] = ch;
                tag[1] = mystream.readByte(); mystream2.writeByte(tag[1]);
                tag[2] = mystream.readByte(); mystream2.writeByte(tag[2]);
                tag[3] = mystream.readByte(); mystream2.writeByte(tag[3]);
                // All five probe bytes are copied whether or not they spell NAME, which keeps the
                // output aligned with the input.
                tag[4] = mystream.readByte(); mystream2.writeByte(tag[4]);

                if ((tag[0]=='N' || tag[0]=='n') &&
                    (tag[1]=='A' || tag[1]=='a') &&
                    (tag[2]=='M' || tag[2]=='m') &&
                    (tag[3]=='E' || tag[3]=='e') &&
                    (tag[4]==' ' || tag[4]=='\t' || tag[4]=='=' || tag[4]=='\n'))
                    break;
            }

            if (tag[4] == '=') {
                while(true) {
                    ch=mystream.readByte();
                    if (ch!=' ' && ch!='\t')
                        break;
                    mystream2.writeByte(ch);
                }
                // Writes the first non-blank byte, which is the opening quote in a well-formed
                // tag.
                mystream2.writeByte(ch);

                if (ch=='\"') {
                    sb.reset();

                    while(true) {
                        ch=mystream.readByte();
                        if (ch=='\"' || ch=='>')
                            break;
                        // Unlike the CONTENT value in updateContent, the name value is both kept
                        // and copied unchanged.
                        sb.write(ch); mystream2.writeByte(ch);
                    }

                    // The closing quote, or the '>' that ended the value, is copied before the
                    // result is decided.
                    mystream2.writeByte(ch);
                    if (ch=='>')
                        return "Syntax Error";

                    return(sb.toString());
                }
                else
                    return "Syntax Error";
            }

            while(true) {
                ch=mystream.readByte();
                if (ch!=' ' && ch!='\t')
                    break;
                mystream2.writeByte(ch);
            }
            // In the spaced form, the byte after the blanks is copied before it is checked for
            // '='. A rejected tag is therefore still copied up to that byte.
            mystream2.writeByte(ch);

            if (ch!='=')
                return "Syntax Error";

            while(true) {
                ch=mystream.readByte();
                if (ch!=' '&&ch!='\t') break;
                mystream2.writeByte(ch);
            }
            mystream2.writeByte(ch);

            if (ch=='\"') {
                sb.reset();

                while(true) {
                    ch=mystream.readByte();
                    if (ch=='\"' || ch=='>')
                        break;
                    sb.write(ch); mystream2.writeByte(ch);
                }

                mystream2.writeByte(ch);
                if (ch=='>')
                    return "Syntax Error";

                return(sb.toString());
            }

            return "Syntax Error";

        } catch(IOException e) {
            return "IO Error";
        }
    }

    /**
     * Continues from where findName stopped and returns the double-quoted CONTENT value of the
     * same tag. It returns null when the tag's '>' comes first, "Syntax Error" for an unquoted
     * value or a '>' inside the quotes, and "IO Error" on a read failure. findName has already
     * consumed everything up to the NAME value, so CONTENT must follow NAME: for `<META
     * CONTENT="x" NAME="Title">` this returns null and Title is not changed.
     */
    private String findContent(DataInputStream mystream) {
        byte tag[] = new byte[10];
        byte ch;
        ByteArrayOutputStream sb = new ByteArrayOutputStream(100);

        try {
            while(true) {
                ch = mystream.readByte();

                // The tag ends with no CONTENT attribute; loadFile treats null as no value.
                if (ch == '>')
                    return(null);

                // A 'C' starts an eight-byte probe for CONTENT plus a separator. Every other byte
                // is skipped.
                if (ch=='C' || ch=='c') {
                    tag[0] = ch;
                    tag[1] = mystream.readByte();
                    tag[2] = mystream.readByte();
                    tag[3] = mystream.readByte();
                    tag[4] = mystream.readByte();
                    tag[5] = mystream.readByte();
                    tag[6] = mystream.readByte();
                    tag[7] = mystream.readByte();

                    if (!((tag[0]=='C' || tag[0]=='c') &&
                        (tag[1]=='O' || tag[1]=='o') &&
                        (tag[2]=='N' || tag[2]=='n') &&
                        (tag[3]=='T' || tag[3]=='t') &&
                        (tag[4]=='E' || tag[4]=='e') &&
                        (tag[5]=='N' || tag[5]=='n') &&
                        (tag[6]=='T' || tag[6]=='t') &&
                        (tag[7]==' ' || tag[7]=='\t' || tag[7]=='=' || tag[7]=='\n')))
                    {
                        // Not CONTENT: the eight bytes are dropped, and scanning resumes after
                        // them.
                        continue;
                    }

                    // The '=' comes right after CONTENT. Otherwise the spaced form below applies,
                    // as in CONTENT = "x".
                    if (tag[7] == '=') {
                        while(true) {
                            ch=mystream.readByte();
                            if (ch!=' ' && ch!='\t')
                                break;
                        }

                        // The quoted-value rule is the same as in findName: the quote must follow
                        // '=' after optional spaces and tabs.
                        if (ch=='\"') {
                            sb.reset();

                            while(true) {
                                ch=mystream.readByte();
                                if (ch=='\"' || ch=='>')
                                    break;
                                sb.write(ch);
                            }

                            if (ch=='>')
                                return "Syntax Error";

                            // Example: for CONTENT="1.0, 2.0" this returns 1.0, 2.0 without the
                            // quotes, and the stream is left just past the closing quote.
                            return(sb.toString());
                        }
                        else
                            return "Syntax Error";
                    }

                    while(true) {
                        ch=mystream.readByte();
                        if (ch!=' ' && ch!='\t')
                        break;
                    }

                    // After the blanks, any byte other than '=' rejects the tag.
                    if (ch!='=')
                        return "Syntax Error";

                    while(true) {
                        ch=mystream.readByte();
                        if (ch!=' '&&ch!='\t') break;
                    }

                    if (ch=='\"') {
                        sb.reset();

                        while(true) {
                            ch=mystream.readByte();
                            if (ch=='\"' || ch=='>')
                                break;
                            sb.write(ch);
                        }

                        if (ch=='>')
                            return "Syntax Error";

                        return(sb.toString());
                    }

                    return "Syntax Error";
                }
            }
        } catch(IOException e) {
            // Reaching the end of input inside the tag also lands here.
            return "IO Error";
        }
    }

    /**
     * Copies the rest of a META tag from mystream to mystream2 up to the opening quote of CONTENT,
     * writes a new value, and then writes the closing quote. The old value is read into a buffer
     * instead of being copied, so it can be replaced. Field chooses the new value: a list name
     * joins that list, any other non-null string is written as it is, and null writes the old
     * value back unchanged. It returns null when done or when the tag ends with no CONTENT, and
     * otherwise "Syntax Error" or "IO Error"; updateFile ignores the result.
     */
    private String updateContent(DataInputStream mystream, DataOutputStream mystream2, String Field) {
        byte tag[] = new byte[10];
        byte ch;
        ByteArrayOutputStream sb = new ByteArrayOutputStream(100);

        try {
            while(true) {
                ch = mystream.readByte();
                // Each scanned byte is copied at once, so the bytes before CONTENT pass through
                // unchanged.
                mystream2.writeByte(ch);

                // The '>' has already been copied, so a tag with no CONTENT leaves the output
                // identical to the input.
                if (ch == '>')
                {
                    // the caller copies the rest of the line, newline included
                    return(null);
                }

                if (ch=='C' || ch=='c') {
                    tag[0] = ch;
                    tag[1] = mystream.readByte();    mystream2.writeByte(tag[1]);
                    tag[2] = mystream.readByte();    mystream2.writeByte(tag[2]);
                    tag[3] = mystream.readByte();    mystream2.writeByte(tag[3]);
                    tag[4] = mystream.readByte();    mystream2.writeByte(tag[4]);
                    tag[5] = mystream.readByte();    mystream2.writeByte(tag[5]);
                    tag[6] = mystream.readByte();    mystream2.writeByte(tag[6]);
                    tag[7] = mystream.readByte();    mystream2.writeByte(tag[7]);

                    if (!((tag[0]=='C' || tag[0]=='c') &&
                        (tag[1]=='O' || tag[1]=='o') &&
                        (tag[2]=='N' || tag[2]=='n') &&
                        (tag[3]=='T' || tag[3]=='t') &&
                        (tag[4]=='E' || tag[4]=='e') &&
                        (tag[5]=='N' || tag[5]=='n') &&
                        (tag[6]=='T' || tag[6]=='t') &&
                        (tag[7]==' ' || tag[7]=='\t' || tag[7]=='=' || tag[7]=='\n')))
                    {
                        // Probe bytes that do not form CONTENT have already been copied, and
                        // scanning goes on after them.
                        continue;
                    }

                    // The '=' comes directly after CONTENT; the blanks and the quote are copied as
                    // they are read.
                    if (tag[7] == '=') {
                        while(true) {
                            ch=mystream.readByte();
                            if (ch!=' ' && ch!='\t')
                                break;
                            mystream2.writeByte(ch);
                        }
                        // Copies the byte that ended the run of blanks, which is the opening quote
                        // when the tag is well formed.
                        mystream2.writeByte(ch);

                        if (ch=='\"') {
                            sb.reset();

                            // The old value goes into sb only, not into mystream2. Nothing is
                            // written between the quotes until a replacement is chosen below.
                            while(true) {
                                ch=mystream.readByte();
                                if (ch=='\"' || ch=='>')
                                    break;
                                sb.write(ch);
                            }

                            // On a '>' inside the quotes, it returns before writing any value or
                            // closing quote.
                            if (ch=='>')
                                return "Syntax Error";


                            // The list names act as markers, not values: updateFile passes them
                            // only when the matching Vector is non-empty. Example: Field "Version"
                            // with Version holding 1.0 and 2.0 writes 1.0, 2.0 between the quotes.
                            if (Field != null) {
                                if (Field.compareTo("Version") == 0 ||
                                    Field.compareTo("ProductVersion") == 0 ||
                                    Field.compareTo("ProductFamily") == 0 ||
                                    Field.compareTo("Product") == 0 ||
                                    Field.compareTo("ProductGroup") == 0) {


                                    if (Field.compareTo("Version") == 0) {
                                        int i=0;
                                        // Writes every entry except the last, each followed by ",
                                        // ", and then the last entry alone. Index 0 must exist, so
                                        // an empty Vector here would throw
                                        // ArrayIndexOutOfBoundsException; the size check in
                                        // updateFile keeps that from happening.
                                        while (i<Version.size()-1) {
                                            mystream2.write(((String)Version.elementAt(i)).getBytes());
                                            mystream2.writeBytes(", ");
                                            i++;
                                        }
                                        mystream2.write(((String)Version.elementAt(i)).getBytes());
                                    }

                                    // ProductVersion has no list of its own and is written from
                                    // Version.
                                    if (Field.compareTo("ProductVersion") == 0) {
                                        int i=0;
                                        while (i<Version.size()-1) {
                                            mystream2.write(((String)Version.elementAt(i)).getBytes());
                                            mystream2.writeBytes(", ");
                                            i++;
                                        }
                                        mystream2.write(((String)Version.elementAt(i)).getBytes());
                                    }

                                    if (Field.compareTo("ProductFamily") == 0) {
                                        int i=0;
                                        while (i<ProductFamily.size()-1) {
                                            mystream2.write(((String)ProductFamily.elementAt(i)).getBytes());
                                            mystream2.writeBytes(", ");
                                            i++;
                                        }
                                        mystream2.write(((String)ProductFamily.elementAt(i)).getBytes());
                                    }

                                    if (Field.compareTo("Product") == 0) {
                                        int i=0;
                                        while (i<Product.size()-1) {
                                            mystream2.write(((String)Product.elementAt(i)).getBytes());
                                            mystream2.writeBytes(", ");
                                            i++;
                                        }
                                        mystream2.write(((String)Product.elementAt(i)).getBytes());
                                    }

                                    if (Field.compareTo("ProductGroup") == 0) {
                                        int i=0;
                                        while (i<ProductGroup.size()-1) {
                                            mystream2.write(((String)ProductGroup.elementAt(i)).getBytes());
                                            mystream2.writeBytes(", ");
                                            i++;
                                        }
                                        mystream2.write(((String)ProductGroup.elementAt(i)).getBytes());
                                    }
                                } else {
                                    // Any other non-null Field is the new value itself, written in
                                    // the platform charset.
                                    mystream2.write(Field.getBytes());
                                }
                            } else {
                                // Null keeps the file's current value by writing back the bytes
                                // that were read into sb.
                                sb.writeTo(mystream2);
                            }

                            // Closes the quoted value; the caller then copies the rest of the tag
                            // and its line.
                            mystream2.writeByte(ch);
                            return(null);
                        } else {
                            return "Syntax Error";
                        }
                    }

                    // Handles the spaced form, as in CONTENT = "x": the blanks are copied, and
                    // then '=' and the opening quote must follow.
                    while(true) {
                        ch=mystream.readByte();
                        if (ch!=' ' && ch!='\t')
                            break;
                        mystream2.writeByte(ch);
                    }
                    mystream2.writeByte(ch);

                    // The byte after the blanks has already been copied and must be '='.
                    if (ch!='=')
                        return "Syntax Error";

                    while(true) {
                        ch=mystream.readByte();
                        if (ch!=' '&&ch!='\t') break;
                        mystream2.writeByte(ch);
                    }
                    mystream2.writeByte(ch);

                    if (ch=='\"') {
                        sb.reset();

                        while(true) {
                            ch=mystream.readByte();
                            if (ch=='\"' || ch=='>')
                                break;
                            sb.write(ch);
                        }

                        if (ch=='>')
                            return "Syntax Error";

                        // The replacement is chosen the same way as in the '=' branch above.
                        if (Field != null) {
                            if (Field.compareTo("Version") == 0 ||
                                Field.compareTo("ProductVersion") == 0 ||
                                Field.compareTo("ProductFamily") == 0 ||
                                Field.compareTo("Product") == 0 ||
                                Field.compareTo("ProductGroup") == 0) {

                                if (Field.compareTo("Version") == 0) {
                                    int i=0;
                                    while (i<Version.size()-1) {
                                        mystream2.write(((String)Version.elementAt(i)).getBytes());
                                        mystream2.writeBytes(", ");
                                        i++;
                                    }
                                    mystream2.write(((String)Version.elementAt(i)).getBytes());
                                }

                                if (Field.compareTo("ProductVersion") == 0) {
                                    int i=0;
                                    while (i<Version.size()-1) {
                                        mystream2.write(((String)Version.elementAt(i)).getBytes());
                                        mystream2.writeBytes(", ");
                                        i++;
                                    }
                                    mystream2.write(((String)Version.elementAt(i)).getBytes());
                                }

                                if (Field.compareTo("ProductFamily") == 0) {
                                    int i=0;
                                    while (i<ProductFamily.size()-1) {
                                        mystream2.write(((String)ProductFamily.elementAt(i)).getBytes());
                                        mystream2.writeBytes(", ");
                                        i++;
                                    }
                                    mystream2.write(((String)ProductFamily.elementAt(i)).getBytes());
                                }

                                if (Field.compareTo("Product") == 0) {
                                    int i=0;
                                    while (i<Product.size()-1) {
                                        mystream2.write(((String)Product.elementAt(i)).getBytes());
                                        mystream2.writeBytes(", ");
                                        i++;
                                    }
                                    mystream2.write(((String)Product.elementAt(i)).getBytes());
                                }

                                if (Field.compareTo("ProductGroup") == 0) {
                                    int i=0;
                                    while (i<ProductGroup.size()-1) {
                                        mystream2.write(((String)ProductGroup.elementAt(i)).getBytes());
                                        mystream2.writeBytes(", ");
                                        i++;
                                    }
                                    mystream2.write(((String)ProductGroup.elementAt(i)).getBytes());
                                }
                            } else {
                                mystream2.write(Field.getBytes());
                            }
                        } else {
                            sb.writeTo(mystream2);
                        }

                        mystream2.writeByte(ch);
                        return(null);
                    }

                    // There is no opening quote, so it returns with the bytes read so far already
                    // copied.
                    return "Syntax Error";
                }
            }
        } catch(IOException e)
        {
            return "IO Error";
        }

    }

    /**
     * Copies from_name to to_name in 4096-byte chunks. It first checks that the source is a
     * readable regular file and that the destination can be written. A directory destination
     * receives a file with the source's name, and a new file needs its parent directory to exist
     * and be writable. Each failed check is thrown as an IOException whose message names the
     * problem.
     */
    private void fileCopy(String from_name, String to_name) throws IOException {
        File from_file = new File(from_name);
        // to_file may be replaced below when the destination is a directory.
        File to_file = new File(to_name);

        //File.exists是举出此的目录还是文件是否存在
        if (!from_file.exists())
            abort("fileCopy: no such source file: " + from_name);
        //File.isFile如果此File所表示的文件是一个标准文件，则返回 true；
        if (!from_file.isFile())
            abort("fileCopy: can't copy directory: " + from_name);
        if (!from_file.canRead())
            abort("fileCopy: source file is unreadable: " + from_name);

        //File.isDirectory检查这个文件是否是一个目录
        if (to_file.isDirectory())
            to_file = new File(to_file, from_file.getName());

        // An existing destination only needs to be writable; the FileOutputStream below replaces
        // its content.
        if (to_file.exists()) {
            if (!to_file.canWrite())
                abort("fileCopy: destination file is unwriteable: " + to_name);
        } else {//File.getParent得到文件的上层目录
            String parent = to_file.getParent();
            if (parent == null)
                // in this case, destination file is just a filename
                parent = System.getProperty("user.dir");
            // Checks the directory that would hold the new file, which is the working directory
            // when the destination is a bare name such as out.html.
            File dir = new File(parent);
            if (!dir.exists())
                abort("fileCopy: destination directory doesn't exist: " + parent);
            if (dir.isFile())
                abort("fileCopy: destination is not a directory: " + parent);
            if (!dir.canWrite())
                abort("fileCopy: destination directory is unwriteable: " + parent);
        }

        // Both streams start as null so the finally block closes only those that were opened.
        // Errors on close are ignored, so they do not replace an exception thrown by the copy.
        FileInputStream from = null;
        FileOutputStream to = null;
        try {
            from = new FileInputStream(from_file);
            // FileOutputStream creates the destination, or truncates an existing one, before any
            // chunk is written.
            to = new FileOutputStream(to_file);
            byte[] buffer = new byte[4096];
            int bytes_read;
            // read returns -1 only at end of file. Each pass writes exactly the bytes that were
            // read, so a short last chunk is not padded.
            while ((bytes_read = from.read(buffer)) != -1)
                to.write(buffer, 0, bytes_read);
        } finally {
            if (from != null)
                try { from.close(); } catch (IOException e) {
                }
            if (to != null)
                try { to.close(); } catch (IOException e) {
                }
        }
    }
    // abort the copy by throwing an IOException with the given message
    private static void abort(String msg) throws IOException {
        throw new IOException(msg);
    }

    /**
     * Parses META tags from newFileName into the fields, stopping at the first BODY tag or at end
     * of file. Scalar fields are overwritten by each matching tag, and list fields are appended
     * to. Open and read failures are printed, not thrown, and keep whatever was parsed before
     * them. FileName is not changed.
     */
    public void loadFile(String newFileName)
    {
        try {
// The stream is buffered so the byte-at-a-time reads do not each go to the file.
DataInputStream mystream = new DataInputStream(new BufferedInputStream(new FileInputStream(newFileName))); 
            byte tag[] = new byte[10];
            byte ch;
            String name, content;

            try { 
                // Whitespace and bytes other than '<' are skipped one at a time, so a '<'
                // anywhere, including in the middle of a line, starts a tag check. Every readByte
                // can throw EOFException, which ends the parse through the outer catch.
                while(true) {
                    ch=mystream.readByte();
                    if (ch != ' ' && ch != '\t' && ch != '\n'){
                        if (ch=='<') {
                            // Blanks between '<' and the tag name are allowed, as in < META.
                            while(true) {
                                ch=mystream.readByte();
                                if (!(ch == ' ' || ch == '\t' || ch == '\n'))
                                    break;
                            }

                            // Only META and BODY tags are handled; any other tag skips to the end
                            // of its line.
                            if (ch == 'M' || ch == 'm') {
                                tag[0] = ch;
                                tag[1] = mystream.readByte();
                                tag[2] = mystream.readByte();
                                // The four bytes are consumed even when they do not spell META. On
                                // a miss, as with <MAP, scanning resumes after them.
                                tag[3] = mystream.readByte();

                                if ((tag[0] == 'M' || tag[0] == 'm') &&
                                    (tag[1] == 'E' || tag[1] == 'e') &&
                                    (tag[2] == 'T' || tag[2] == 't') &&
                                    (tag[3] == 'A' || tag[3] == 'a'))
                                {

                                    name = findName(mystream);
                                    // A META tag without a usable NAME is skipped up to its
                                    // newline, and continue restarts the byte scan on the next
                                    // line.
                                    if (name.compareTo("Syntax Error") == 0 || name.compareTo("IO Error") == 0) {
                                        while (true) {
                                            ch=mystream.readByte();
                                            if (ch=='\n')
                                                break;
                                        }
                                        continue;
                                    }

                                    // Names are matched case-sensitively with compareTo. An
                                    // unmatched name, such as Approver or ProductVersion here,
                                    // reads no CONTENT and falls through to the line skip below.
                                    if (name.compareTo("CreateTime") == 0) {
                                        content=findContent(mystream);
                                        // Null, "Syntax Error" and "IO Error" all leave the field
                                        // as it was.
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) { 
                                            CreateTime = content;
                                        }
                                    } else if (name.compareTo("CreateDate") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            CreateDate = content;
                                        }
                                    } else if (name.compareTo("Title") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Title = content;
                                        }
                                    } else if (name.compareTo("DocTitle") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            DocTitle = content;
                                        }
                                    } else if (name.compareTo("DocType") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            DocType = content;
                                        }
                                    } else if (name.compareTo("DataType") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            DataType = content;
                                        }
                                    } else if (name.compareTo("FileTitle") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            FileTitle = content;
                                        }
                                    } else if (name.compareTo("PrevFile") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            PrevFile = content;
                                        }
                                    } else if (name.compareTo("NextFile") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            NextFile = content;
                                        }
                                    } else if (name.compareTo("FileType") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            FileType = content;
                                        }
                                    } else if (name.compareTo("PageCount") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            PageCount = content;
                                        }
                                    } else if (name.compareTo("Version") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            // Splits on commas and trims each token; the entries
                                            // are appended after any already in Version. Example:
                                            // "1.0 , 2.0" adds 1.0 and 2.0. StringTokenizer skips
                                            // empty tokens, so "1.0,,2.0" also adds just two
                                            // entries.
                                            StringTokenizer delimitedString = new StringTokenizer(content, ",");
                                            while(delimitedString.hasMoreTokens()) Version.addElement(delimitedString.nextToken().trim());
                                        }
                                    } else if (name.compareTo("ModifiedTime") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            ModifiedTime = content;
                                        }
                                    } else if (name.compareTo("ModifiedDate") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            ModifiedDate = content;
                                        }
                                    } else if (name.compareTo("Release") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Release = content;
                                        }
                                    } else if (name.compareTo("Author") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Author = content;
                                        }
                                    } else if (name.compareTo("Keyword") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Keyword = content;
                                        }
                                    } else if (name.compareTo("ProductFamily") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            StringTokenizer delimitedString = new StringTokenizer(content, ",");
                                            while(delimitedString.hasMoreTokens()) ProductFamily.addElement(delimitedString.nextToken().trim());
                                        }
                                    } else if (name.compareTo("ProductGroup") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            StringTokenizer delimitedString = new StringTokenizer(content, ",");
                                            while(delimitedString.hasMoreTokens()) ProductGroup.addElement(delimitedString.nextToken().trim());
                                        }
                                    } else if (name.compareTo("Product") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            StringTokenizer delimitedString = new StringTokenizer(content, ",");
                                            while(delimitedString.hasMoreTokens()) Product.addElement(delimitedString.nextToken().trim());
                                        }
                                    } else if (name.compareTo("Language") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Language = content;
                                        }
                                    } else if (name.compareTo("Platform") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            Platform = content;
                                        }
                                    } else if (name.compareTo("RightsManagement") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && content.compareTo("Syntax Error") != 0 && content.compareTo("IO Error") != 0) {
                                            RightsMgmt = content;
                                        }
                                    } else if (name.compareTo("Description") == 0) {
                                        content=findContent(mystream);
                                        if (content != null && (content.compareTo("Syntax Error") != 0) && (content.compareTo("IO Error") != 0)) {
                                            Description = content;
                                        }
                                    }
                                    // After a recognized META tag the rest of its line is
                                    // discarded, so nothing after it on that line is examined.
                                    while(true) {
                                        ch=mystream.readByte();
                                        if (ch=='\n')
                                            break;
                                    }
                                }
                            } else if (ch=='B' || ch=='b') {
                                tag[0] = ch;
                                tag[1] = mystream.readByte();
                                tag[2] = mystream.readByte();
                                tag[3] = mystream.readByte();

                                if ((tag[0] == 'B' || tag[0] == 'b') &&
                                    (tag[1] == 'O' || tag[1] == 'o') &&
                                    (tag[2] == 'D' || tag[2] == 'd') &&
                                    (tag[3] == 'Y' || tag[3] == 'y'))
                                {
                                    // metadata only lives before the body
                                    mystream.close();
                                    // Returning here leaves everything after BODY unread.
                                    return;
                                }
                            } else {
                                // Any other tag, such as <TITLE>, skips to the end of its line.
                                while(true) {
                                    ch = mystream.readByte();
                                    if (ch == '\n')
                                        break;
                                }
                            }
                        }
                    }
                }
            } catch (EOFException e) {
                // End of input is the normal finish when the file has no BODY tag.
                mystream.close();
            }
        } catch(IOException e) {
            // Failures are reported on standard output without a newline, and the method returns
            // normally.
            System.out.print("Error: " + e);
        }
    }


    public String getFile() {
        return FileName;
    }

    /**
     * Only changes the target of updateFile; no file is read.
     */
    public void setFile(String newFileName) {
        FileName = newFileName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String newCreateTime) {
        CreateTime = newCreateTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String newCreateDate) {
        CreateDate = newCreateDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String newTitle) {
        Title = newTitle;
    }

    public String getDocTitle() {
        return DocTitle;
    }

    public void setDocTitle(String newDocTitle) {
        DocTitle = newDocTitle;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String newDocType) {
        DocType = newDocType;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String newDataType) {
        DataType = newDataType;
    }

    public void setFileTitle(String newFileTitle) {
        FileTitle = newFileTitle;
    }

    public String getFileTitle() {
        return FileTitle;
    }

    public void setNextFile(String newNextFile) {
        NextFile = newNextFile;
    }

    public String getNextFile() {
        return NextFile;
    }

    public void setPrevFile(String newPrevFile) {
        PrevFile = newPrevFile;
    }

    public String getPrevFile() {
        return PrevFile;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String newFileType) {
        FileType = newFileType;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String newPageCount) {
        PageCount = newPageCount;
    }

    /**
     * Returns the first entry without a bounds check. On an empty list, Vector.elementAt(0) throws
     * ArrayIndexOutOfBoundsException, whereas getProductFamily() returns null.
     */
    public String getVersion() {
        return(String)Version.elementAt(0);
    }

    /**
     * Returns null for any index outside 0 to size-1 instead of throwing.
     */
    public String getVersion(int index) {
        if (index >= 0 && index < Version.size())
            return(String)Version.elementAt(index);
        else
            return null;
    }

    /**
     * Appends at the end. The order kept here is the order written into the Version and
     * ProductVersion tags.
     */
    public void addVersion(String newVersion) {
        Version.addElement(newVersion);
    }

    /**
     * Empties the list. getVersion() then throws until an entry is added, and updateFile adds no
     * Version or ProductVersion tag that the file lacks.
     */
    public void clearVersion() {
        Version.removeAllElements();
    }

    /**
     * Vector.insertElementAt accepts indexes 0 through size and shifts later entries up; any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public void insertVersion(String newVersion, int index) {
        Version.insertElementAt(newVersion, index);
    }

    /**
     * Replaces an existing entry. The index must be below size, so this cannot append.
     */
    public void setVersion(String sVersion, int index) {
        Version.setElementAt(sVersion, index);
    }

    /**
     * Returns the number of entries, 0 when empty; check it before calling getVersion(), which has
     * no bounds check.
     */
    public int getVersionCount() {
        return Version.size();
    }

    public String getModifiedTime() {
        return ModifiedTime;
    }

    public void setModifiedTime(String newModifiedTime) {
        ModifiedTime = newModifiedTime;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String newModifiedDate) {
        ModifiedDate = newModifiedDate;
    }

    public String getRelease() {
        return Release;
    }

    public void setRelease(String newRelease) {
        Release = newRelease;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String newAuthor) {
        Author = newAuthor;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String newKeyword) {
        Keyword = newKeyword;
    }

    /**
     * Delegates to index 0, so an empty list returns null.
     */
    public String getProductFamily() {
        return getProductFamily(0);
    }

    public String getProductFamily(int index) {
        if (index >= 0 && index < ProductFamily.size())
            return(String)ProductFamily.elementAt(index);
        else
            return null;
    }

    public void addProductFamily(String newProductFamily) {
        ProductFamily.addElement(newProductFamily);
    }

    public void clearProductFamily() {
        ProductFamily.removeAllElements();
    }

    public void insertProductFamily(String newProductFamily, int index) {
        ProductFamily.insertElementAt(newProductFamily, index);
    }

    public void setProductFamily(String sProductFamily, int index) {
        ProductFamily.setElementAt(sProductFamily, index);
    }

    public int getProductFamilyCount() {
        return ProductFamily.size();
    }

    /**
     * Follows the same bounds rule as getVersion(int). ProductGroup has no getter without an
     * index.
     */
    public String getProductGroup(int index) {
        if (index >= 0 && index < ProductGroup.size())
            return(String)ProductGroup.elementAt(index);
        else
            return null;
    }

    public void addProductGroup(String newProductGroup) {
        ProductGroup.addElement(newProductGroup);
    }

    public void clearProductGroup() {
        ProductGroup.removeAllElements();
    }

    public void insertProductGroup(String newProductGroup, int index) {
        ProductGroup.insertElementAt(newProductGroup, index);
    }

    public void setProductGroup(String sProductGroup, int index) {
        ProductGroup.setElementAt(sProductGroup, index);
    }

    public int getProductGroupCount() {
        return ProductGroup.size();
    }

    public String getProduct(int index) {
        if (index >= 0 && index < Product.size())
            return(String)Product.elementAt(index);
        else
            return null;
    }

    public void addProduct(String newProduct) {
        Product.addElement(newProduct);
    }

    public void clearProduct() {
        Product.removeAllElements();
    }

    public void insertProduct(String newProduct, int index) {
        Product.insertElementAt(newProduct, index);
    }

    public void setProduct(String sProduct, int index) {
        Product.setElementAt(sProduct, index);
    }

    public int getProductCount() {
        return Product.size();
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String newLanguage) {
        Language = newLanguage;
    }

    public String getRightsMgmt() {
        return RightsMgmt;
    }

    public void setRightsMgmt(String newRightsMgmt) {
        RightsMgmt = newRightsMgmt;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String newPlatform) {
        Platform = newPlatform;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String newDescription) {
        Description = newDescription;
    }



    /**
     * Writes a META tag, each on its own line, for every field listed below that has a value and
     * whose tag updateFile did not find. It then writes the saved tag line held in string. The
     * tags follow a fixed order from CreateTime to ProductVersion. Example: with only Title set
     * and not found, and string "BODY>\n", it writes META NAME="Title" CONTENT="x">\n and then
     * <BODY>\n. A write failure is printed and the method returns, leaving the output partly
     * written.
     */
    private void insertNewMeta(DataOutputStream mystream, String string) {
        // the '<' of the first inserted tag has already been written by the caller
        boolean metatag=true;

        try {
            // Values are encoded in the platform charset that loadFile decodes them with, and go
            // between the quotes exactly as they are.
            if (!CreateTimeUpdated && CreateTime!=null) {
                // metatag stays true until the first tag is written, and it decides whether that
                // tag starts with or without '<'.
                if (metatag) {
                    mystream.write(("META NAME=\"CreateTime\" CONTENT=\""+CreateTime+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"CreateTime\" CONTENT=\""+CreateTime+"\">\n").getBytes());
            }
        
            if (!CreateDateUpdated && CreateDate!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"CreateDate\" CONTENT=\""+CreateDate+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"CreateDate\" CONTENT=\""+CreateDate+"\">\n").getBytes());
            }
        
            if (!TitleUpdated && Title!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Title\" CONTENT=\""+Title+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Title\" CONTENT=\""+Title+"\">\n").getBytes());
            }
        
            if (!DocTitleUpdated && DocTitle!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"DocTitle\" CONTENT=\""+DocTitle+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"DocTitle\" CONTENT=\""+DocTitle+"\">\n").getBytes());
            }
        
            if (!DocTypeUpdated && DocType!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"DocType\" CONTENT=\""+DocType+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"DocType\" CONTENT=\""+DocType+"\">\n").getBytes());
            }

            if (!DataTypeUpdated && DataType!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"DataType\" CONTENT=\""+DataType+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"DataType\" CONTENT=\""+DataType+"\">\n").getBytes());
            }
       
            if (!FileTitleUpdated && FileTitle!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"FileTitle\" CONTENT=\""+FileTitle+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"FileTitle\" CONTENT=\""+FileTitle+"\">\n").getBytes());
            }
        
            if (!NextFileUpdated && NextFile!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"NextFile\" CONTENT=\""+NextFile+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"NextFile\" CONTENT=\""+NextFile+"\">\n").getBytes());
            }

            if (!PrevFileUpdated && PrevFile!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"PrevFile\" CONTENT=\""+PrevFile+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"PrevFile\" CONTENT=\""+PrevFile+"\">\n").getBytes());
            }
        
            if (!FileTypeUpdated && FileType!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"FileType\" CONTENT=\""+FileType+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"FileType\" CONTENT=\""+FileType+"\">\n").getBytes());
            }

            if (!PageCountUpdated && PageCount!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"PageCount\" CONTENT=\""+PageCount+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"PageCount\" CONTENT=\""+PageCount+"\">\n").getBytes());
            }

            // List fields are written only when non-empty, with the entries joined by ", ". For
            // example, ["1.0", "2.0"] becomes CONTENT="1.0, 2.0".
            if (!VersionUpdated && Version.size()>0) {
                int i;

                if (metatag) {
                    mystream.writeBytes("META NAME=\"Version\" CONTENT=\"");
                    metatag=false;
                } else
                    mystream.writeBytes("<META NAME=\"Version\" CONTENT=\"");

                // The loop stops one entry short so the last entry is written without a trailing
                // separator; after the loop, i equals size-1.
                for (i=0;i<Version.size()-1;i++) {
                    mystream.write(((String)Version.elementAt(i)).getBytes());
                    mystream.writeBytes(", ");
                }
                mystream.write(((String)Version.elementAt(i)).getBytes());
                mystream.writeBytes("\">\n");
            }

            if (!ModifiedTimeUpdated && ModifiedTime!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"ModifiedTime\" CONTENT=\""+ModifiedTime+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"ModifiedTime\" CONTENT=\""+ModifiedTime+"\">\n").getBytes());
            }

            if (!ModifiedDateUpdated && ModifiedDate!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"ModifiedDate\" CONTENT=\""+ModifiedDate+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"ModifiedDate\" CONTENT=\""+ModifiedDate+"\">\n").getBytes());
            }

            if (!ReleaseUpdated && Release!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Release\" CONTENT=\""+Release+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Release\" CONTENT=\""+Release+"\">\n").getBytes());
            }

            if (!AuthorUpdated && Author!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Author\" CONTENT=\""+Author+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Author\" CONTENT=\""+Author+"\">\n").getBytes());
            }

            if (!KeywordUpdated && Keyword!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Keyword\" CONTENT=\""+Keyword+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Keyword\" CONTENT=\""+Keyword+"\">\n").getBytes());
            }

            // ProductFamily follows the same join rule as Version.
            if (!ProductFamilyUpdated && ProductFamily.size()>0) {
                int i;

                if (metatag) {
                    mystream.writeBytes("META NAME=\"ProductFamily\" CONTENT=\"");
                    metatag=false;
                } else
                    mystream.writeBytes("<META NAME=\"ProductFamily\" CONTENT=\"");

                for (i=0;i<ProductFamily.size()-1;i++) {
                    mystream.write(((String)ProductFamily.elementAt(i)).getBytes());
                    mystream.writeBytes(", ");
                }
                mystream.write(((String)ProductFamily.elementAt(i)).getBytes());
                mystream.writeBytes("\">\n");
            }

            if (!ProductUpdated && Product.size()>0) {
                int i;

                if (metatag) {
                    mystream.writeBytes("META NAME=\"Product\" CONTENT=\"");
                    metatag=false;
                } else
                    mystream.writeBytes("<META NAME=\"Product\" CONTENT=\"");

                for (i=0;i<Product.size()-1;i++) {
                    mystream.write(((String)Product.elementAt(i)).getBytes());
                    mystream.writeBytes(", ");
                }
                mystream.write(((String)Product.elementAt(i)).getBytes());
                mystream.writeBytes("\">\n");                
            }

            if (!LanguageUpdated && Language!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Language\" CONTENT=\""+Language+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Language\" CONTENT=\""+Language+"\">\n").getBytes());
            }

            if (!RightsMgmtUpdated && RightsMgmt!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"RightsManagement\" CONTENT=\""+RightsMgmt+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"RightsManagement\" CONTENT=\""+RightsMgmt+"\">\n").getBytes());
            }

            if (!DescriptionUpdated && Description!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Description\" CONTENT=\""+Description+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Description\" CONTENT=\""+Description+"\">\n").getBytes());
            }

            if (!PlatformUpdated && Platform!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Platform\" CONTENT=\""+Platform+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Platform\" CONTENT=\""+Platform+"\">\n").getBytes());
            }

            // Approver takes its value from Author, so it is written whenever Author is set and no
            // Approver tag was found.
            if (!ApproverUpdated && Author!=null) {
                if (metatag) {
                    mystream.write(("META NAME=\"Approver\" CONTENT=\""+Author+"\">\n").getBytes());
                    metatag=false;
                } else
                    mystream.write(("<META NAME=\"Approver\" CONTENT=\""+Author+"\">\n").getBytes());
            }

            // ProductVersion repeats the Version list under a second name.
            if (!ProductVersionUpdated && Version.size()>0) {
                int i;

                if (metatag) {
                    mystream.writeBytes("META NAME=\"ProductVersion\" CONTENT=\"");
                    metatag=false;
                } else
                    mystream.writeBytes("<META NAME=\"ProductVersion\" CONTENT=\"");

                for (i=0;i<Version.size()-1;i++) {
                    mystream.write(((String)Version.elementAt(i)).getBytes());
                    mystream.writeBytes(", ");
                }
                mystream.write(((String)Version.elementAt(i)).getBytes());
                mystream.writeBytes("\">\n");
            }

            // If any tag was written, the '<' used by the first one is written again in front of
            // the original tag. If none was written, the caller's '<' still belongs to the
            // original tag.
            if (!metatag)
                mystream.write('<');

            // string holds the original tag name and the rest of its line, newline included, as
            // saved by updateFile.
            mystream.write(string.getBytes());

        } catch (IOException e) {
            System.out.print("Error: " + e);            
        }
    }

    /**
     * Rewrites FileName in place so its META tags carry the current field values. The file is
     * streamed into a temporary file, where tags named like a field get their CONTENT replaced.
     * Tags for fields not found are added before the first /HEAD or BODY tag, and the result is
     * copied back over FileName. Does nothing when no file name is set. A failure is thrown, and
     * FileName is then left as it was unless the final copy back itself failed.
     */
    public void updateFile() throws IOException {
        if ((FileName == null) || (FileName.length() == 0 )) return;

        // Each run starts with no tag found yet.
        CreateTimeUpdated = CreateDateUpdated = TitleUpdated = DocTitleUpdated = DocTypeUpdated =
            DataTypeUpdated = FileTypeUpdated = FileTitleUpdated = NextFileUpdated = PrevFileUpdated =
            PageCountUpdated = VersionUpdated = ModifiedTimeUpdated = ModifiedDateUpdated =
            ReleaseUpdated = AuthorUpdated = KeywordUpdated = ProductFamilyUpdated =
            ProductGroupUpdated = ProductUpdated = LanguageUpdated = ApproverUpdated =
            RightsMgmtUpdated = PlatformUpdated = DescriptionUpdated = ProductVersionUpdated = false;

        String tmpFN = "/tmp/tmpMetadataFile";  // Temporary File Name
        // Math.random() returns a double in [0, 1), which is appended in decimal form, giving a
        // name such as /tmp/tmpMetadataFile0.5732.
        tmpFN = tmpFN + Math.random();

        // The copied content is replaced once tmpFN is reopened for writing below. This step still
        // runs fileCopy's checks on the source and on /tmp, and any failure is thrown to the caller.
        try {
            // copy file to temporary file
            fileCopy(FileName, tmpFN);

        } catch (IOException x) {
            System.err.println(x.getMessage());
            throw x;
        }
        
        try {

// Opening the FileOutputStream truncates tmpFN, so the output is built from scratch while the
// source is read.
DataInputStream mystream = new DataInputStream(new BufferedInputStream(new FileInputStream(FileName)));
DataOutputStream mystream2 = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFN)));

            // Only the first five slots are used, but the length of 1024 also sets the initial
            // capacity of the saved-line buffers below.
            byte tag[] = new byte[1024];
            byte ch;
            String name;

            try { 
                // Makes one pass over the source. Whitespace outside tags is copied as it is, and
                // '<' leads to the META, BODY and /HEAD checks. The pass ends at the first BODY or
                // /HEAD, or at end of file; in the end-of-file case no new tags are added.
                while(true) {
                    ch = mystream.readByte();

                    if ((ch != ' ') && (ch != '\t') && (ch != '\n')) {
                        // Non-blank bytes, '<' included, are copied before they are examined.
                        mystream2.writeByte(ch);

                        if (ch == '<') {
                            // Blanks after '<' are copied, so the tag keeps its spacing.
                            while(true) {
                                ch = mystream.readByte();
                                if (!((ch==' ')||(ch=='\t')||(ch=='\n')))
                                    break;
                                mystream2.writeByte(ch);
                            }

                            // Unlike the BODY probe, the META probe bytes are written as they are
                            // read, so a miss such as <MAP needs no write-back.
                            if (ch == 'M' || ch == 'm') {
                                tag[0] = ch;
                                mystream2.writeByte(ch);
                                tag[1] = mystream.readByte();
                                mystream2.writeByte(tag[1]);
                                tag[2] = mystream.readByte();
                                mystream2.writeByte(tag[2]);
                                tag[3] = mystream.readByte();
                                mystream2.writeByte(tag[3]);

                                if ((tag[0] == 'M' || tag[0] == 'm') &&
                                    (tag[1] == 'E' || tag[1] == 'e') &&
                                    (tag[2] == 'T' || tag[2] == 't') &&
                                    (tag[3] == 'A' || tag[3] == 'a'))
                                {
                                    // Copies the tag through its NAME value while reading the
                                    // name.
                                    name = findName(mystream, mystream2);
                                    // A tag without a readable NAME is copied through its newline
                                    // unchanged.
                                    if (name.compareTo("Syntax Error") == 0 || name.compareTo("IO Error") == 0) {
                                        while (true) {
                                            ch=mystream.readByte();
                                            mystream2.writeByte(ch);
                                            if (ch=='\n')
                                                break;
                                        }
                                        continue;
                                    }

                                    // Scalar fields are passed as the new value, and a null field
                                    // makes updateContent keep the file's value. Each matched name
                                    // sets its flag so insertNewMeta will not add that tag again.
                                    if (name.compareTo("CreateTime") == 0) {
                                        updateContent(mystream, mystream2,  CreateTime);
                                        CreateTimeUpdated = true;
                                    } else if (name.compareTo("CreateDate") == 0) {
                                        updateContent(mystream, mystream2, CreateDate);
                                        CreateDateUpdated = true;
                                    } else if (name.compareTo("Title") == 0) {
                                        updateContent(mystream, mystream2, Title);
                                        TitleUpdated = true;
                                    } else if (name.compareTo("DocTitle") == 0) {
                                        updateContent(mystream, mystream2, DocTitle);
                                        DocTitleUpdated = true;
                                    } else if (name.compareTo("DocType") == 0) {
                                        updateContent(mystream, mystream2, DocType);
                                        DocTypeUpdated = true;
                                    } else if (name.compareTo("DataType") == 0) {
                                        updateContent(mystream,mystream2,DataType);
                                        DataTypeUpdated = true;
                                    } else if (name.compareTo("FileTitle") == 0) {
                                        updateContent(mystream, mystream2, FileTitle);
                                        FileTitleUpdated = true;
                                    } else if (name.compareTo("PrevFile") == 0) {
                                        updateContent(mystream, mystream2, PrevFile);
                                        PrevFileUpdated = true;
                                    } else if (name.compareTo("NextFile") == 0) {
                                        updateContent(mystream, mystream2, NextFile);
                                        NextFileUpdated = true;
                                    } else if (name.compareTo("FileType") == 0) {
                                        updateContent(mystream, mystream2, FileType);
                                        FileTypeUpdated = true;
                                    } else if (name.compareTo("PageCount") == 0) {
                                        updateContent(mystream, mystream2, PageCount);
                                        PageCountUpdated = true;
                                    } else if (name.compareTo("Version") == 0) {
                                        // A non-empty list is passed by name so updateContent
                                        // joins it. An empty list passes null, which keeps the
                                        // file's value and still marks the tag as found.
                                        if (Version.size() > 0) {
                                            updateContent(mystream, mystream2, "Version");
                                            VersionUpdated = true;
                                        } else {
                                            updateContent(mystream, mystream2, null);
                                            VersionUpdated = true;
                                        }
                                    } else if (name.compareTo("ProductVersion") == 0) {
// ProductVersion is rewritten from Version by the same rule.
if (Version.size() > 0) {
                                            updateContent(mystream, mystream2, "ProductVersion");
                                            ProductVersionUpdated = true;
} else {
                                            updateContent(mystream, mystream2, null);
                                            ProductVersionUpdated = true;
}
                                    } else if (name.compareTo("ModifiedTime") == 0) {
                                        updateContent(mystream, mystream2, ModifiedTime);
                                        ModifiedTimeUpdated = true;
                                    } else if (name.compareTo("ModifiedDate") == 0) {
                                        updateContent(mystream, mystream2, ModifiedDate);
                                        ModifiedDateUpdated = true;
                                    } else if (name.compareTo("Release") == 0) {
                                        updateContent(mystream, mystream2, Release);
                                        ReleaseUpdated = true;
                                    } else if (name.compareTo("Author") == 0) {
                                        updateContent(mystream, mystream2, Author);
                                        AuthorUpdated = true;
                                    } else if (name.compareTo("Keyword") == 0) {
                                        updateContent(mystream, mystream2, Keyword);
                                        KeywordUpdated = true;
                                    } else if (name.compareTo("ProductFamily") == 0) {
                                        if (ProductFamily.size() > 0) {
                                            updateContent(mystream, mystream2, "ProductFamily");
                                            ProductFamilyUpdated = true;
} else {
                                            updateContent(mystream, mystream2, null);
                                            ProductFamilyUpdated = true;
}
                                    } else if (name.compareTo("Product") == 0) {
                                        if (Product.size() > 0) {
                                            updateContent(mystream, mystream2, "Product");
                                            ProductUpdated = true;
} else {
                                            updateContent(mystream, mystream2, null);
                                            ProductUpdated = true;
}
                                    } else if (name.compareTo("ProductGroup") == 0) {
                                        if (ProductGroup.size() > 0) {
                                            updateContent(mystream, mystream2, "ProductGroup");
                                            ProductGroupUpdated = true;
} else {
                                            updateContent(mystream, mystream2, null);
                                            ProductGroupUpdated = true;
}
                                    } else if (name.compareTo("Language") == 0) {
                                        updateContent(mystream, mystream2, Language);
                                        LanguageUpdated = true;
                                    } else if (name.compareTo("RightsManagement") == 0) {
                                        updateContent(mystream, mystream2, RightsMgmt);
                                        RightsMgmtUpdated = true;
                                    } else if (name.compareTo("Description") == 0) {
                                        updateContent(mystream, mystream2, Description);
                                        DescriptionUpdated = true;
                                    } else if (name.compareTo("Platform") == 0) {
                                        updateContent(mystream, mystream2, Platform);
                                        PlatformUpdated = true;
                                    } else if (name.compareTo("Approver") == 0) {
                                        // Approver tags receive the Author value.
                                        updateContent(mystream, mystream2, Author);
                                        ApproverUpdated = true;
                                    }
                                    // Copies the rest of the line through its newline. For a META
                                    // name not matched above, nothing was rewritten, so the whole
                                    // tag passes through here unchanged.
                                    while(true) {
                                        ch=mystream.readByte();
                                        mystream2.writeByte(ch);
                                        if (ch=='\n')
                                            break;
                                    }
                                }
                            } else if (ch=='B' || ch=='b') {
                                // The BODY probe bytes are held back, not written, so that on a
                                // match the new tags can be placed before them.
                                tag[0] = ch;
                                tag[1] = mystream.readByte();
                                tag[2] = mystream.readByte();
                                tag[3] = mystream.readByte();

                                if ((tag[0] == 'B' || tag[0] == 'b') &&
                                    (tag[1] == 'O' || tag[1] == 'o') &&
                                    (tag[2] == 'D' || tag[2] == 'd') &&
                                    (tag[3] == 'Y' || tag[3] == 'y'))
                                {
                                    // Saves the tag name and the rest of its line for
                                    // insertNewMeta to write after the new tags.
                                    ByteArrayOutputStream line = new ByteArrayOutputStream(tag.length);
                                    // The four held-back bytes start the saved line.
                                    line.write(tag, 0, 4);

                                    while(true) {
                                        ch=mystream.readByte();
                                        if (ch=='\n')
                                            break;
                                        line.write(ch);
                                    }
                                        // The newline is kept so the original tag line ends as it
                                        // did before.
                                        line.write(ch);
                                    insertNewMeta(mystream2, line.toString());

                                    // After the insertion, the remainder of the file is copied as
                                    // raw bytes without further parsing, and the loop is left.
                                    byte[] buffer = new byte[4096];
                                    int bytes_read;
                                    while ((bytes_read = mystream.read(buffer)) != -1)
                                        mystream2.write(buffer, 0, bytes_read);
                                    break;
                                }
                                // Not BODY, as with <BR>: the held-back bytes are written so the
                                // copy stays complete.
                                mystream2.writeByte(tag[0]);
                                mystream2.writeByte(tag[1]);
                                mystream2.writeByte(tag[2]);
                                mystream2.writeByte(tag[3]);
                            } else if (ch=='/') {
                                // Five bytes are held back to test for /HEAD, so the new tags go
                                // before the closing head tag when it comes before BODY.
                                tag[0] = ch;
                                tag[1] = mystream.readByte();
                                tag[2] = mystream.readByte();
                                tag[3] = mystream.readByte();
                                tag[4] = mystream.readByte();

                                if (tag[0] == '/' &&
                                    (tag[1] == 'H' || tag[1] == 'h') &&
                                    (tag[2] == 'E' || tag[2] == 'e') &&
                                    (tag[3] == 'A' || tag[3] == 'a') &&
                                    (tag[4]== 'D' || tag[4] == 'd'))
                                {

                                    ByteArrayOutputStream line = new ByteArrayOutputStream(tag.length);
                                    line.write(tag, 0, 5);

                                    while(true) {
                                        ch=mystream.readByte();
                                        if (ch=='\n')
                                            break;
                                        line.write(ch);
                                    }
                                        line.write(ch);
                                    // insertNewMeta writes the new tags, the '<' again, and this
                                    // saved line.
                                    insertNewMeta(mystream2, line.toString());

                                    byte[] buffer = new byte[4096];
                                    int bytes_read;
                                    while ((bytes_read = mystream.read(buffer)) != -1)
                                        mystream2.write(buffer, 0, bytes_read);
                                    break;
                                }
                                // Not /HEAD, as with </p>: all five held-back bytes are written
                                // back.
                                mystream2.writeByte(tag[0]);
                                mystream2.writeByte(tag[1]);
                                mystream2.writeByte(tag[2]);
                                mystream2.writeByte(tag[3]);
                                mystream2.writeByte(tag[4]);
                            } else { // '<' is not followed by 'META', 'BODY' or '/'
                                // Other tags are copied through their newline without being
                                // examined, so a META later on that line is not rewritten.
                                mystream2.writeByte(ch);
                                while(true) {
                                    ch = mystream.readByte();
                                    mystream2.write(ch);
                                    if (ch == '\n')
                                        break;
                                }
                            }
                        } // end of ch=='<'
                    } else {
                        // Spaces, tabs and newlines outside tags are copied unchanged.
                        mystream2.writeByte(ch);
                    }
                }
            } catch (EOFException e) {
                // end of input reached
            }

            // Closing flushes the BufferedOutputStream. The temporary file is complete only after
            // this, before fileCopy reads it back.
            mystream.close();
            mystream2.close();

        } catch(IOException e) {
            // The partial temporary file is dropped, and FileName keeps its old content.
            System.out.print("Error: " + e);
            new File(tmpFN).delete();
            throw e;
        }

        // write to real file
        try {
            // The rewritten content replaces FileName. A failure is thrown before the temporary
            // file is deleted.
            fileCopy(tmpFN, FileName);
        } catch (IOException x) {
            System.err.println(x.getMessage());
            throw x;
        }
        // delete temporary file
        new File(tmpFN).delete();

    }

    /**
     * Prints some of the fields to standard output, one per line, with each list entry shown
     * beside its index. DataType, NextFile, PrevFile, PageCount, Language, Platform, RightsMgmt
     * and Description are among the fields not printed.
     */
    public void display() {
        System.out.println("CreateTime "+CreateTime);
        System.out.println("CreateDate "+CreateDate);
        System.out.println("Title "+Title);
        System.out.println("DocTitle "+DocTitle);
        System.out.println("DocType "+DocType);
        System.out.println("FileType "+FileType);
        System.out.println("FileTitle "+FileTitle);
        for (int i=0;i<Version.size();i++)
        System.out.println("Version "+i+"  "+Version.elementAt(i));
        System.out.println("ModifiedTime "+ModifiedTime);
        System.out.println("ModifiedDate "+ModifiedDate);
        System.out.println("Release "+Release);
        System.out.println("Author "+Author);
        System.out.println("Keyword "+Keyword);
        for (int i=0;i<ProductFamily.size();i++)
        System.out.println("ProductFamily "+i+"  "+ProductFamily.elementAt(i));
        for (int i=0;i<ProductGroup.size();i++)
        System.out.println("ProductGroup "+i+"  "+ProductGroup.elementAt(i));
        for (int i=0;i<Product.size();i++)
        System.out.println("Product "+i+"  "+Product.elementAt(i));
    }

    /**
     * Prefers DocTitle, then Title, and falls back to a fixed placeholder when both are null.
     */
    public String toString() {
        if (DocTitle != null)
            return DocTitle;
        else if (Title != null)
            return Title;
        else
            return ("unknown title **");
    }
 
} /* class Metadata */
