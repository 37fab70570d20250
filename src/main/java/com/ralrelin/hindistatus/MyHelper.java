/*
 * Opens HindiStatus.db at version 1 through SQLiteAssetHelper, which copies the database packaged
 * in the app's assets on first use.
 */
package com.ralrelin.hindistatus;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME="HindiStatus.db";
    private static final int DATABASE_VERSION=1;

    public MyHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
