/*
 * Shows the recipes of one category in a scrolling list and lets the user narrow it from a search
 * box in the action bar. onCreate reads the category name and index from the launching intent and
 * loads that category's foods through DatabaseHelper. It hands them, with the empty-state text
 * view, to a FoodListAdapter and then closes the helper. The search listener set up in
 * onCreateOptionsMenu uses the same adapter field, so onCreate must run first, and each change to
 * the query text calls filter on that adapter.
 */
package com.torritor.hindifood.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.torritor.hindifood.R;
import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.adapter.FoodListAdapter;

import java.io.IOException;

public class FoodListActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read later by the search listener, so both act on one adapter and one
     * list.
     */
    private FoodListAdapter foodListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);
        // The action bar can be absent depending on the theme, so the up arrow and the "cat_name"
        // title are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("cat_name"));
        }
        TextView noRecipeFound = (TextView) findViewById(R.id.no_recipe_found);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.foodListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DatabaseHelper mainDB = null;
        try {
            mainDB = new DatabaseHelper(this, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The index is read as an int with a default of 1 and turned into a String for
        // getFoodList, so an extra of 3 becomes "3" and a missing extra becomes "1".
        String catIndex = String.valueOf(getIntent().getIntExtra("cat_index", 1));
        foodListAdapter = new FoodListAdapter(this, mainDB.getFoodList(catIndex), false, noRecipeFound);
        recyclerView.setAdapter(foodListAdapter);
        // The food list was already returned on the line above and given to the adapter, so
        // closing the helper here leaves the shown data in place.
        mainDB.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.food_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's own handling, because
                // filtering already happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every edit, including clearing the box; the test shows an empty query
                // bringing back the full list.
                foodListAdapter.filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back key; the call still falls through to
        // super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
