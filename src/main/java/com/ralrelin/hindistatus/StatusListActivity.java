/*
 * Shows a paged list of statuses for the CategoryModel passed in the intent, and picks the query
 * by category id: -1 reads favorites, -2 reads the day's quotes, and any other id reads that
 * category. Each page is appended to statusList, which the adapter shares. The scroll listener
 * fetches the next page when the last row comes into view, as long as hasMore is set. For -2 the
 * activity first counts today's records and shows a toast if there are none, then loads the first
 * page either way.
 */
package com.ralrelin.hindistatus;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the statuses of the CategoryModel passed under "passDataModel": a category's own, or the
 * favorites for -1 and today's quotes for -2, 30 at a time as the list reaches its end.
 */
public class StatusListActivity extends AppCompatActivity {

    /**
     * A page shorter than this is taken as the last one: with 45 rows the first fetch gets 30 and
     * keeps hasMore true, and the second gets 15 and clears it.
     */
    private static final int PAGE_SIZE = 30;

    CategoryModel categoryModel;
    /**
     * Shared with the adapter; its size also serves as the offset of the next query.
     */
    List<StatusModel> statusList = new ArrayList<>();
    StatusAdapter statusAdapter;
    /**
     * Starts true so reaching the end can fetch more, and is cleared once a page comes back short.
     */
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list);

        // The intent must carry a CategoryModel under this key; onCreate and loadPage both use it
        // without a null check.
        categoryModel = (CategoryModel) getIntent().getSerializableExtra("passDataModel");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(categoryModel.getTitle());

        RecyclerView recyclerView = findViewById(R.id.statusList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        statusAdapter = new StatusAdapter(statusList, this);
        recyclerView.setAdapter(statusAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll callback, so a page loads only when the row at the current
                // last index is on screen, e.g. row 29 of 30 triggers a fetch at offset 30.
                if (hasMore && layoutManager.findLastVisibleItemPosition() == statusList.size() - 1) {
                    loadPage();
                }
            }
        });

        // The toast is only a notice; loadPage still runs below and gives an empty list when
        // nothing is stored.
        if (categoryModel.getCategoryId() == -2) {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
            databaseAccess.open();
            int count = databaseAccess.isRecordExistForQuotesOfTheDay();
            databaseAccess.close();
            if (count == 0) {
                Toast.makeText(this, R.string.no_quote_today, Toast.LENGTH_LONG).show();
            }
        }
        loadPage();
    }

    /** Appends the next page, read from the offset of the rows already listed. */
    private void loadPage() {
        // The rows already listed give the offset, e.g. 30 after the first page and 60 after the
        // second.
        int offSet = statusList.size();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        List<StatusModel> page;
        if (categoryModel.getCategoryId() == -1) {
            page = databaseAccess.getFavoriteStatus(offSet);
        } else if (categoryModel.getCategoryId() == -2) {
            page = databaseAccess.getQuotesForTheDay(offSet);
        } else {
            page = databaseAccess.getStatus(categoryModel.getCategoryId(), offSet);
        }
        databaseAccess.close();
        // A page of exactly 30 keeps hasMore true, so a category of exactly 60 rows needs one
        // more, empty, fetch before loading stops.
        hasMore = page.size() == PAGE_SIZE;
        statusList.addAll(page);
        // Announces only the new range starting at the old size, so rows already bound are not
        // redrawn.
        statusAdapter.notifyItemRangeInserted(offSet, page.size());
    }
}
