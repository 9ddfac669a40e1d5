/*
 * Runs the indexer's entry point on small document hierarchies and checks the files it leaves
 * under each doc/collects directory. layOutRoot builds, once for the class, an installation root
 * with an executable mkvdk copied from the stubs directory and a jar holding the usage text and
 * style file from the test class path, then points cds.root at it. hierarchy lays out a fresh tree
 * in each test's work directory. Most tests call IndexerStarter.main directly, while runChild
 * starts a separate JVM for the paths that call System.exit. The last test checks that
 * CommandExecutor.runCommand returns when a command floods its error stream.
 */
package COM.pribefen.cdsdoc.indexer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the indexer as IndexerStarter does, against an installation root holding the mkvdk
 * stand-in and a jar with the indexer's usage text and style files.
 */
class IndexerStarterTest {

    /**
     * Static, so the installation root is filled once and shared by every test, while work is a
     * fresh directory for each test.
     */
    @TempDir
    static Path root;

    @TempDir
    Path work;

    @BeforeAll
    static void layOutRoot() throws Exception {
        Path mkvdk = root.resolve("tools/verity/srv/bin/mkvdk");
        Files.createDirectories(mkvdk.getParent());
        // Marked executable because the indexer runs it as a command.
        Files.copy(Paths.get("../stubs/mkvdk"), mkvdk);
        mkvdk.toFile().setExecutable(true);
        Path jar = root.resolve("share/java/cdsdocIndexer.jar");
        Files.createDirectories(jar.getParent());
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (String entry : List.of("cdsdocIndexer.Usage", "style/style.stp")) {
                out.putNextEntry(new JarEntry(entry));
                // Each entry is copied from the test class path into the jar under the same name;
                // both resources must be on that path, otherwise in is null and setup fails.
                try (InputStream in = ClassLoader.getSystemResourceAsStream(entry)) {
                    in.transferTo(out);
                }
            }
        }
        System.setProperty("cds.root", root.toString());
    }

    private static void write(Path p, String text) throws Exception {
        Files.createDirectories(p.getParent());
        Files.writeString(p, text);
    }

    /**
     * Only the NextFile link and the body vary; the body words are what the index is checked for.
     */
    private static String page(String next, String body) {
        return "<HTML><HEAD>\n<META NAME=\"NextFile\" CONTENT=\"" + next + "\">\n</HEAD>\n<BODY>" + body + "</BODY></HTML>\n";
    }

    /** doc/ with two books, one a chapter chain, and local/doc/ with one book. */
    private Path hierarchy() throws Exception {
        Path h = work.resolve("h");
        // alpha has a TOC and one chained chapter, beta a TOC ending in .htm, and local/doc one
        // more book, so both suffixes and the local tree are covered.
        write(h.resolve("doc/alpha/alphaTOC.html"), page("one.html", "The Widget manual"));
        write(h.resolve("doc/alpha/one.html"), page("", "widgets and gadgets"));
        write(h.resolve("doc/beta/betaTOC.htm"), page("", "gamma reference"));
        write(h.resolve("local/doc/loc/locTOC.html"), page("", "local omega"));
        return h;
    }

    private static String read(Path p) throws Exception {
        return Files.readString(p);
    }

    @Test
    void hierarchyIsIndexedIntoItsCollectDir() throws Exception {
        Path h = hierarchy();
        IndexerStarter.main(new String[] {"-hierarchy", h.toString()});

        Path collects = h.resolve("doc/collects");
        // Entries are paths relative to doc/collects in this order, with the local book reached
        // through ../../local.
        assertEquals(List.of("../../local/doc/loc/locTOC.html", "../alpha/alphaTOC.html", "../alpha/one.html",
                "../beta/betaTOC.htm"), Files.readAllLines(collects.resolve("htmlFileList")));
        // The map is compared as a set, so its line order does not matter; the local book is
        // expected to be absent from it.
        assertEquals(java.util.Set.of("alpha", "beta"), java.util.Set.copyOf(Files.readAllLines(collects.resolve("cdscoll.map"))));
        String index = read(collects.resolve("cdscoll/index"));
        // Each index line is expected to hold a lowercased word and a file path; "the" occurs in
        // alpha's body but must not start a line.
        assertTrue(index.contains("widget ../alpha/alphaTOC.html\n"), index);
        assertTrue(index.contains("omega ../../local/doc/loc/locTOC.html\n"), index);
        assertFalse(index.contains("\nthe "), "stop words are left out");
        assertTrue(Files.exists(collects.resolve("cdscoll/style/style.stp")));
        // The tmpcollect working directory must be gone after the run.
        assertFalse(Files.exists(h.resolve("doc/tmpcollect")));
    }

    @Test
    void flagsChooseWhatIsIndexedAndWhere() throws Exception {
        Path h = hierarchy();
        // -collectionname names the collection directory, and -nolocal keeps local/doc out of the
        // file list.
        IndexerStarter.main(new String[] {"-nolocal", "-collectionname", "mine", "-hierarchy", h.toString()});
        Path collects = h.resolve("doc/collects");
        assertTrue(Files.isRegularFile(collects.resolve("mine/index")));
        assertFalse(read(collects.resolve("htmlFileList")).contains("local"));

        // -ignoredoc takes the given directory itself as the doc directory, so the list's paths
        // are relative to local/doc/collects.
        IndexerStarter.main(new String[] {"-ignoredoc", "-hierarchy", h.resolve("local/doc").toString()});
        assertEquals(List.of("../loc/locTOC.html"), Files.readAllLines(h.resolve("local/doc/collects/htmlFileList")));

        String home = System.getProperty("user.home");
        // -homedoc indexes the doc directory under user.home, set here to local; finally restores
        // the property so later tests see the original home.
        System.setProperty("user.home", h.resolve("local").toString());
        try {
            IndexerStarter.main(new String[] {"-homedoc"});
        } finally {
            System.setProperty("user.home", home);
        }
        assertTrue(read(h.resolve("local/doc/collects/cdscoll/index")).contains("omega ../loc/locTOC.html"));

        // -currentHierarchy indexes the installation root, whose doc holds only inst here, so the
        // map lists just that book.
        write(root.resolve("doc/inst/instTOC.html"), page("", "installed"));
        IndexerStarter.main(new String[] {"-currentHierarchy"});
        assertEquals(List.of("inst"), Files.readAllLines(root.resolve("doc/collects/cdscoll.map")));
    }

    /** Runs the indexer in a child JVM, for the paths that end in System.exit. */
    private static String runChild(int expectedExit, String... args) throws Exception {
        // The child gets cds.root as a -D flag because setProperty in this JVM does not reach a
        // new process.
        List<String> cmd = new java.util.ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dcds.root=" + root, IndexerStarter.class.getName()));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read fully before waitFor, so a child writing much cannot block on its
        // pipe.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(expectedExit, p.waitFor(), out);
        return out;
    }

    @Test
    void usageAndErrorsEndTheRun() throws Exception {
        // The usage goes out with exit 1 for -help, for no arguments and for -hierarchy without a
        // value; a missing hierarchy and one without doc end with their own errors.
        assertTrue(runChild(1, "-help").contains("-collectionname <name>"));
        assertTrue(runChild(1).contains("-hierarchy <path>"));
        assertTrue(runChild(1, "-hierarchy").contains("-hierarchy <path>"));
        assertTrue(runChild(1, "-hierarchy", work.resolve("none").toString()).contains("does not exist."));
        Files.createDirectories(work.resolve("empty"));
        assertTrue(runChild(1, "-hierarchy", work.resolve("empty").toString()).contains("There is no doc directory"));
    }

    @Test
    void aCommandWritingMuchToItsErrorStreamStillEnds() throws Exception {
        Path noisy = work.resolve("noisy");
        // The script writes 200000 zero bytes to stderr before its output, more than a pipe buffer
        // commonly holds, so runCommand has to keep draining stderr in order to return.
        write(noisy, "#!/bin/sh\nhead -c 200000 /dev/zero >&2\necho done\n");
        noisy.toFile().setExecutable(true);
        java.io.PrintStream err = System.err;
        // System.err is silenced for the call and restored in finally, keeping any copied error
        // output out of the test log.
        System.setErr(new java.io.PrintStream(OutputStream.nullOutputStream()));
        try {
            // assertTimeoutPreemptively runs the call on another thread and gives up on it after
            // 20 seconds, so a hang fails the test instead of stalling the build.
            assertTimeoutPreemptively(java.time.Duration.ofSeconds(20), () -> CommandExecutor.runCommand(noisy.toString()));
        } finally {
            System.setErr(err);
        }
    }
}
