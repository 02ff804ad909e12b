// Stand-in for the course framework's com.oocourse.spec3 package, which no registry serves.
package com.oocourse.spec3.exceptions;

public class RelationNotFoundException extends Exception {
}
