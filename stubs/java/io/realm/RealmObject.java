// Stand-in for Realm's io.realm.RealmObject: the base class of the records the in-memory Realm stores.
package io.realm;

public abstract class RealmObject {
}
