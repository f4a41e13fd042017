// Stand-in for Realm's RealmObject: base class of stored entities.
package io.realm;

public abstract class RealmObject {
}
