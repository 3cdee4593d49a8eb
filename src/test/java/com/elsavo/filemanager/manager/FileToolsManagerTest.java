/*
 * Exercises FileToolsManager against real files in a JUnit temporary folder: each test writes
 * fixtures with write, builds a manager on an absolute path with manager, calls one group of
 * operations, then checks the disk with read, the returned FileDetail fields, and the code carried
 * by each FileManagerException through assertCode. The expected text shows that content written or
 * read through the manager ends each line with the platform separator. Directory tests build the
 * manager on a folder and pass names relative to it. Two tests touch paths outside the temporary
 * folder and delete them in finally blocks.
 */
package com.elsavo.filemanager.manager;

import com.elsavo.filemanager.entities.FileDetail;
import com.elsavo.filemanager.entities.ReplaceFileInfo;
import com.elsavo.filemanager.exception.FileManagerException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.*;

public class FileToolsManagerTest
{
    /**
     * Expected content uses the platform separator because the manager's output ends lines with
     * it, e.g. "uno\ndos" reads back as "uno"+NL+"dos"+NL.
     */
    private static final String NL = System.lineSeparator();

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so fixtures never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parent folders are created first so names like "sub/b.txt" work; the UTF-8 bytes get no
     * trailing separator, which is why untouched fixtures compare against raw text such as "uno".
     */
    private File write(String name, String content) throws IOException
    {
        File file = new File(tmp.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Decodes as UTF-8 to match write, so comparisons are exact.
     */
    private static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * An absolute path keeps the manager independent of the working directory.
     */
    private static FileToolsManager manager(File file)
    {
        return new FileToolsManager(file.getAbsolutePath());
    }

    /**
     * assertThrows fails the test when nothing or another type is thrown; only the code is
     * compared, never the message.
     */
    private static void assertCode(String code, ThrowingRunnable call)
    {
        assertEquals(code, assertThrows(FileManagerException.class, call).getCode());
    }

    /** Entry name to content, for every entry of a zip archive. */
    private static Map<String, String> unzip(InputStream in) throws IOException
    {
        // A duplicate entry name would overwrite the earlier one in this map.
        Map<String, String> entries = new HashMap<String, String>();
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Drains the current entry; read returns -1 at the end of that entry, not of the whole
            // archive.
            for (int n; (n = zip.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            entries.put(entry.getName(), new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        // Closing the zip stream also closes the stream it wraps.
        zip.close();
        return entries;
    }

    private static List<ReplaceFileInfo> both(String begin, String end, String newContent)
    {
        // Same delimiters for a.txt and b.txt, so one call changes both files in the folder tests.
        return Arrays.asList(new ReplaceFileInfo("a.txt", begin, end, newContent),
                new ReplaceFileInfo("b.txt", begin, end, newContent));
    }

    @Test
    public void createFileWritesRewritesAndRefusesAnExistingFile() throws Exception
    {
        File file = new File(tmp.getRoot(), "a.txt");
        FileToolsManager manager = manager(file);

        FileDetail detail = manager.createFile("uno");
        assertEquals("uno" + NL, read(file));
        assertEquals("a.txt", detail.getName());
        assertEquals(tmp.getRoot().getAbsolutePath(), detail.getPath());
        assertEquals(file.getAbsolutePath(), detail.getUri());
        // The reported size is the length on disk, trailing separator included.
        assertEquals(file.length(), detail.getTotalSpace());

        // The true flag permits overwriting; without it the next call fails and "dos" stays on
        // disk.
        manager.createFile("dos", true);
        assertEquals("dos" + NL, read(file));
        assertCode("345337767015", () -> manager.createFile("tres"));
        assertEquals("dos" + NL, read(file));
    }

    @Test
    public void readsAnExistingFileAndRefusesAMissingOne() throws Exception
    {
        File file = write("a.txt", "uno\ndos");
        FileToolsManager manager = manager(file);

        assertEquals("uno" + NL + "dos" + NL, manager.getContent());
        assertEquals("Archivo", manager.getDetail().getType());
        assertEquals(file.getAbsolutePath(), manager.getDetail().getUri());
        assertTrue(manager.isExist());

        FileToolsManager missing = manager(new File(tmp.getRoot(), "no.txt"));
        assertFalse(missing.isExist());
        // getDetail refuses a path that does not exist, which isExist reports as false beforehand.
        assertCode("345337767010", missing::getDetail);
    }

    @Test
    public void renameFileKeepsTheFolder() throws Exception
    {
        File file = write("a.txt", "uno");
        // Only names are passed; the renamed file stays in the same folder, and renaming the
        // now-missing old name fails.
        manager(file).renameFile("a.txt", "b.txt");

        assertFalse(file.exists());
        assertEquals("uno", read(new File(tmp.getRoot(), "b.txt")));
        assertCode("34533776706", () -> manager(file).renameFile("a.txt", "c.txt"));
    }

    @Test
    public void removeFileDeletesItOnce() throws Exception
    {
        File file = write("a.txt", "uno");
        manager(file).removeFile();

        assertFalse(file.exists());
        // A second removal of the same path fails with a code.
        assertCode("345337767017", () -> manager(file).removeFile());
    }

    @Test
    public void replaceFileReplacesTheWholeText() throws Exception
    {
        File file = write("a.txt", "uno\ndos");
        manager(file).replaceFile("tres", false);

        assertEquals("tres" + NL, read(file));
    }

    @Test
    public void backupZipsTheEarlierTextIntoTheFixedArchive() throws Exception
    {
        // The archive lands at a fixed place outside tmp, so the finally block deletes it; folder
        // delete only removes empty folders, so anything else already there stays.
        File folder = new File("C:/htmls");
        File archive = new File(folder, "back.zip");
        folder.mkdirs();
        try {
            File file = write("a.txt", "antes");
            manager(file).replaceFile("despues", true);

            assertEquals("despues" + NL, read(file));
            // One entry, keyed by the file's absolute path, holding the text before replacement
            // without a separator.
            assertEquals(Collections.singletonMap(file.getAbsolutePath(), "antes"),
                    unzip(new FileInputStream(archive)));
        } finally {
            archive.delete();
            folder.delete();
            folder.getParentFile().delete();
        }
    }

    @Test
    public void replaceMatchesChangeEveryFirstOrLastCopy() throws Exception
    {
        // Three bracketed copies trace each mode: first gives "F1[x]2[x]", last then gives
        // "F1[x]2L", every then replaces the one left.
        File file = write("a.txt", "[x]1[x]2[x]");
        FileToolsManager manager = manager(file);

        manager.replaceFirstMatch("[", "]", "F", false);
        // trim drops the separator the manager appends on rewrite.
        assertEquals("F1[x]2[x]", read(file).trim());
        manager.replaceLastMatch("[", "]", "L", false);
        assertEquals("F1[x]2L", read(file).trim());
        // The dollar sign in "$E" shows the new text is inserted as written.
        manager.replaceEveryMatch("[", "]", "$E", false);
        assertEquals("F1$E2L", read(file).trim());

        String before = read(file);
        // With no matching pair, first and last throw while every leaves the text as it was.
        assertCode("345337767014", () -> manager.replaceFirstMatch("{", "}", "N", false));
        assertCode("345337767014", () -> manager.replaceLastMatch("{", "}", "N", false));
        manager.replaceEveryMatch("{", "}", "N", false);
        assertEquals(before.trim(), read(file).trim());
    }

    @Test
    public void zipFilesHoldsOneEntryPerFile() throws Exception
    {
        File a = write("a.txt", "uno");
        File b = write("sub/b.txt", "dos");
        // Entries are named by file name only, so "sub/b.txt" appears as "b.txt".
        byte[] zip = manager(a).zipFiles(new File[] { a, b });

        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a.txt", "uno");
        expected.put("b.txt", "dos");
        assertEquals(expected, unzip(new ByteArrayInputStream(zip)));
        // A missing input file makes zipping fail with a code.
        assertCode("34533776700", () -> manager(a).zipFiles(new File[] { new File(tmp.getRoot(), "no.txt") }));
    }

    @Test
    public void createRenameAndRemoveDirectory() throws Exception
    {
        File folder = new File(tmp.getRoot(), "d");
        FileToolsManager manager = manager(folder);

        assertEquals("Directorio", manager.createDirectory().getType());
        assertTrue(folder.isDirectory());
        // Creating an existing folder fails.
        assertCode("34533776701", manager::createDirectory);

        // Only the new name is given; the folder moves beside the old one.
        manager.renameDirectory("e");
        File renamed = new File(tmp.getRoot(), "e");
        assertFalse(folder.exists());
        assertTrue(renamed.isDirectory());

        File inside = write("e/a.txt", "uno");
        // Removal refuses a folder with content; after the file is deleted it succeeds.
        assertCode("34533776704", () -> manager(renamed).removeDirectory());
        assertTrue(inside.delete());
        manager(renamed).removeDirectory();
        assertFalse(renamed.exists());

        // a bare name has no parent and stands in the working directory
        File bare = new File("relativo");
        try {
            assertEquals(bare.getAbsoluteFile().getParent(), new FileToolsManager("relativo").createDirectory().getPath());
            new FileToolsManager("relativo").renameDirectory("movido");
            assertTrue(new File("movido").isDirectory());
        } finally {
            // These folders land in the working directory, outside tmp, so they are removed here.
            bare.delete();
            new File("movido").delete();
        }
    }

    @Test
    public void listsAndDescribesAFolder() throws Exception
    {
        write("d/a.txt", "uno");
        // mkdir returns false if the folder already exists, so the assertion guards the fixture.
        assertTrue(new File(tmp.getRoot(), "d/sub").mkdir());
        File folder = new File(tmp.getRoot(), "d");
        FileToolsManager manager = manager(folder);

        FileDetail detail = manager.getDirectoryDetail();
        assertEquals("Directorio", detail.getType());
        assertEquals(folder.getAbsolutePath(), detail.getUri());
        assertTrue(manager.isDirectoryExist());
        assertTrue(manager.isFileExist("a.txt"));
        // isFileExist is false for the subfolder "sub", so it does not count directories.
        assertFalse(manager.isFileExist("sub"));
        // Compared as sets so the test does not depend on listing order.
        assertEquals(new HashSet<File>(Arrays.asList(new File(folder, "a.txt"), new File(folder, "sub"))),
                new HashSet<File>(Arrays.asList(manager.getFilesByDirectory())));

        Map<String, String> types = new HashMap<String, String>();
        // Keys each detail's name to its type, so files and folders are told apart.
        for (FileDetail entry : manager.getDetailFilesByDirectory())
            types.put(entry.getName(), entry.getType());
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("a.txt", "Archivo");
        expected.put("sub", "Directorio");
        assertEquals(expected, types);
    }

    @Test
    public void copyFileToDirectoryCopiesTheContent() throws Exception
    {
        File source = write("src/a.txt", "uno");
        File folder = tmp.newFolder("d");
        FileToolsManager manager = manager(folder);

        // Takes a source folder and a file name; the copy keeps the name and its detail points at
        // the new location.
        FileDetail detail = manager.copyFileToDirectory(source.getParent(), "a.txt");
        assertEquals("uno", read(new File(folder, "a.txt")));
        assertEquals(new File(folder, "a.txt").getAbsolutePath(), detail.getUri());
        // A name missing from the source folder fails.
        assertCode("34533776709", () -> manager.copyFileToDirectory(source.getParent(), "no.txt"));
    }

    @Test
    public void replaceFileByDirectoryReplacesANamedFile() throws Exception
    {
        File file = write("d/a.txt", "uno");
        FileToolsManager manager = manager(file.getParentFile());

        manager.replaceFileByDirectory("a.txt", "dos", false);
        assertEquals("dos" + NL, read(file));
        // A name not found in the manager's folder fails.
        assertCode("345337767011", () -> manager.replaceFileByDirectory("no.txt", "dos", false));
    }

    @Test
    public void replaceMatchesInListedFiles() throws Exception
    {
        // Two copies of each pair make each mode visible: every turns "[x][x]" into "EE", first
        // changes only the first "<y>", last only the second "{z}", giving "EEF<y>{z}L".
        File a = write("a.txt", "[x][x]<y><y>{z}{z}");
        File b = write("b.txt", "[x][x]<y><y>{z}{z}");
        FileToolsManager manager = manager(tmp.getRoot());

        manager.replaceEveryMatchInFileByDirectory(both("[", "]", "E"), false);
        manager.replaceFirstMatchInFileByDirectory(both("<", ">", "F"), false);
        manager.replaceLastMatchInFileByDirectory(both("{", "}", "L"), false);
        assertEquals("EEF<y>{z}L", read(a).trim());
        assertEquals("EEF<y>{z}L", read(b).trim());

        String before = read(a);
        // a.txt holds "EE", so a run on it would change it; c.txt does not exist.
        List<ReplaceFileInfo> withMissing = Arrays.asList(new ReplaceFileInfo("a.txt", "E", "E", "N"),
                new ReplaceFileInfo("c.txt", "E", "E", "N"));
        assertCode("345337767013", () -> manager.replaceEveryMatchInFileByDirectory(withMissing, false));
        // Neither file changes, so no file is rewritten when any listed name is missing.
        assertEquals(before, read(a));
        assertEquals(before, read(b));
    }

    @Test
    public void replaceMatchesInEveryFileOfAFolder() throws Exception
    {
        File a = write("a.txt", "[x][x]<y><y>{z}{z}");
        File b = write("b.txt", "[x][x]<y><y>{z}{z}");
        // The subfolder checks that folder-wide calls cope with directories among the entries.
        tmp.newFolder("sub");
        FileToolsManager manager = manager(tmp.getRoot());

        manager.replaceEveryMatchInFilesByDirectory("[", "]", "E", false);
        manager.replaceFirstMatchInFilesByDirectory("<", ">", "F", false);
        manager.replaceLastMatchInFilesByDirectory("{", "}", "L", false);
        assertEquals("EEF<y>{z}L", read(a).trim());
        assertEquals("EEF<y>{z}L", read(b).trim());
    }

    @Test
    public void replaceEveryMatchByIndexInEveryFile() throws Exception
    {
        File a = write("a.txt", "x-x");
        File b = write("b.txt", "-x");
        tmp.newFolder("sub");
        FileToolsManager manager = manager(tmp.getRoot());

        // This overload takes the text to find, the flag, then the replacement, and returns a
        // status message.
        assertEquals("Archivos reemplazados.", manager.replaceEveryMatchInFilesByDirectory("x", false, "y"));
        assertEquals("y-y", read(a).trim());
        assertEquals("-y", read(b).trim());
        // An empty search text fails with a code.
        assertCode("345337767014", () -> manager.replaceEveryMatchInFilesByDirectory("", false, "y"));
    }

    @Test
    public void directoryCallsRefuseAMissingFolder()
    {
        FileToolsManager manager = manager(new File(tmp.getRoot(), "no"));

        // Folder calls on a missing folder fail the same way as getDetail on a missing file.
        assertCode("345337767010", manager::getDirectoryDetail);
    }
}
