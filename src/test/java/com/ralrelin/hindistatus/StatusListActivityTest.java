/*
 * Tests StatusListActivity against the real database, with statuses inserted through MyHelper
 * under category ids 50 and 51. Each test opens the list with a CategoryModel extra and reads rows
 * and like images off the RecyclerView. The tests cover paging by 30, liking a status into
 * favorites (-1) and back out, and the quotes-of-the-day list (-2) with and without a saved quote.
 * AppHost.prepare runs before each test, so every test starts with a fresh DatabaseAccess.
 */
package com.ralrelin.hindistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatusListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /**
     * Inserts rows named "status 0" upward, all with IsFevourite 0 so every row starts unliked.
     */
    private static void addStatuses(int categoryId, int count) {
        SQLiteDatabase db = new MyHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("CategoryId", categoryId);
            values.put("Status", "status " + i);
            values.put("IsFevourite", 0);
            db.insert("StatusMaster", null, values);
        }
        // The database is closed before any activity reads it through DatabaseAccess.
        db.close();
    }

    private static RecyclerView open(int categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusListActivity.class)
                .putExtra("passDataModel", new CategoryModel("T", "Test", categoryId));
        // Each call builds a new activity, so every open() reads the database again from its
        // current state.
        StatusListActivity activity = Robolectric.buildActivity(StatusListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.statusList);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static void scrollToEnd(RecyclerView list) {
        // After the scroll, idling lets the scroll listener see the last row and load the next
        // page.
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryListsPagesOfThirtyAndAppendsTheRestAtTheEnd() {
        // 45 rows give a first page of 30 and a second of 15; the short page clears hasMore, so
        // the third scroll leaves the count at 45.
        addStatuses(50, 45);
        RecyclerView list = open(50);
        assertEquals(30, count(list));
        scrollToEnd(list);
        assertEquals(45, count(list));
        // The appended page keeps database order, so index 44 holds the last inserted row.
        assertEquals("status 44", ((StatusAdapter) list.getAdapter()).status.get(44).Status);
        scrollToEnd(list);
        assertEquals(45, count(list));
    }

    private static ImageView like(RecyclerView list, int likeImage) {
        // Checks the first row's drawable by resource id before handing back the view to tap.
        ImageView like = list.getChildAt(0).findViewById(R.id.img_like);
        assertEquals(likeImage, shadowOf(like.getDrawable()).getCreatedFromResId());
        return like;
    }

    @Test
    public void likePutsStatusIntoFavoritesAndUnlikeTakesItOut() {
        addStatuses(51, 2);
        RecyclerView category = open(51);
        like(category, R.drawable.ic_unlike).performClick();
        // A freshly opened favorites list shows the liked row, proving the tap was written to the
        // database.
        assertEquals(Collections.singletonList("status 0"), AppHost.shown(open(-1), R.id.textStatus));
        // The same row now shows ic_like; tapping it again must switch it back to ic_unlike.
        like(category, R.drawable.ic_like).performClick();
        like(category, R.drawable.ic_unlike);
        assertEquals(0, count(open(-1)));
    }

    @Test
    public void quotesOfTheDayListTodaysQuoteOrSayThereIsNone() {
        // With no quote saved for today, the list is empty and the no_quote_today toast is shown.
        assertEquals(0, count(open(-2)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_quote_today), ShadowToast.getTextOfLatestToast());
        // The reset lets the null check below see only toasts raised by the second open.
        ShadowToast.reset();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        databaseAccess.saveQuoteOfTheDay("आज का विचार");
        databaseAccess.close();
        assertEquals(Arrays.asList("आज का विचार"), AppHost.shown(open(-2), R.id.textStatus));
        assertNull(ShadowToast.getLatestToast());
    }
}
