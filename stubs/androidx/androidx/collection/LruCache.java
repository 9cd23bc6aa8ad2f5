// Stand-in for androidx.collection.LruCache (AndroidX Collection): the framework's LruCache, which
// already keeps at most maxSize entries and evicts the least recently used.
package androidx.collection;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
