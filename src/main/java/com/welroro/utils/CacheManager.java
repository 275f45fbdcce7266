package com.welroro.utils;

import android.content.Context;

import java.io.File;

/**
 * Names the file in the app's cache that holds the download of one address. The file may not
 * exist yet; the caller downloads it then.
 */
public class CacheManager {

    private final String url;

    public CacheManager(String url) {
        this.url = url;
    }

    public File getCached(Context context) {
        return new File(context.getCacheDir(), String.valueOf(url).replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
