/*
 * Stand-in for Realm (io.realm): the objects that a query found, in the order of the file.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
