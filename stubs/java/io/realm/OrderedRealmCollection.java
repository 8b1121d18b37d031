// In-memory stand-in of Realm (io.realm): Realm's native library is built for Android only and
// can't load here. An ordered collection of stored objects.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
