// Stand-in for the course framework's com.oocourse.spec3 package, which no registry serves.
package com.oocourse.spec3.main;

import java.math.BigInteger;

public interface Group {
    int getId();

    void addPerson(Person person);

    boolean hasPerson(Person person);

    void delPerson(Person person);

    int getRelationSum();

    int getValueSum();

    BigInteger getConflictSum();

    int getAgeMean();

    int getAgeVar();
}
