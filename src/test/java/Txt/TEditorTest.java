/*
 * JUnit 4 tests that check TEditor's reading, appending, in-place line edits, erasing, deleting
 * and error behaviour against real files on disk. Each test seeds a fresh temporary file through
 * editor(), which also stores that file in the shared field, and then reads it back with text().
 * Tests often call editor(start) several times in a row: each call makes a new file, so the
 * following text() checks only the latest one.
 */
package Txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TEditorTest {
    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards, so files made by
     * newFile() never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file text() reads: the last one made by editor(), or Test.txt in the main test, so
     * editor() must run before text().
     */
    private File file;

    // A TEditor on a new file in the temporary folder holding the given text.
    private TEditor editor(String text) throws IOException {
        file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return new TEditor(file.getPath());
    }

    private String text() throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void mainAppendsToTestTxtAndPrintsTextBeforeC() throws IOException {
        // main works on Test.txt in the working directory, so any copy left by an earlier run is
        // deleted first to keep old text out of the result.
        file = new File("Test.txt");
        file.delete();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            TEditor.main(new String[0]);
        } finally {
            // Restored in finally so a failing main cannot leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        try {
            assertEquals("ab" + System.lineSeparator(), printed.toString());
            assertEquals("abcdefghijk", text());
        } finally {
            file.delete();
        }
    }

    @Test
    public void readsFileLinesAndPartsOfALine() throws IOException {
        TEditor ed = editor("key=val\nb\n");
        // Lines are joined with "\n" and the trailing newline is dropped, and readLine counts from
        // 1.
        assertEquals("key=val\nb", ed.read());
        assertEquals("b", ed.readLine(2));
        // Splitting "key=val" at "=" gives "val" after the separator and "key" before it.
        assertEquals("val", ed.readLineAfterChar(1, "="));
        assertEquals("key", ed.readLineBeforeChar(1, "="));
    }

    @Test
    public void countsLinesAndFindsAnExactLine() throws IOException {
        TEditor ed = editor("a\nb\nc\n");
        // The trailing newline does not count as a fourth, empty line.
        assertEquals(3, ed.numLines());
        assertEquals(2, ed.searchForExactLine("b"));
        assertEquals(-1, ed.searchForExactLine("z"));
    }

    @Test
    public void appendsWithAndWithoutNewlines() throws IOException {
        TEditor ed = editor("");
        ed.write("a");
        ed.writeln("b");
        ed.lnwrite("c");
        ed.lnwriteln("d");
        // Traced: "a", then "ab\n", then "ab\n\nc", then "ab\n\nc\nd\n".
        assertEquals("ab\n\nc\nd\n", text());
        // On Linux, writes to /dev/full fail with no space left, and the failure must surface as
        // UncheckedIOException.
        assertThrows(UncheckedIOException.class, () -> new TEditor("/dev/full").write("a"));
    }

    @Test
    public void editsOneLineInPlace() throws IOException {
        String start = "f(x, y)\nend\n";
        editor(start).editLine(1, "g");
        // Rewritten files come back without the original trailing newline.
        assertEquals("g\nend", text());
        editor(start).addToLine(1, ";");
        assertEquals("f(x, y);\nend", text());
        editor(start).startLineWith(1, "// ");
        assertEquals("// f(x, y)\nend", text());
        editor(start).insertAfter(1, "(", "a, ");
        assertEquals("f(a, x, y)\nend", text());
        editor(start).replace(1, "x", "z");
        assertEquals("f(z, y)\nend", text());
        editor(start).editLineAfter(1, "(", "z)");
        assertEquals("f(z)\nend", text());
        editor(start).editLineAt(1, "(", "#");
        // editLineAt drops the marker along with the rest of the line ("f#"), while editLineAfter
        // keeps it ("f(z)").
        assertEquals("f#\nend", text());
        editor(start).editLineBetween(1, "(", ")", "#");
        assertEquals("f(#)\nend", text());
        editor(start);
        // Simulates a full disk, so editLine must route its output through write() and let the
        // exception escape.
        TEditor diskFull = new TEditor(file.getPath()) {
            @Override
            public void write(String stuffToWrite) {
                throw new UncheckedIOException(new IOException("No space left on device"));
            }
        };
        assertThrows(UncheckedIOException.class, () -> diskFull.editLine(1, "g"));
    }

    @Test
    public void erasesPartsOfALineAndTheWholeFile() throws IOException {
        String start = "f(x, y)\nend\n";
        editor(start).eraseLine(1);
        assertEquals("\nend", text());
        editor(start).eraseLineAfter(1, "(");
        assertEquals("f(\nend", text());
        editor(start).eraseLineAt(1, "(");
        assertEquals("f\nend", text());
        editor(start).eraseLineBetween(1, "(", ")");
        assertEquals("f()\nend", text());
        editor(start).eraseEntireFile();
        assertEquals("", text());
    }

    @Test
    public void deletesAMiddleAndTheLastLine() throws IOException {
        editor("a\nb\nc\n").deleteLine(2);
        // Deleting a middle line drops the trailing newline, yet deleting the last line keeps it.
        assertEquals("a\nc", text());
        editor("a\nb\nc\n").deleteLine(3);
        assertEquals("a\nb\n", text());
    }

    @Test
    public void addsAnEmptyLineAndSplitsALine() throws IOException {
        editor("a\nb\n").addLineAfter(1);
        assertEquals("a\n\nb", text());
        editor("f(x)\nend\n").simEnterAfter(1, "(");
        // Splitting after "(" turns "f(x)" into "f(" and "x)".
        assertEquals("f(\nx)\nend", text());
    }

    @Test
    public void readErrorsGiveMarkersOrThrow() throws IOException {
        TEditor ed = editor("a\n");
        // An out-of-range line yields a marker string instead of an exception.
        assertEquals("very big error", ed.readLine(5));
        assertThrows(StringIndexOutOfBoundsException.class, () -> ed.readLineBeforeChar(1, "c"));
        TEditor missing = new TEditor(new File(folder.getRoot(), "missing.txt").getPath());
        assertThrows(UncheckedIOException.class, missing::read);
        // A missing file makes read() throw, but numLines() reports 0.
        assertEquals(0, missing.numLines());
    }

    @Test
    public void failedEditsLeaveTheFileUnchanged() throws IOException {
        // The line has no ")" and contains no "z", so neither edit can apply, and the file must
        // stay byte-for-byte the same, trailing newline included.
        String start = "f(x, y\nend\n";
        editor(start).replace(1, "z", "q");
        assertEquals(start, text());
        editor(start).editLineBetween(1, "(", ")", "#");
        assertEquals(start, text());
    }
}
