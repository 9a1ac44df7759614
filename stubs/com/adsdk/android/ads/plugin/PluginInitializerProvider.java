// Stand-in for the host ad SDK's plug-in start: a ContentProvider that Android creates at app start,
// whose onCreate lets the plug-in register itself.
package com.adsdk.android.ads.plugin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class PluginInitializerProvider extends ContentProvider {
    protected abstract void registerPlugins();

    @Override
    public boolean onCreate() {
        registerPlugins();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
