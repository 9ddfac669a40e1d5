/*
 * Unit tests for the core document classes, each on files written into its own temporary
 * directory: the file filter, a book's chapter chain, META parsing, rewriting META tags in place,
 * and how failures reach callers. write creates the file with its parent directories and returns
 * it as a File; page wraps META lines in a minimal HTML head.
 */
package COM.pribefen.cdsdoc.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreTest {

    @TempDir
    Path dir;

    private File write(String name, String text) throws Exception {
        Path p = dir.resolve(name);
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
        return p.toFile();
    }

    private static String page(String metas) {
        return "<HTML><HEAD>\n" + metas + "</HEAD>\n<BODY>text</BODY></HTML>\n";
    }

    @Test
    void filterTakesDirectoriesAndHtmlOnly() throws Exception {
        write("book/a.html", "");
        DirAndHtmlFilter filter = new DirAndHtmlFilter();
        File d = dir.toFile();
        // A directory name is accepted before any suffix check, and a leading dot rejects even an
        // HTML name.
        assertTrue(filter.accept(d, "book"));
        assertTrue(filter.accept(d, "x.htm"));
        assertTrue(filter.accept(d, "x.html"));
        assertFalse(filter.accept(d, "x.txt"));
        assertFalse(filter.accept(d, ".hidden.html"));
    }

    @Test
    void bookWalksChaptersBothWaysFromItsToc() throws Exception {
        // The TOC links back to intro.html and forward to c1 and c2; c2 points to a file that does
        // not exist, and pic/extra.htm is linked from no page.
        write("b/bTOC.html", page("<META NAME=\"PrevFile\" CONTENT=\"intro.html\">\n<META NAME=\"NextFile\" CONTENT=\"c1.html\">\n"));
        write("b/intro.html", page("<META NAME=\"NextFile\" CONTENT=\"bTOC.html\">\n"));
        write("b/c1.html", page("<META NAME=\"PrevFile\" CONTENT=\"bTOC.html\">\n<META NAME=\"NextFile\" CONTENT=\"c2.html\">\n"));
        write("b/c2.html", page("<META NAME=\"NextFile\" CONTENT=\"missing.html\">\n"));
        write("b/pic/extra.htm", "");
        Book book = new Book(dir.toString(), "b");
        book.readAll();
        Vector names = new Vector();
        for (Object c : book.chapters()) {
            names.add(((Chapter) c).name());
        }
        // The chain runs from the earliest PrevFile to the last NextFile, so intro comes before
        // the TOC and the missing file adds no chapter.
        assertEquals(java.util.List.of("intro.html", "bTOC.html", "c1.html", "c2.html"), names);
        // The unlinked page counts as a data file, named by its path relative to the book.
        assertEquals(1, book.datafiles().size());
        assertEquals("pic" + File.separator + "extra.htm", ((Datafile) book.datafiles().get(0)).name());
        assertTrue(book.hasChapters());
    }

    @Test
    void metadataParsesNamesCaseAndLists() throws Exception {
        // Names match without regard to case and with spaces around =, a comma list splits into
        // products, while an unquoted value and a tag inside the body are not read; toString gives
        // the DocTitle.
        File f = write("m.html", "<html><head>\n<meta name=\"DocTitle\" content=\"Guide\">\n"
                + "<META NAME = \"Product\" CONTENT = \"Alpha, Beta\">\n<META NAME=\"Title\" CONTENT=unquoted>\n"
                + "</head>\n<body>\n<META NAME=\"Keyword\" CONTENT=\"late\">\n</body></html>\n");
        Metadata m = new Metadata(f.getPath());
        assertEquals("Guide", m.getDocTitle());
        assertEquals(2, m.getProductCount());
        assertEquals("Beta", m.getProduct(1));
        assertNull(m.getTitle());
        assertNull(m.getKeyword());
        assertEquals("Guide", m.toString());
    }

    @Test
    void updateFileRewritesValuesAndAddsMissingTags() throws Exception {
        File f = write("u.html", page("<META NAME=\"DocTitle\" CONTENT=\"Old\">\n<META NAME=\"Product\" CONTENT=\"A\">\n"));
        Metadata m = new Metadata(f.getPath());
        // setDocTitle replaces a value, addProduct extends the comma list and setRelease adds a
        // tag the page lacks.
        m.setDocTitle("New");
        m.addProduct("B");
        m.setRelease("5.0");
        m.updateFile();

        String text = Files.readString(f.toPath());
        assertTrue(text.contains("<META NAME=\"DocTitle\" CONTENT=\"New\">"), text);
        assertTrue(text.contains("<META NAME=\"Product\" CONTENT=\"A, B\">"), text);
        // The new tag goes before </HEAD>, and a fresh parse reads both values back.
        assertTrue(text.indexOf("<META NAME=\"Release\" CONTENT=\"5.0\">") < text.indexOf("</HEAD>"), text);
        Metadata again = new Metadata(f.getPath());
        assertEquals("New", again.getDocTitle());
        assertEquals("5.0", again.getRelease());
    }

    @Test
    void updateFileKeepsTheOtherLinesAndTheirBytes() throws Exception {
        Charset cs = Charset.defaultCharset();
        // Encoding and decoding once keeps only characters the default charset can hold, so the
        // later comparison works on any platform.
        String author = new String("<META NAME=\"Author\" CONTENT=\"Zo\u00eb M\u00fcller\">\n".getBytes(cs), cs);
        File f = write("v.html", "");
        Files.write(f.toPath(), page(author + "<META NAME=\"DocTitle\">\n<META NAME=\"Product\" CONTENT=\"A\">\n"
                + "<META NAME=\"Release\" CONTENT=\"1\">\n").getBytes(cs));
        Metadata m = new Metadata(f.getPath());
        m.addProduct("B");
        m.updateFile();
        String text = new String(Files.readAllBytes(f.toPath()), cs);
        // The untouched author line and the DocTitle tag without content are expected byte for
        // byte as before, and Product is updated in place rather than added twice.
        assertTrue(text.contains(author + "<META NAME=\"DocTitle\">\n<META NAME=\"Product\" CONTENT=\"A, B\">\n"), text);
        assertEquals(text.indexOf("NAME=\"Product\""), text.lastIndexOf("NAME=\"Product\""), text);

        // A second run on another page adds the tags that page lacks.
        File g = write("w.html", page(""));
        // After setFile points at a bare page, updateFile writes the Release value it still holds.
        m.setFile(g.getPath());
        m.updateFile();
        assertEquals("1", new Metadata(g.getPath()).getRelease());
    }

    @Test
    void failuresReachTheCaller() throws Exception {
        Metadata m = new Metadata();
        m.setFile(dir.resolve("none.html").toString());
        // A missing file makes updateFile throw IOException to the caller.
        assertThrows(IOException.class, m::updateFile);
        // A DocSet on a missing directory is expected to have no books rather than throw.
        assertTrue(new DocSet(dir.resolve("none").toString()).books().isEmpty());
        // Parsing through a Commandline built on a plain Object is expected to throw
        // ClassNotFoundException.
        assertThrows(ClassNotFoundException.class, () -> new Commandline(new Object()).parse(new String[0]));
    }
}
