/*
 * Each line is split on whitespace and dispatched to the network. addPerson and addGroup build
 * their argument objects by hand. Every other command is found by reflection on the Network
 * interface, with each remaining word passed as an int. Every failure, whether a bad number, a
 * missing word, an unknown command or a thrown exception, is turned into one printed line, so one
 * bad line never stops the loop.
 */
package main;

import com.oocourse.spec3.main.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * This does the host's part: it reads Network commands from standard input, one a line (the
 * method's name, then its arguments), and prints the value returned, Ok for a method that returns
 * nothing, or the simple name of the exception thrown.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        Network network = new MyNetwork();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Blank lines print nothing, so output lines match only the non-blank input lines.
            if (!line.trim().isEmpty()) {
                // Trimming before the split keeps leading spaces from producing an empty first
                // word.
                System.out.println(run(network, line.trim().split("\\s+")));
            }
        }
    }

    private static String run(Network network, String[] words) {
        try {
            // These two commands take a Person or a Group rather than ints, so the reflective path
            // below could not find them.
            if (words[0].equals("addPerson")) {
                network.addPerson(new MyPerson(Integer.parseInt(words[1]), words[2],
                        new BigInteger(words[3]), Integer.parseInt(words[4])));
                return "Ok";
            } else if (words[0].equals("addGroup")) {
                network.addGroup(new MyGroup(Integer.parseInt(words[1])));
                return "Ok";
            }
            // Every other command is looked up with only int parameters, so "queryValue 2 1" finds
            // queryValue(int, int).
            Class<?>[] types = new Class<?>[words.length - 1];
            Object[] values = new Object[words.length - 1];
            for (int i = 1; i < words.length; i++) {
                types[i - 1] = int.class;
                values[i - 1] = Integer.parseInt(words[i]);
            }
            // The name and the number of ints must both match a Network method; otherwise
            // getMethod throws NoSuchMethodException, whose name is what gets printed.
            Method method = Network.class.getMethod(words[0], types);
            Object result = method.invoke(network, values);
            // String.valueOf prints booleans as true or false and BigInteger in decimal.
            return method.getReturnType() == void.class ? "Ok" : String.valueOf(result);
        } catch (InvocationTargetException e) {
            // Reflection wraps what the network method throws, so the cause is unwrapped to print,
            // for example, EqualRelationException instead of InvocationTargetException.
            return e.getCause().getClass().getSimpleName();
        } catch (Exception e) {
            // A non-number word gives NumberFormatException and a missing word gives
            // ArrayIndexOutOfBoundsException.
            return e.getClass().getSimpleName();
        }
    }
}
