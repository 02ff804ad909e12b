/*
 * Holds the social network: people by id, a union-find forest over ids for connectivity, each
 * person's money, and the groups. Each added person also gets a consecutive vertex number from
 * trans, and each relation is mirrored as a weighted edge in Work, which answers shortest-path,
 * strong-link and age-range queries on those numbers. addRelation updates both people, Work, every
 * group and the forest in one call, so block always holds the current number of components.
 * Queries look up their ids first and throw the matching exception before changing anything.
 */
package main;

import com.oocourse.spec3.exceptions.EqualGroupIdException;
import com.oocourse.spec3.exceptions.EqualPersonIdException;
import com.oocourse.spec3.exceptions.EqualRelationException;
import com.oocourse.spec3.exceptions.GroupIdNotFoundException;
import com.oocourse.spec3.exceptions.PersonIdNotFoundException;
import com.oocourse.spec3.exceptions.RelationNotFoundException;
import com.oocourse.spec3.main.Group;
import com.oocourse.spec3.main.Network;
import com.oocourse.spec3.main.Person;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class MyNetwork implements Network {
    /**
     * Last vertex number handed out; it rises by one per added person, in step with Work's own
     * vertex count.
     */
    private int tot;
    /**
     * Number of connected components: each new person adds one, and each union of two different
     * roots removes one.
     */
    private int block;
    private ArrayList<Person> people = new ArrayList<>();
    private HashMap<Integer, Person> idToPerson = new HashMap<>();
    /**
     * Union-find parent of each id; a root maps to itself.
     */
    private HashMap<Integer, Integer> fa = new HashMap<>();
    private ArrayList<Group> groups = new ArrayList<>();
    private HashMap<Integer, Integer> money = new HashMap<>();
    /**
     * Maps a person's id to that person's vertex number in Work.
     */
    private HashMap<Integer, Integer> trans = new HashMap<>();
    private Work work = new Work();

    public boolean contains(int id) {
        return this.idToPerson.get(id) != null;
    }

    public Person getPerson(int id) {
        return this.idToPerson.get(id);
    }

    public void addPerson(Person person) throws EqualPersonIdException {
        if (person != null && this.idToPerson.get(person.getId()) == null) {
            this.people.add(person);
            this.fa.put(person.getId(), person.getId());
            this.idToPerson.put(person.getId(), person);
            this.money.put(person.getId(), 0);
            // Pre-increment, so vertex numbers run from 1 to tot, the range Work resets before
            // each search.
            this.trans.put(person.getId(), ++tot);
            // Also raises Work's vertex count, which must stay equal to tot.
            this.work.addAge(person.getAge());
            block++;
        } else {
            throw new EqualPersonIdException();
        }
    }

    public void addRelation(int id1, int id2, int value) throws PersonIdNotFoundException,
            EqualRelationException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        // A relation from a person to themselves is ignored without error, but only if that person
        // exists; an unknown id still throws below.
        if (id1 == id2 && p1 != null)  {
            return;
        }
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else if (p1.isLinked(p2)) {
            throw new EqualRelationException();
        } else {
            ((MyPerson) p1).addLink(p2, value);
            ((MyPerson) p2).addLink(p1, value);
            // Work stores the edge under both vertex numbers, so its searches can walk it from
            // either end.
            this.work.add(this.trans.get(id1), this.trans.get(id2), value);
            // Each group counts the link only if both people are its members.
            for (Group g : this.groups) {
                ((MyGroup) g).addRelation(p1, p2);
            }
            int root1 = findfa(p1.getId());
            int root2 = findfa(p2.getId());
            // Linking the two roots merges two components; for people who are already connected,
            // nothing changes.
            if (root1 != root2) {
                this.fa.put(root1, root2);
                block--;
            }
        }
    }

    public int queryValue(int id1, int id2) throws PersonIdNotFoundException,
            RelationNotFoundException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else if (!p1.isLinked(p2)) {
            throw new RelationNotFoundException();
        } else {
            return p1.queryValue(p2);
        }
    }

    public BigInteger queryConflict(int id1, int id2) throws PersonIdNotFoundException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else {
            return p1.getCharacter().xor(p2.getCharacter());
        }
    }

    public int queryAcquaintanceSum(int id) throws PersonIdNotFoundException {
        Person p1 = getPerson(id);
        if (p1 == null) {
            throw new PersonIdNotFoundException();
        } else {
            return p1.getAcquaintanceSum();
        }
    }

    public int compareAge(int id1, int id2) throws PersonIdNotFoundException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else {
            return p1.getAge() - p2.getAge();
        }
    }

    public int compareName(int id1, int id2) throws PersonIdNotFoundException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else {
            return p1.getName().compareTo(p2.getName());
        }
    }

    public int queryPeopleSum() {
        return this.people.size();
    }

    /**
     * Rank is one plus the number of people whose name sorts strictly before this one, so equal
     * names share a rank: names a, b, b give ranks 1, 2, 2.
     */
    public int queryNameRank(int id) throws PersonIdNotFoundException {
        Person p1 = getPerson(id);
        if (p1 == null) {
            throw new PersonIdNotFoundException();
        } else {
            int x = 0;
            for (Person p : this.people) {
                if (compareName(id, p.getId()) > 0) {
                    x++;
                }
            }
            return x + 1;
        }
    }

    public boolean isCircle(int id1, int id2) throws PersonIdNotFoundException {
        Person p1 = getPerson(id1);
        Person p2 = getPerson(id2);
        if (p1 == null || p2 == null) {
            throw new PersonIdNotFoundException();
        } else {
            return findfa(id1) == findfa(id2);
        }
    }

    /**
     * Returns the root and points each id on the way straight at it. With parents 3→2, 2→1 and
     * 1→1, findfa(3) returns 1 and leaves 3 pointing at 1.
     */
    private int findfa(int id) {
        if (this.fa.get(id) == id) {
            return id;
        } else {
            int x = findfa(this.fa.get(id));
            this.fa.put(id, x);
            return x;
        }
    }

    /**
     * Groups compare equal by id, so a second group with the same id is rejected; like getGroup,
     * this scans the list linearly.
     */
    public void addGroup(Group group) throws EqualGroupIdException {
        for (Group g : this.groups) {
            if (g.equals(group)) {
                throw new EqualGroupIdException();
            }
        }
        this.groups.add(group);
    }

    public Group getGroup(int id) {
        for (Group g : this.groups) {
            if (g.getId() == id) {
                return g;
            }
        }
        return null;
    }

    public void addtoGroup(int id1, int id2) throws GroupIdNotFoundException,
            PersonIdNotFoundException, EqualPersonIdException {
        Group g = getGroup(id2);
        Person p = getPerson(id1);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else if (p == null) {
            throw new PersonIdNotFoundException();
        } else if (g.hasPerson(p)) {
            throw new EqualPersonIdException();
        } else {
            // A group that already has 1111 members ignores the add without an exception.
            if (((MyGroup) g).getPersonSum() < 1111) {
                g.addPerson(p);
            }
        }
    }

    public int queryGroupSum() {
        return this.groups.size();
    }

    public int queryGroupPeopleSum(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return ((MyGroup) g).getPersonSum();
        }
    }

    public int queryGroupRelationSum(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return g.getRelationSum();
        }
    }

    public int queryGroupValueSum(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return g.getValueSum();
        }
    }

    public BigInteger queryGroupConflictSum(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return g.getConflictSum();
        }
    }

    public int queryGroupAgeMean(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return g.getAgeMean();
        }
    }

    public int queryGroupAgeVar(int id) throws GroupIdNotFoundException {
        Group g = getGroup(id);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else {
            return g.getAgeVar();
        }
    }

    public int queryAgeSum(int l, int r) {
        int mr = r;
        // A range starting above 2000 holds no ages and gives 0. The upper end is capped at 1999,
        // the last age the tree in Work covers.
        if (l > 2000) {
            return 0;
        }
        if (mr > 1999) {
            mr = 1999;
        }
        return this.work.querySum(l, mr);
    }

    public void delFromGroup(int id1, int id2) throws GroupIdNotFoundException,
            PersonIdNotFoundException, EqualPersonIdException {
        Group g = getGroup(id2);
        Person p = getPerson(id1);
        if (g == null) {
            throw new GroupIdNotFoundException();
        } else if (p == null) {
            throw new PersonIdNotFoundException();
        } else if (g.hasPerson(p)) {
            // Only members are removed; a non-member throws EqualPersonIdException after the group
            // and person have been found.
            g.delPerson(p);
        } else {
            throw new EqualPersonIdException();
        }
    }

    public int queryMinPath(int id1, int id2) throws PersonIdNotFoundException {
        if (contains(id1) && contains(id2)) {
            if (id1 == id2) {
                return 0;
            }
            // Different components mean there is no path, so -1 is returned here; otherwise Work
            // would return its unreached distance.
            if (!isCircle(id1, id2)) {
                return -1;
            } else {
                return this.work.minPath(this.trans.get(id1), this.trans.get(id2));
            }
        } else {
            throw new PersonIdNotFoundException();
        }
    }

    public boolean queryStrongLinked(int id1, int id2) throws PersonIdNotFoundException {
        if (contains(id1) && contains(id2)) {
            if (id1 == id2) {
                return true;
            }
            if (!isCircle(id1, id2)) {
                return false;
            } else {
                // The direct-link flag chooses which test strongLink runs.
                return this.work.strongLink(this.trans.get(id1), this.trans.get(id2),
                        getPerson(id1).isLinked(getPerson(id2)));
            }
        } else {
            throw new PersonIdNotFoundException();
        }
    }

    public int queryBlockSum() {
        return block;
    }

    public void borrowFrom(int id1, int id2, int value) throws PersonIdNotFoundException,
            EqualPersonIdException {
        // Missing ids are reported before the same-id case.
        if (contains(id1) && contains(id2)) {
            if (id1 == id2) {
                throw new EqualPersonIdException();
            } else {
                // Value moves from id1 to id2: id1's balance falls and id2's rises, and balances
                // may go negative.
                this.money.put(id1, this.money.get(id1) - value);
                this.money.put(id2, this.money.get(id2) + value);
            }
        } else {
            throw new PersonIdNotFoundException();
        }
    }

    public int queryMoney(int id) throws PersonIdNotFoundException {
        if (!contains(id)) {
            throw new PersonIdNotFoundException();
        } else {
            return this.money.get(id);
        }
    }
}
