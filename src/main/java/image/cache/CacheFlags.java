package image.cache;

import com.squareup.picasso.NetworkPolicy;

/**
 * Reads the network policy bits Picasso hands to a Downloader: NO_CACHE skips the cache on read,
 * NO_STORE skips it on write, and OFFLINE answers from the cache only.
 */
public final class CacheFlags {

    private CacheFlags() {
    }

    public static boolean isCacheOnly(int networkPolicy) {
        return NetworkPolicy.isOfflineOnly(networkPolicy);
    }

    public static boolean shouldReadFromCache(int networkPolicy) {
        return NetworkPolicy.shouldReadFromDiskCache(networkPolicy);
    }

    public static boolean shouldWriteToCache(int networkPolicy) {
        return NetworkPolicy.shouldWriteToDiskCache(networkPolicy);
    }
}
