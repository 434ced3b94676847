/*
 * Opens the app on a grid of recipe categories with a menu entry for favourites. onCreate builds
 * an InterstitialAd and an AdRequest into static fields that other classes can read. It then reads
 * every category through DatabaseHelper, gives them to a CustomAdapter for the GridView and closes
 * the helper. Choosing the favourite menu item starts FavouriteRecipeActivity.
 */
package com.torritor.hindifood.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torritor.hindifood.R;
import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.adapter.CustomAdapter;
import com.torritor.hindifood.utils.Constants;

import java.io.IOException;

public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so other screens reach it through the class; it is replaced each time onCreate runs,
     * and this class never loads it.
     */
    public static InterstitialAd mInterstitialAd;
    public static AdRequest fullAdRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mInterstitialAd = new InterstitialAd(this);
        // The request is tagged with the test device id from Constants.
        fullAdRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_ID)
                .build();
        DatabaseHelper mainDB = null;
        try {
            mainDB = new DatabaseHelper(this, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView gridView = (GridView) findViewById(R.id.home_grid);
        // getAllCategories has returned its list before the helper is closed on the next line.
        gridView.setAdapter(new CustomAdapter(this, mainDB.getAllCategories()));
        mainDB.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            startActivity(new Intent(this, FavouriteRecipeActivity.class));
            // Returning true consumes the event; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
