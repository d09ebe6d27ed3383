package Txt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

public class TEditor {
    File file;

    public TEditor(String path) {
        try {
            // Building a File touches nothing on disk; the file is created by the first FileWriter
            // in write or eraseEntireFile.
            file = new File(path);
        } catch (Exception e) {
            try {
                System.out.println("Made file");
                file.createNewFile();
            } catch (Exception ei) {
                System.out.println("File could not be made");
                System.out.println("Error: " + ei);
            }
        }
    }

    //read
    public String read() {
        // On failure an UncheckedIOException is thrown, so a caller cannot take it for the text.
        try {
            FileReader FR = new FileReader(file);
            BufferedReader BR = new BufferedReader(FR);
            String fullText = "";
            String line;
            while ((line = BR.readLine()) != null) {
                fullText += line + "\n";
            }
            // Lines are rejoined with "\n" and the last one is dropped below, so "a\r\nb\n" reads
            // back as "a\nb". A file holding one empty line gives "\n", which is under 2
            // characters and is kept.
            BR.close();
            //chops off \n at end of file's text
            if (fullText.length() >= 2)
                fullText = fullText.substring(0, fullText.length() - 1);
            return fullText;
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file", e);
        }
    }
    public String readLine(int line) {
        try {
            FileReader FR = new FileReader(file);
            BufferedReader BR = new BufferedReader(FR);
            // Lines count from 1; a line of 0 or less never matches, and a line past the end gives
            // the fixed marker string below rather than null.
            int curLinePos = 1;
            String curLine;
            while ((curLine = BR.readLine()) != null) {
                if (curLinePos == line) {
                    BR.close();
                    return curLine;
                }
                curLinePos++;
            }
            BR.close();
            return "very big error";
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading line", e);
        }
    }
    public String readLineAfterChar(int line, String c) {
        String currentLine = readLine(line);
        // When c is absent, indexOf gives -1 and the whole line comes back. Only one character
        // past the match start is skipped, so for a longer c the rest of c stays in the result;
        // "key=val" with "=" gives "val".
        return currentLine.substring(currentLine.indexOf(c)+1);
    }
    public String readLineBeforeChar(int line, String c) {
        String currentLine = readLine(line);
        // When c is absent, indexOf gives -1 and substring throws, which is not caught here;
        // "abcdefghijk" with "c" gives "ab".
        return currentLine.substring(0, currentLine.indexOf(c));
    }
    public int numLines() {
        try {
            FileReader FR = new FileReader(file);
            BufferedReader BR = new BufferedReader(FR);
            int count = 0;
            // An empty file counts as 0, the same as a read failure.
            while (BR.readLine() != null)
                count++;
            BR.close();
            return count;
        } catch (Exception e) {
            System.out.print("Error finding file: " + e);
            return 0;
        }
    }
    public int searchForExactLine(String line) {
        // numLines() runs again and readLine reopens the file on every step; the first matching
        // line wins, and -1 means none.
        for (int step = 1; step <= numLines(); step++) {
            if (line.equals(readLine(step)))
                return step;
        }
        return -1;
    }

    //write
    public void write(String stuffToWrite) {
        try {
            // Grants write permission to the owner only before opening.
            file.setWritable(true, true);
            // true appends. Nothing adds a newline here, so callers supply their own, as writeln
            // and lnwrite do.
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(stuffToWrite);
            bw.close();
            fw.close();
        } catch (IOException e) {
            throw new UncheckedIOException("Error writing to file", e);
        }
    }
    //writeline
    public void writeln(String stuffToWrite) {
        write(stuffToWrite + "\n");
    }

    //\nwrite
    public void lnwrite(String stuffToWrite) {
        write("\n" + stuffToWrite);
    }
    //\nwriteline
    public void lnwriteln(String stuffToWrite) {
        write("\n" + stuffToWrite + "\n");
    }

    //can't just call write() after read(), since it would put it too late and not on set line, (or it would mess up formatting)
    //addToLine
    public void addToLine(int line, String stuffToWrite) {
        String holdLine = line > numLines() ? "" : readLine(line);
        editLine(line, holdLine + stuffToWrite);
    }


    //insertAfter
    public void insertAfter(int line, String beginChar, String stuffToWrite) {
        // Rewrites the file as top lines, edited line, then the rest. The rest loses its final
        // "\n", so the file ends without one unless the edited line was last: lines a, b, c edited
        // at 2 come back as "a\nB\nc".
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            // The split point is just past the first beginChar; if beginChar is absent, indexOf gives
            // -1, so for a one-character beginChar the text goes at the start of the line.
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                // readLine strips terminators, including "\r\n", so every rewritten line ends in
                // "\n" only.
                topHalf += BR.readLine() + "\n";
            }
            //currentLine
            String currentLine = BR.readLine();
            //first half hold
            String firstHalf = currentLine.substring(0, currentLine.indexOf(beginChar) + beginChar.length());
            //last half hold
            String lastHalf = currentLine.substring(currentLine.indexOf(beginChar) + beginChar.length(), currentLine.length());
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            // Every line is held in memory and the reader closed before eraseEntireFile truncates
            // the file, so any exception up to here leaves the file as it was.
            BR.close();
            //chops off last \n here to avoid adding a second one when the new side of topHalf is attached
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);
            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in
            writeln(firstHalf + stuffToWrite + lastHalf);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error writing file: " + e);
        }
    }


    //replace
    public void replace(int line, String word, String stuffToWrite) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            // Only the first occurrence of word is replaced; if word is absent, substring(0, -1)
            // throws before the erase and the file is unchanged.
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += BR.readLine() + "\n";
            }
            //currentLine, the one to be edited
            String currentLine = BR.readLine();
            //everything before the word
            String firstHalf = currentLine.substring(0, currentLine.indexOf(word));
            //everything after the word
            String lastHalf = currentLine.substring(firstHalf.length() + word.length(), currentLine.length());
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in place of the word, and the \n is added
            writeln(firstHalf + stuffToWrite + lastHalf);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }
    //startLineWith
    public void startLineWith(int line, String stuffToWrite) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += Objects.requireNonNull(BR.readLine()) + "\n";
            }
            //currentLine, the one to be edited
            String currentLine = BR.readLine();
            currentLine = stuffToWrite + Objects.toString(currentLine, "");
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in, and the \n is added
            writeln(currentLine);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);
        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }
    //editLine
    public void editLine(int line, String stuffToWrite) {
        // stuffToWrite may hold "\n" to turn one line into several; addLineAfter relies on this
        // through addToLine.
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += Objects.requireNonNull(BR.readLine()) + "\n";
            }
            //currentLine, the one to be edited, is skipped
            BR.readLine();
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in, and the \n is added
            writeln(stuffToWrite);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }
    //editLineAfter, erase can be done by putting in ""
    //  ex.  editLineAfter(5, "(", "\n")  or  editLineAfter(5, "(", "")
    public void editLineAfter(int line, String beginChar, String stuffToWrite) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += BR.readLine() + "\n";
            }
            //currentLine, the one to be edited
            String currentLine = BR.readLine();
            // Keeps the line through the end of the first beginChar and replaces the rest: "f(x,
            // y)" with "(" and "" gives "f(".
            String firstHalf = currentLine.substring(0, currentLine.indexOf(beginChar)+beginChar.length());
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in, and the \n is added
            writeln(firstHalf + stuffToWrite);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }
    //editLineAt
    //  ex.  editLineAt(5, "/u", "#")  or  editLineAt(5, "(", "")
    public void editLineAt(int line, String beginChar, String stuffToWrite) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += BR.readLine() + "\n";
            }
            //currentLine, the one to be edited
            String currentLine = BR.readLine();
            // Unlike editLineAfter, beginChar itself is dropped: "f(x, y)" with "(" and "#" gives
            // "f#". An absent beginChar makes substring(0, -1) throw before the erase.
            String firstHalf = currentLine.substring(0, currentLine.indexOf(beginChar));
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in, and the \n is added
            writeln(firstHalf + stuffToWrite);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }

    //editLineBetween, prints an error if endChar is missing
    //  ex.  editLineBetween(5, "(", ")", "#")  or  editLineBetween(5, "(", ")", "")
    public void editLineBetween(int line, String beginChar, String endChar, String stuffToWrite) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += BR.readLine() + "\n";
            }
            //currentLine, the one to be edited
            String currentLine = BR.readLine();
            String firstHalf = currentLine.substring(0, currentLine.indexOf(beginChar)+beginChar.length());
            // The rest of the line after beginChar; "f(x, y)" with "(" gives "x, y)".
            String restOfLine = currentLine.substring(firstHalf.length());
            // lastHalf starts at the first endChar after beginChar and keeps it, so
            // editLineBetween(1, "(", ")", "#") turns "f(x, y)" into "f(#)".
            String lastHalf = restOfLine.substring(restOfLine.indexOf(endChar), restOfLine.length());
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf);
            //stuff to write is added in, and the \n is added
            writeln(firstHalf + stuffToWrite + lastHalf);
            //originally, the bottomerLine was pulled previously, so it must be added
            write(bottomHalf);

        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error editing file: " + e);
        }
    }

    //eraseLine
    public void eraseLine(int line) {
        editLine(line, "");
    }
    //eraseLineAfter
    public void eraseLineAfter(int line, String beginChar) {
        editLineAfter(line, beginChar, "");
    }
    //eraseLineAt
    public void eraseLineAt(int line, String beginChar) {
        editLineAt(line, beginChar, "");
    }
    //eraseLineBetween
    public void eraseLineBetween(int line, String beginChar, String endChar) {
        editLineBetween(line, beginChar, endChar, "");
    }

    public void eraseEntireFile() {
        try {
            // false truncates the file to zero length, creating it if it is missing.
            FileWriter fw = new FileWriter(file, false);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("");
            bw.close();
            fw.close();
        } catch (IOException e) {
            throw new UncheckedIOException("Error erasing file", e);
        }
    }
    public void deleteLine(int line) {
        try (FileReader FR = new FileReader(file)) {
            BufferedReader BR = new BufferedReader(FR);

            String topHalf = "";
            String bottomHalf = "";
            String bottomerLine;

            //copies top half into topHalf
            for (int step = 1; step < line; step++) {
                topHalf += Objects.requireNonNull(BR.readLine()) + "\n";
            }
            //this line is read to "delete it"/not add it back in
            BR.readLine();
            //adds everything below line to bottomHalf
            while ((bottomerLine = BR.readLine()) != null) {
                bottomHalf += bottomerLine + "\n";
            }
            // The target line is not written back and top and bottom are joined: lines a, b, c
            // with line 2 become "a\nc". Deleting the last line leaves the trailing "\n" from
            // topHalf.
            BR.close();
            //chops off last \n to avoid doubling the \n when added below
            if (bottomHalf.length() > 0)
                bottomHalf = bottomHalf.substring(0, bottomHalf.length()-1);

            //now cleans file
            eraseEntireFile();
            //now topHalf is written, with additional /n
            write(topHalf + bottomHalf);
        } catch (UncheckedIOException e) {
            throw e;
        } catch (Exception e) {
            System.out.print("Error deleting file: " + e);
        }
    }

    //add line
    public void addLineAfter(int line) {
        // editLine's writeln adds a further "\n", so line 3 "x" is followed by a new empty line 4.
        addToLine(line, "\n");
    }
    //simuates enter
    public void simEnterAfter(int line, String s) {
        // Splits the line just after the first s, moving the rest onto a new line below.
        insertAfter(line, s, "\n");
    }

    public static void main(String[] args) {
        TEditor ab = new TEditor("Test.txt");
        // This appends, so each run adds to line 1 of Test.txt; on a fresh file the next line
        // prints "ab".
        ab.write("abcdefghijk");
        System.out.println(ab.readLineBeforeChar(1, "c"));
    }
}
