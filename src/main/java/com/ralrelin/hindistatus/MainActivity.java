/*
 * Builds the home screen: a drawer with a toolbar toggle, a banner ad, an interstitial ad that
 * shows as soon as it loads, and a category list read from DatabaseAccess and rendered by
 * CategoryAdapter. Drawer entries and the favorite icon open StatusListActivity with a
 * CategoryModel in the "passDataModel" extra, using id -1 for favorites and -2 for quotes of the
 * day. Other entries open web pages, the store listing, SuggestionActivity or a share sheet. The
 * activity also creates the notification channel that MyMessagingService posts to and subscribes
 * to the "general" messaging topic. Both ads are created in onCreate and released in onDestroy.
 */
package com.ralrelin.hindistatus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * This list is loaded once in onCreate and is the same list the adapter reads.
     */
    List<CategoryModel> dataList;
    Toolbar toolbar;

    ActionBarDrawerToggle actionBarDrawerToggle;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    CategoryModel categoryModel;

    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads are requested after setContentView because loadBanner adds the banner to a
        // container found in that layout.
        loadBanner();
        loadInterstitialAd();

        // Notification channels exist only from API 26. The id must stay equal to the one
        // MyMessagingService passes to its notification builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("MyNotificationsChannel", "MyNotificationsChannel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }

        // Messages sent to this topic arrive at MyMessagingService, which stores each notification
        // body as today's quote.
        FirebaseMessaging.getInstance().subscribeToTopic("general").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                task.isSuccessful();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.quoteCategory);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // getCategory needs open() to have run first. The connection is closed as soon as the list
        // has been read.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        databaseAccess.open();
        dataList = databaseAccess.getCategory();
        databaseAccess.close();
        // With no categories, no adapter is set, so the list stays empty instead of showing a lone
        // header.
        if(dataList.size()>0) {
            CategoryAdapter categoryAdapter = new CategoryAdapter(dataList, MainActivity.this);
            recyclerView.setAdapter(categoryAdapter);
        }
        setupToolbar();

        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                Intent intent;
                switch (menuItem.getItemId())
                {
                    case R.id.nav_favorite:
                        // Favorites use id -1, and the favorite icon below builds the same model.
                        CategoryModel favoriteModel = new CategoryModel("F", "फेवरिट | Favorite", -1);
                        intent = new Intent(MainActivity.this, StatusListActivity.class);
                        intent.putExtra("passDataModel",favoriteModel);
                        startActivity(intent);
                        break;
                    case R.id.nav_home:
                        intent = new Intent(MainActivity.this,MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.nav_quoteoftheday:
                        // -2 is the CategoryId that saveQuoteOfTheDay writes, so this entry refers
                        // to the stored quotes of the day.
                        CategoryModel quoteModel = new CategoryModel("F", "Quotes of the day", -2);
                        intent = new Intent(MainActivity.this, StatusListActivity.class);
                        intent.putExtra("passDataModel",quoteModel);
                        startActivity(intent);
                        Toast.makeText(MainActivity.this, "Clicked Quote of the day", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_aboutus:
                        // The page opens in whichever app handles ACTION_VIEW for this URL.
                        Intent aboutUS = new Intent(Intent.ACTION_VIEW, Uri.parse("https://about-page.example/p/aboutus.html"));
                        startActivity(aboutUS);
                        break;
                    case R.id.nav_privacypolicy:
                        Intent privacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/privacy/home"));
                        startActivity(privacyPolicy);
                        break;
                    case R.id.nav_rateapp:
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralrelin.hindistatus"));
                        startActivity(goToMarket);
                        break;
                    case R.id.nav_suggestion:
                        Intent suggestion = new Intent(MainActivity.this,SuggestionActivity.class);
                        startActivity(suggestion);
                        break;
                    case R.id.nav_share:
                        // A plain-text ACTION_SEND lets the user pick any app that can share text.
                        Intent shareContent = new Intent(Intent.ACTION_SEND);
                        shareContent.setType("text/plain");
                        shareContent.putExtra(Intent.EXTRA_TEXT, "Enjoy the huge Hindi Status collection with Daily updating Quotes and lots of categories.Get it from Play Store: https://play.google.com/store/apps/details?id=com.ralrelin.hindistatus");
                        startActivity(shareContent);
                        break;
                }
                // Returning false means the tapped item is not shown as selected in the drawer.
                return false;
            }
        });
        // This icon is a shortcut to the same favorites view as the drawer's favorite entry.
        ImageView img_fevorite = findViewById(R.id.img_fevorite);
        img_fevorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryModel favoriteModel =new CategoryModel("F","फेवरिट | Favorite",-1);
                Intent intent = new Intent(MainActivity.this,StatusListActivity.class);
                intent.putExtra("passDataModel",favoriteModel);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run after setContentView, because it looks up the drawer and toolbar from that layout.
     * The toggle links the drawer to the toolbar, and syncState sets the indicator to match
     * whether the drawer is open.
     */
    private void setupToolbar() {

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.app_name,R.string.app_name);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // This comes after syncState so the custom icon replaces the one the toggle set. Clearing
        // the title then leaves only the icon in the bar.
        toolbar.setNavigationIcon(R.drawable.ic_action_name_sort);
       getSupportActionBar().setTitle(null);
    }

    @Override
    protected void onDestroy() {
        // Each instance, including those the drawer's home entry stacks, releases its own ads.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     *Banner Add
     */
    public void loadBanner() {
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.fb_bannerId), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * The listener calls show() from onAdLoaded, so the interstitial appears as soon as loading
     * finishes, without any user action. Failures are only logged.
     */
    public void loadInterstitialAd(){
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interestitialId));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Because loadAd runs once per onCreate, each MainActivity instance shows at most one
            // interstitial from here.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Loading starts only after the listener is attached, so the load result always reaches
        // it.
        interstitialAd.loadAd();
    }
}
