/*
 * Shows one recipe's title, description, kruti text and image, and lets the user toggle it as a
 * favourite or share it as text. The screen receives a serialized FoodDetail and an image resource
 * id through the intent. It then reads the recipe again from the database by id, so the favourite
 * flag is current. The options menu icon is chosen from that flag. Tapping the favourite item
 * flips the flag in the recipe table's favourite column, in the favourite table, in the icon and
 * in the in-memory object. Each database use opens a new DatabaseHelper and closes it right after.
 */
package com.torritor.hindifood.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torritor.hindifood.R;
import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.model.FoodDetail;
import com.torritor.hindifood.utils.Constants;

import java.io.IOException;
import java.util.Random;

public class FoodDetailActivity extends AppCompatActivity {
    private FoodDetail foodDetail;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        // The title shown in the toolbar comes from this intent object, which is then replaced by
        // the database row.
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("detail");
        Toolbar toolbarTop = (Toolbar) findViewById(R.id.food_detail_toolbar_top);
        TextView mTitle = (TextView) toolbarTop.findViewById(R.id.toolbar_title);
        mTitle.setText(foodDetail.getTitle());
        // The asset font is applied to the title, both section headings and both body texts.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/hindi.ttf");
        mTitle.setTypeface(custom_font, Typeface.BOLD);
        setSupportActionBar(toolbarTop);

        // Falls back to 1 when the intent carries no image extra.
        int resID = getIntent().getIntExtra("img", 1);
        DatabaseHelper mainDB = null;
        try {
            mainDB = new DatabaseHelper(this, "");

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Swaps in the stored row for the same id, so the favourite flag reflects the database.
        // The result has no english_name because getFoodDetail does not set it.
        foodDetail = mainDB.getFoodDetail(foodDetail.getId());
        mainDB.close();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Log.e("foodDetail = ", foodDetail.getTitle());
        TextView ingredientsTitle = (TextView) findViewById(R.id.activity_food_detail_ingredients_title);
        ingredientsTitle.setTypeface(custom_font, Typeface.BOLD);

        TextView methodTitle = (TextView) findViewById(R.id.activity_food_detail_method_title);
        methodTitle.setTypeface(custom_font, Typeface.BOLD);
        TextView ingredients = (TextView) findViewById(R.id.activity_food_detail_ingredients);
        ingredients.setText(foodDetail.getDescription());
        TextView method = (TextView) findViewById(R.id.activity_food_detail_method);
        method.setText(foodDetail.getKruti());
        ingredients.setTypeface(custom_font);
        method.setTypeface(custom_font);
        ImageView foodImg = (ImageView) findViewById(R.id.activity_food_detail_image);
        foodImg.setImageResource(resID);

        adsSetUp();

        // nextInt(2) returns 0 or 1, so about half of the times this screen opens, an interstitial
        // load starts.
        int rand = new Random().nextInt(2);
        if (rand == 0) {
            HomeActivity.mInterstitialAd.loadAd(HomeActivity.fullAdRequest);
        }

    }

    /**
     * Loads the banner with a request that registers Constants.AD_TEST_ID as a test device, and
     * shows the view only once an ad has loaded.
     */
    private void adsSetUp() {

        final AdView mAdView = (AdView) findViewById(R.id.activity_food_detail_adview);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_ID)
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Stores the menu so onOptionsItemSelected can change the icon later. Item 0 is treated as the
     * favourite item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.food_detail_menu, menu);
        // "0" shows the outlined icon. Any other value, such as "1", shows the filled icon.
        if(foodDetail.getFavourite().equalsIgnoreCase("0"))
        {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(FoodDetailActivity.this, R.drawable.ic_favorite_border));
        }else
        { menu.getItem(0).setIcon(ContextCompat.getDrawable(FoodDetailActivity.this, R.drawable.ic_favorite));}
        return true;
    }


    /**
     * Every branch falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_fav) {
            DatabaseHelper mainDB = null;
            try {
                mainDB = new DatabaseHelper(this, "");

            } catch (IOException e) {
                e.printStackTrace();
            }
            // A "0" flag becomes "1": the icon turns filled, the column is set, a toast appears,
            // and the id is added to the favourite table. Otherwise the flag goes back to "0" and
            // the id is deleted, with no toast. Both stores are updated because this screen reads
            // the column and FavouriteRecipeActivity reads the favourite table.
            if(foodDetail.getFavourite().equalsIgnoreCase("0"))
            {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(FoodDetailActivity.this, R.drawable.ic_favorite));
                mainDB.updateTable(foodDetail.getId(),"1");
                foodDetail.setFavourite("1");
                Toast.makeText(this,"Added to favourite",Toast.LENGTH_SHORT).show();
                // This runs after updateTable, which has just set myDataBase on this helper.
                // insertFavData relies on that connection.
                mainDB.insertFavData(foodDetail.getId());

            }else
            {
                mainDB.updateTable(foodDetail.getId(),"0");
                menu.getItem(0).setIcon(ContextCompat.getDrawable(FoodDetailActivity.this, R.drawable.ic_favorite_border));
                foodDetail.setFavourite("0");
                // Like the insert branch, this relies on updateTable having set myDataBase first.
                mainDB.deleteData(foodDetail.getId());
            }
            mainDB.close();


        } else if (id == R.id.action_share) {

            // The shared text gives the title, a heading with the description, a second heading
            // with the kruti text, and then a download line built from Constants.APP_NAME and this
            // app's package name.
            String shareBody = "Checkout this amazing recipe \n \n" + foodDetail.getTitle() + "\n \n" + "सामग्री" + " \n\n" + foodDetail.getDescription() + "\n \n" + "विधि\n\n" + foodDetail.getKruti() + "\n \n" + "Download " + Constants.APP_NAME + " Application " + "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, foodDetail.getTitle());
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (item.getItemId() == android.R.id.home) {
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
