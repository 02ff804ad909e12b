// Stand-in for the course framework's com.oocourse.spec3 package, which no registry serves.
package com.oocourse.spec3.main;

import com.oocourse.spec3.exceptions.EqualGroupIdException;
import com.oocourse.spec3.exceptions.EqualPersonIdException;
import com.oocourse.spec3.exceptions.EqualRelationException;
import com.oocourse.spec3.exceptions.GroupIdNotFoundException;
import com.oocourse.spec3.exceptions.PersonIdNotFoundException;
import com.oocourse.spec3.exceptions.RelationNotFoundException;

import java.math.BigInteger;

public interface Network {
    boolean contains(int id);

    void addPerson(Person person) throws EqualPersonIdException;

    void addRelation(int id1, int id2, int value) throws PersonIdNotFoundException,
            EqualRelationException;

    int queryValue(int id1, int id2) throws PersonIdNotFoundException, RelationNotFoundException;

    BigInteger queryConflict(int id1, int id2) throws PersonIdNotFoundException;

    int queryAcquaintanceSum(int id) throws PersonIdNotFoundException;

    int compareAge(int id1, int id2) throws PersonIdNotFoundException;

    int compareName(int id1, int id2) throws PersonIdNotFoundException;

    int queryPeopleSum();

    int queryNameRank(int id) throws PersonIdNotFoundException;

    boolean isCircle(int id1, int id2) throws PersonIdNotFoundException;

    void addGroup(Group group) throws EqualGroupIdException;

    void addtoGroup(int id1, int id2) throws GroupIdNotFoundException,
            PersonIdNotFoundException, EqualPersonIdException;

    int queryGroupSum();

    int queryGroupPeopleSum(int id) throws GroupIdNotFoundException;

    int queryGroupRelationSum(int id) throws GroupIdNotFoundException;

    int queryGroupValueSum(int id) throws GroupIdNotFoundException;

    BigInteger queryGroupConflictSum(int id) throws GroupIdNotFoundException;

    int queryGroupAgeMean(int id) throws GroupIdNotFoundException;

    int queryGroupAgeVar(int id) throws GroupIdNotFoundException;

    int queryAgeSum(int l, int r);

    void delFromGroup(int id1, int id2) throws GroupIdNotFoundException,
            PersonIdNotFoundException, EqualPersonIdException;

    int queryMinPath(int id1, int id2) throws PersonIdNotFoundException;

    boolean queryStrongLinked(int id1, int id2) throws PersonIdNotFoundException;

    int queryBlockSum();

    void borrowFrom(int id1, int id2, int value) throws PersonIdNotFoundException,
            EqualPersonIdException;

    int queryMoney(int id) throws PersonIdNotFoundException;
}
