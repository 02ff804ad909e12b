/*
 * Runs Main.main on a fixed script by swapping System.in and System.out. The whole printed text is
 * then compared with one expected string. The original streams are restored in finally, so a
 * failure cannot leave later tests writing into the buffer.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {
    @Test
    public void printsOneLinePerCommand() throws Exception {
        // The third addPerson reuses id 1, the second addRelation repeats the 1–2 link in reverse
        // order, the second addGroup repeats id 1, and person 9 was never added. Each of these
        // lines prints an exception name.
        String input = "addPerson 1 alice 5 20\naddPerson 2 bob 3 30\naddPerson 1 carol 7 40\n"
                + "addRelation 1 2 7\naddRelation 2 1 3\nqueryValue 2 1\nqueryStrongLinked 1 2\n"
                + "addGroup 1\naddGroup 1\nqueryMinPath 1 9\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(printed, true));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The expected text uses "\n", so it holds only where println's line separator is "\n".
        assertEquals("Ok\nOk\nEqualPersonIdException\nOk\nEqualRelationException\n7\nfalse\n"
                + "Ok\nEqualGroupIdException\nPersonIdNotFoundException\n",
                printed.toString());
    }
}
