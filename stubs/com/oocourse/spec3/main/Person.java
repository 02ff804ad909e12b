// Stand-in for the course framework's com.oocourse.spec3 package, which no registry serves.
package com.oocourse.spec3.main;

import java.math.BigInteger;

public interface Person {
    int getId();

    String getName();

    BigInteger getCharacter();

    int getAge();

    boolean isLinked(Person person);

    int queryValue(Person person);

    int getAcquaintanceSum();
}
