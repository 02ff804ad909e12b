/*
 * Holds one person's fixed attributes and a map from each acquaintance to the value of their link.
 * The network reads it through the Person interface. groupQuery computes how much one member adds
 * to a group's relation and value sums, so a group can update its totals without rescanning.
 */
package main;

import com.oocourse.spec3.main.Group;
import com.oocourse.spec3.main.Person;

import java.math.BigInteger;
import java.util.HashMap;

public class MyPerson implements Person {
    private int id;
    private String name;
    private BigInteger character;
    private int age;
    /**
     * Keys are Person objects compared by their own equals. MyPerson does not override equals, so
     * for MyPerson keys this is identity.
     */
    private HashMap<Person, Integer> acquaintance = new HashMap<>();

    public MyPerson(int id, String name, BigInteger character, int age) {
        this.id = id;
        this.name = name;
        this.character = character;
        this.age = age;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public BigInteger getCharacter() {
        return this.character;
    }

    public int getAge() {
        return this.age;
    }

    public void addLink(Person person, int value) {
        // A second call for the same person overwrites the earlier value rather than adding to it.
        this.acquaintance.put(person, value);
    }

    public boolean isLinked(Person person) {
        // A person counts as linked to itself without any map entry.
        return person == this || this.acquaintance.get(person) != null;
    }

    public int queryValue(Person person) {
        Integer value = this.acquaintance.get(person);
        // Unlinked people, including the person itself, give 0 rather than failing.
        return value == null ? 0 : value;
    }

    public int getAcquaintanceSum() {
        return this.acquaintance.size();
    }

    /**
     * This gives the relation and value sums of this person's links into g, counted as
     * MyGroup's full scan counts them: 2 and twice the value for each acquaintance in g, and 1
     * for the person's relation with itself.
     */
    public Pair groupQuery(Group g) {
        // For example, with links of value 5 to a member and 3 to a non-member, the result is (1 +
        // 2, 2 * 5) = (3, 10).
        int addr = 1;
        int addv = 0;
        for (Person p : this.acquaintance.keySet()) {
            if (g.hasPerson(p)) {
                addr += 2;
                addv += 2 * this.acquaintance.get(p);
            }
        }
        return new Pair(addr, addv);
    }
}
