/*
 * Stand-in for Realm (io.realm): the base of a model class, whose table bears the class's name and
 * whose columns bear its fields' names.
 */
package io.realm;

public abstract class RealmObject {
}
