/*
 * Adapts an OkHttp client to Picasso's Downloader interface. load turns a Picasso network policy
 * into an OkHttp CacheControl, runs the request synchronously and wraps the body stream. shutdown
 * closes the client's disk cache if the client has one.
 */
package net.misarex;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * A {@link Downloader} which uses OkHttp to download images.
 */
public final class OkHttpDownloader implements Downloader {
    public final Call.Factory client;
    /**
     * The cache is taken from the client once, at construction; it is null when the client has no
     * cache, which shutdown checks for.
     */
    public final Cache cache;

    /**
     * Create a new downloader that uses the specified OkHttp instance.
     */
    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
        this.cache = client.cache();
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of 0 sets no flags, so OkHttp's default caching applies. Offline-only forces a
        // cache read; otherwise each missing flag turns off either reading from or writing to the
        // disk cache.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder =
                new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        okhttp3.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any status of 300 or more closes the body and fails with a ResponseException that
        // carries the code and the policy. For example, code 404 gives "404 " followed by the
        // server's reason text.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // A non-null cacheResponse means the cache took part in producing this response.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // The caller owns the open stream and must close it; contentLength is -1 when the length
        // is unknown.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        if (cache != null) {
            try {
                // Failures while closing are swallowed, so shutdown never throws.
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
