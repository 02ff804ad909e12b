/*
 * Each test fills a new network through the people and link helpers and checks query results with
 * assertions. Each test except one ends with a single call that must throw the exception named in
 * its @Test annotation. An assertion that fails earlier raises AssertionError, which is not the
 * expected type, so the test still fails.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oocourse.spec3.exceptions.EqualGroupIdException;
import com.oocourse.spec3.exceptions.EqualPersonIdException;
import com.oocourse.spec3.exceptions.GroupIdNotFoundException;
import com.oocourse.spec3.exceptions.PersonIdNotFoundException;
import com.oocourse.spec3.exceptions.RelationNotFoundException;
import com.oocourse.spec3.main.Network;

import java.math.BigInteger;

import org.junit.Test;

public class MyNetworkTest {
    /**
     * JUnit 4 creates a fresh instance for every test method, so each test starts with an empty
     * network.
     */
    private final Network network = new MyNetwork();

    /** Adds people 1, 2, … with the given ages; person i has the name "p" + i and character i. */
    private void people(int... ages) throws Exception {
        for (int i = 0; i < ages.length; i++) {
            this.network.addPerson(new MyPerson(i + 1, "p" + (i + 1), BigInteger.valueOf(i + 1),
                    ages[i]));
        }
    }

    /** Links id1, id2 with value for each triple id1, id2, value. */
    private void link(int... triples) throws Exception {
        // The argument count must be a multiple of three. One or two leftover values make
        // triples[i + 1] or triples[i + 2] go out of bounds.
        for (int i = 0; i < triples.length; i += 3) {
            this.network.addRelation(triples[i], triples[i + 1], triples[i + 2]);
        }
    }

    @Test(expected = EqualPersonIdException.class)
    public void addsLooksUpAndCountsPeople() throws Exception {
        people(10, 20);
        assertTrue(this.network.contains(2));
        assertFalse(this.network.contains(3));
        assertEquals(2, this.network.queryPeopleSum());
        this.network.addPerson(new MyPerson(2, "other", BigInteger.ONE, 30));
    }

    @Test(expected = PersonIdNotFoundException.class)
    public void comparesPeopleAndRanksNamesWithEqualNamesSharingARank() throws Exception {
        String[] names = {"bob", "amy", "bob", "cat"};
        for (int i = 0; i < names.length; i++) {
            this.network.addPerson(new MyPerson(i + 1, names[i], BigInteger.ONE, 10 * (i + 1)));
        }
        // Ages 10 and 20 give -10, so compareAge is expected to return the first age minus the
        // second.
        assertEquals(-10, this.network.compareAge(1, 2));
        assertTrue(this.network.compareName(1, 2) > 0);
        // The sorted names are amy, bob, bob, cat. Each person's rank is one plus the number of
        // strictly smaller names, so both bobs rank 2 and cat ranks 4, not 3.
        assertEquals(2, this.network.queryNameRank(3));
        assertEquals(4, this.network.queryNameRank(4));
        this.network.compareName(1, 9);
    }

    @Test(expected = PersonIdNotFoundException.class)
    public void linksAreReadAndALinkToOneselfIsIgnored() throws Exception {
        people(10, 20, 30);
        // The triples are (1, 2, 5), (1, 3, 2) and (2, 2, 9). The self link adds no acquaintance,
        // which leaves person 1 with two and person 2 with one.
        link(1, 2, 5, 1, 3, 2, 2, 2, 9);
        assertEquals(5, this.network.queryValue(2, 1));
        assertEquals(0, this.network.queryValue(1, 1));
        assertEquals(2, this.network.queryAcquaintanceSum(1));
        assertEquals(1, this.network.queryAcquaintanceSum(2));
        link(1, 9, 1);
    }

    @Test(expected = RelationNotFoundException.class)
    public void valueOfPeopleNotLinkedIsRefused() throws Exception {
        people(10, 20);
        this.network.queryValue(1, 2);
    }

    @Test(expected = PersonIdNotFoundException.class)
    public void conflictIsTheXorOfCharacters() throws Exception {
        this.network.addPerson(new MyPerson(1, "a", BigInteger.valueOf(5), 10));
        this.network.addPerson(new MyPerson(2, "b", BigInteger.valueOf(3), 20));
        // 5 xor 3 is 101 ^ 011 = 110, which is 6.
        assertEquals(BigInteger.valueOf(6), this.network.queryConflict(1, 2));
        this.network.queryConflict(1, 9);
    }

    @Test(expected = PersonIdNotFoundException.class)
    public void blockSumFallsOnlyWhenARelationJoinsTwoBlocks() throws Exception {
        people(10, 20, 30, 40);
        // With no links, every person is a block of their own. Links 1–2 and 3–4 leave two blocks.
        // Link 2–3 joins them, and link 4–1 falls inside the joined block, so the count stays at
        // 1.
        assertEquals(4, this.network.queryBlockSum());
        link(1, 2, 1, 3, 4, 1);
        assertEquals(2, this.network.queryBlockSum());
        assertFalse(this.network.isCircle(1, 4));
        link(2, 3, 1, 4, 1, 1);
        assertEquals(1, this.network.queryBlockSum());
        assertTrue(this.network.isCircle(1, 4));
        this.network.isCircle(1, 9);
    }

    @Test(expected = GroupIdNotFoundException.class)
    public void groupsHoldMembers() throws Exception {
        people(10, 20);
        this.network.addGroup(new MyGroup(1));
        this.network.addGroup(new MyGroup(2));
        // The person id comes first and the group id second, so group 1 ends with only person 2,
        // and group 2 ends empty.
        this.network.addtoGroup(1, 1);
        this.network.addtoGroup(2, 1);
        this.network.delFromGroup(1, 1);
        assertEquals(2, this.network.queryGroupSum());
        assertEquals(1, this.network.queryGroupPeopleSum(1));
        assertEquals(0, this.network.queryGroupPeopleSum(2));
        this.network.addtoGroup(1, 3);
    }

    @Test(expected = EqualPersonIdException.class)
    public void removingANonMemberIsRefused() throws Exception {
        people(10, 20);
        this.network.addGroup(new MyGroup(1));
        this.network.addtoGroup(1, 1);
        // Person 2 exists but is not in group 1.
        this.network.delFromGroup(2, 1);
    }

    @Test(expected = EqualGroupIdException.class)
    public void addtoGroupIgnoresAPersonPast1111Members() throws Exception {
        // The array's ints default to 0, so all 1112 people are age 0. The last addtoGroup is
        // expected to be ignored without throwing.
        int[] ages = new int[1112];
        people(ages);
        this.network.addGroup(new MyGroup(1));
        for (int i = 1; i <= ages.length; i++) {
            this.network.addtoGroup(i, 1);
        }
        assertEquals(1111, this.network.queryGroupPeopleSum(1));
        this.network.addGroup(new MyGroup(1));
    }

    /**
     * Person 3 joins and person 2 leaves through MyPerson.groupQuery, the others through the
     * full scan in MyGroup; links made after joining count, links to non-members do not.
     */
    @Test(expected = GroupIdNotFoundException.class)
    public void groupSumsFollowAddsLaterRelationsAndRemovals() throws Exception {
        people(10, 20, 30, 40);
        link(1, 2, 3, 2, 3, 4);
        this.network.addGroup(new MyGroup(1));
        this.network.addtoGroup(1, 1);
        this.network.addtoGroup(2, 1);
        this.network.addtoGroup(3, 1);
        link(1, 3, 10, 1, 4, 8);
        // Members 1, 2 and 3 have internal links 1–2 (3), 2–3 (4) and 1–3 (10). That gives 3 + 2 *
        // 3 = 9 relations and 2 * 17 = 34 value. The 1–4 link is left out because person 4 is not
        // a member.
        assertEquals(9, this.network.queryGroupRelationSum(1));
        assertEquals(34, this.network.queryGroupValueSum(1));
        assertEquals(BigInteger.valueOf(1 ^ 2 ^ 3), this.network.queryGroupConflictSum(1));
        assertEquals(20, this.network.queryGroupAgeMean(1));
        // The mean is 60 / 3 = 20, and the variance is (100 + 0 + 100) / 3 = 66 with integer
        // division.
        assertEquals(66, this.network.queryGroupAgeVar(1));
        this.network.delFromGroup(2, 1);
        // Only 1 and 3 remain: 2 + 2 * 1 = 4 relations, 2 * 10 = 20 value, and ages 10 and 30 give
        // (100 + 100) / 2 = 100.
        assertEquals(4, this.network.queryGroupRelationSum(1));
        assertEquals(20, this.network.queryGroupValueSum(1));
        assertEquals(100, this.network.queryGroupAgeVar(1));
        this.network.delFromGroup(1, 1);
        assertEquals(1, this.network.queryGroupRelationSum(1));
        assertEquals(0, this.network.queryGroupValueSum(1));
        this.network.queryGroupValueSum(2);
    }

    @Test
    public void ageSumCountsARangeWithinItsCaps() throws Exception {
        people(10, 20, 30);
        // Ages 20 and 30 are counted, so the upper bound is inclusive.
        assertEquals(2, this.network.queryAgeSum(15, 30));
        assertEquals(3, this.network.queryAgeSum(0, 2000));
        assertEquals(0, this.network.queryAgeSum(2001, 5000));
    }

    @Test(expected = PersonIdNotFoundException.class)
    public void minPathTakesTheCheapestRoute() throws Exception {
        people(10, 20, 30, 40, 50, 60);
        // The edges are 1–2:3, 2–3:4, 1–3:10, 3–4:1, 4–5:1 and 5–3:5. The path 1–2–3–4–5 costs 9,
        // 3–2–1 costs 7 against the direct 10, and 4–3–2 costs 5. Person 6 has no links, giving
        // -1, and a person to itself costs 0.
        link(1, 2, 3, 2, 3, 4, 1, 3, 10, 3, 4, 1, 4, 5, 1, 5, 3, 5);
        assertEquals(9, this.network.queryMinPath(1, 5));
        assertEquals(7, this.network.queryMinPath(3, 1));
        assertEquals(5, this.network.queryMinPath(4, 2));
        assertEquals(-1, this.network.queryMinPath(1, 6));
        assertEquals(0, this.network.queryMinPath(6, 6));
        this.network.queryMinPath(1, 9);
    }

    /**
     * People 6 to 11 form a second block where the first route found from 6 to 9, 6-7-8-9, shares
     * 8 with the route that avoids 7, yet 6-7-11-9 and 6-10-8-9 share no one.
     */
    @Test(expected = PersonIdNotFoundException.class)
    public void strongLinkNeedsTwoRoutesThatShareNoOneElse() throws Exception {
        people(10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110);
        // The first block is the cycle 1–2–3–4 with 5 hanging off 4. Pairs on the cycle have two
        // routes, and a direct link counts as one of them. Every route to 5 passes through 4, and
        // 4–5 is a single link, so all three pairs with 5 are false.
        link(1, 2, 1, 2, 3, 1, 3, 4, 1, 4, 1, 1, 4, 5, 1);
        link(6, 10, 1, 6, 7, 1, 7, 11, 1, 7, 8, 1, 8, 9, 1, 8, 10, 1, 11, 9, 1);
        assertTrue(this.network.queryStrongLinked(6, 9));
        assertTrue(this.network.queryStrongLinked(1, 3));
        assertTrue(this.network.queryStrongLinked(1, 2));
        assertFalse(this.network.queryStrongLinked(1, 5));
        assertFalse(this.network.queryStrongLinked(2, 5));
        assertFalse(this.network.queryStrongLinked(4, 5));
        this.network.queryStrongLinked(1, 12);
    }

    @Test(expected = EqualPersonIdException.class)
    public void borrowingMovesMoney() throws Exception {
        people(10, 20, 30);
        this.network.borrowFrom(1, 2, 10);
        this.network.borrowFrom(2, 3, 4);
        // Borrowing lowers the first person's money and raises the second's, so person 2 ends at
        // 10 - 4 = 6.
        assertEquals(-10, this.network.queryMoney(1));
        assertEquals(6, this.network.queryMoney(2));
        assertEquals(4, this.network.queryMoney(3));
        // Using the same id twice is refused.
        this.network.borrowFrom(1, 1, 5);
    }
}
