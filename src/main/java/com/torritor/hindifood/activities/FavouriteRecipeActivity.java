/*
 * Lists the user's favourite recipes. onCreate sets up the views, a DatabaseHelper and a banner
 * ad, and sometimes starts loading the interstitial ad held by HomeActivity. onResume rebuilds the
 * list each time the screen comes back, so favourites toggled on the detail screen appear. It
 * reads ids from the favourite table, loads each recipe with getFoodDetail, and gives the list and
 * the empty-state label to FoodListAdapter. The helper stays open until onDestroy.
 */
package com.torritor.hindifood.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torritor.hindifood.R;
import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.adapter.FoodListAdapter;
import com.torritor.hindifood.model.FoodDetail;
import com.torritor.hindifood.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FavouriteRecipeActivity extends AppCompatActivity {
    private TextView noContentFound;
    private RecyclerView recyclerView;
    private DatabaseHelper mainDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_recipe);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Favourite Recipes");
        }
        noContentFound = (TextView) findViewById(R.id.no_content_found);
        // Hidden at first. onResume makes it visible when the adapter reports no items.
        noContentFound.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.favRecipeRecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mainDB = null;
        try {
            // DatabaseHelper ignores the second argument.
            mainDB = new DatabaseHelper(this, "");
        } catch (IOException e) {
            e.printStackTrace();
        }

        adsSetUp();

        // nextInt(2) returns 0 or 1, so about half of the times this screen opens, an interstitial
        // load starts.
        int rand = new Random().nextInt(2);
        if (rand == 0) {
            HomeActivity.mInterstitialAd.loadAd(HomeActivity.fullAdRequest);
        }
    }

    /**
     * Loads the banner with a request that registers Constants.AD_TEST_ID as a test device.
     */
    private void adsSetUp() {

        final AdView mAdView = (AdView) findViewById(R.id.fav_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_ID)
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is made visible only once an ad has loaded.
                mAdView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * The list is rebuilt here, not in onCreate, so returning from the detail screen shows current
     * favourites.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<String> idList = mainDB.getFavFoodList();
        List<FoodDetail> foodDetailsList = new ArrayList<>();
        // One query per id. An id with no recipe row adds an empty FoodDetail.
        for (int i = 0; i < idList.size(); i++) {
            Log.e("categoriesList = =  ", idList.get(i) + " - ");
            FoodDetail foodDetail = mainDB.getFoodDetail(idList.get(i));
            foodDetailsList.add(foodDetail);
        }
        FoodListAdapter matchAdapter = new FoodListAdapter(FavouriteRecipeActivity.this, foodDetailsList, true, noContentFound);
        recyclerView.setAdapter(matchAdapter);
        if (matchAdapter.getItemCount() == 0)
            noContentFound.setVisibility(View.VISIBLE);
        Log.e("resumee == ", "ressumee");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the helper created in onCreate, which stays open for every onResume query.
        mainDB.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // nextInt(3) returns 0, 1 or 2, so about one back press in three starts an interstitial
        // load.
        int rand = new Random().nextInt(3);
        if (rand == 0) {
            HomeActivity.mInterstitialAd.loadAd(HomeActivity.fullAdRequest);
        }

    }
}
