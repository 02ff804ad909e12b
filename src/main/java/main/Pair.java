/*
 * Holds two ints ordered by first, then by second, so (1, 9) sorts before (2, 0).
 */
package main;

public class Pair implements Comparable<Pair> {
    private int first;
    private int second;

    public Pair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public int compareTo(Pair other) {
        if (this.first != other.first) {
            // Integer.compare is used instead of subtraction, which could overflow for far-apart
            // values.
            return Integer.compare(this.first, other.first);
        }
        return Integer.compare(this.second, other.second);
    }
}
