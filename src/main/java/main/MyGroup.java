/*
 * Keeps a group's members along with running totals, so the relation count, value sum, conflict
 * XOR, age mean and age variance can be read without scanning members. addPerson and delPerson
 * adjust each total by the moving person's share. addRelation adds a new link's share when both
 * ends are already members.
 */
package main;

import com.oocourse.spec3.main.Group;
import com.oocourse.spec3.main.Person;

import java.math.BigInteger;
import java.util.HashMap;

public class MyGroup implements Group {
    private int id;
    /**
     * Relation and value totals count each link between members twice, once from each end, as
     * addRelation shows.
     */
    private int rsum;
    private int vsum;
    private int sum;
    private int sum2;
    private int len;
    private BigInteger csum = BigInteger.ZERO;
    private HashMap<Person, Integer> members = new HashMap<>(1500);

    public MyGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Group)) {
            return false;
        } else {
            return ((Group) obj).getId() == this.id;
        }
    }

    public void addPerson(Person person) {
        this.members.put(person, 1);
        int addr = 0;
        int addv = 0;
        // The person is put into members before this point, so the scan below also meets the
        // person, while len still holds the old size. When the person knows fewer people than the
        // group holds, MyPerson.groupQuery supplies both shares instead of a scan over every
        // member.
        if (person.getAcquaintanceSum() < len) {
            Pair p = ((MyPerson) person).groupQuery(this);
            addr = p.getFirst();
            addv = p.getSecond();
        } else {
            for (Person p : members.keySet()) {
                int x;
                if ((x = person.queryValue(p)) != 0) {
                    addr += 2;
                    addv += 2 * x;
                }
            }
            addr += 1;
        }
        this.len++;
        this.rsum += addr;
        this.vsum += addv;
        this.sum += person.getAge();
        this.sum2 += person.getAge() * person.getAge();
        // XOR with the person's character; delPerson XORs the same value again, which cancels it.
        this.csum = this.csum.xor(person.getCharacter());
    }

    public boolean hasPerson(Person person) {
        return this.members.get(person) != null;
    }

    public int getRelationSum() {
        return this.rsum;
    }

    public int getValueSum() {
        return this.vsum;
    }

    public BigInteger getConflictSum() {
        return this.csum;
    }

    public int getAgeMean() {
        return this.len == 0 ? 0 : this.sum / len;
    }

    public int getAgeVar() {
        int mean = getAgeMean();
        // Expands the sum of (age - mean) squared using the integer mean. For ages 1, 2 and 4, sum
        // is 7, sum2 is 21 and mean is 2, giving (21 - 28 + 12) / 3 = 1.
        return this.len == 0 ? 0 : (sum2 - 2 * sum * mean + mean * mean * len) / this.len;
    }

    public void addRelation(Person p1, Person p2) {
        if (this.members.get(p1) == null || this.members.get(p2) == null) {
            // Do nothing
        } else {
            this.vsum += 2 * p1.queryValue(p2);
            this.rsum += 2;
        }
    }

    public void delPerson(Person person) {
        // Removed before the scan, so the scan sees only the remaining members, while len still
        // counts the person being removed.
        this.members.remove(person);
        int addr = 0;
        int addv = 0;
        if (person.getAcquaintanceSum() < len) {
            Pair p = ((MyPerson) person).groupQuery(this);
            addr = p.getFirst();
            addv = p.getSecond();
        } else {
            for (Person p : members.keySet()) {
                int x;
                if ((x = person.queryValue(p)) != 0) {
                    addr += 2;
                    addv += 2 * x;
                }
            }
            addr += 1;
        }
        this.len--;
        this.rsum -= addr;
        this.vsum -= addv;
        this.sum -= person.getAge();
        this.sum2 -= person.getAge() * person.getAge();
        this.csum = this.csum.xor(person.getCharacter());
    }

    public int getPersonSum() {
        return this.len;
    }

}
