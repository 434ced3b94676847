/*
 * Drives the app end to end under Robolectric. Each test begins on the home screen built from the
 * package's launch intent. It clicks grid cells, list cards and menu items, then checks what the
 * screens and the database hold. The helper next takes the intent an activity just started, checks
 * its target class, sets up that activity and idles the main looper, so each step builds on the
 * screen before it. The assertions depend on the bundled data: nineteen categories, two recipes in
 * the first, none in the second, and a recipe with id "1" that the favourite tests toggle.
 */
package com.torritor.hindifood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.activities.FavouriteRecipeActivity;
import com.torritor.hindifood.activities.FoodDetailActivity;
import com.torritor.hindifood.activities.FoodListActivity;
import com.torritor.hindifood.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The app's jobs, each started as the launcher starts it. startsAtHomeGrid is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Rebuilt before every test by startFromLauncher, so no test reuses another's screen.
     */
    private HomeActivity home;

    @Before
    public void startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torritor.hindifood");
        // Fails first if the launcher entry stops pointing at HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so the grid already has its adapter when a test
        // begins.
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    @Test
    public void startsAtHomeGrid() {
        GridView grid = (GridView) home.findViewById(R.id.home_grid);
        StringBuilder screen = new StringBuilder("Hindi Recipe home:");
        // Collects every cell label into one printed line so the output shows the whole grid; the
        // assertions follow.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            screen.append(' ').append(gridText(grid, i));
        }
        System.out.println(screen);
        assertEquals(19, grid.getAdapter().getCount());
        assertEquals("नाश्ता", gridText(grid, 0));
        assertEquals("सूप", gridText(grid, 1));

        // The click goes to a freshly built cell view, so whatever listener getView attaches to it
        // is what starts the list screen.
        grid.getAdapter().getView(1, null, grid).performClick();
        FoodListActivity list = next(home, FoodListActivity.class);
        assertEquals("सूप", list.getSupportActionBar().getTitle());
        // The second category opens with its grid label as the title and holds no recipes.
        assertEquals(0, recipes(list).getAdapter().getItemCount());
    }

    @Test
    public void categoryListIsSearchedByEnglishNameOrHindiTitle() {
        FoodListActivity list = openBreakfast();
        RecyclerView recipes = recipes(list);
        assertEquals(2, recipes.getAdapter().getItemCount());
        // The SearchView sits in the action bar, not in the content layout, so it is found by
        // walking the whole decor view.
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);

        // With submit false, setQuery fires only onQueryTextChange, which is where
        // FoodListActivity filters.
        search.setQuery("UPM", false);
        assertEquals(1, recipes.getAdapter().getItemCount());
        assertEquals("उपमा", title(recipes, 0));
        search.setQuery("पोहा", false);
        assertEquals("पोहा", title(recipes, 0));
        search.setQuery("biryani", false);
        assertEquals(0, recipes.getAdapter().getItemCount());
        // Clearing the query brings back both recipes.
        search.setQuery("", false);
        assertEquals(2, recipes.getAdapter().getItemCount());
    }

    @Test
    public void detailTogglesFavouriteAndShares() throws Exception {
        FoodDetailActivity detail = openPoha();
        assertEquals("पोहा", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.activity_food_detail_ingredients)).getText().toString().contains("पोहा 2 कप"));

        // The first click marks recipe "1" and the second unmarks it. A separate DatabaseHelper
        // reads each change, which shows the activity wrote it to the database and not only to
        // memory.
        shadowOf(detail).clickMenuItem(R.id.action_fav);
        DatabaseHelper db = new DatabaseHelper(home, "");
        assertEquals(Collections.singletonList("1"), db.getFavFoodList());
        assertEquals("1", db.getFoodDetail("1").getFavourite());
        shadowOf(detail).clickMenuItem(R.id.action_fav);
        assertEquals(0, db.getFavFoodList().size());
        assertEquals("0", db.getFoodDetail("1").getFavourite());

        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser; the ACTION_SEND intent with the recipe text sits inside
        // it as EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("पोहा") && text.contains("नींबू निचोड़ें")
                && text.contains("Download Hindi Recipe Application https://play.google.com/store/apps/details?id=com.torritor.hindifood"));
    }

    @Test
    public void favouritesListShowsAndRemovesFavourites() throws Exception {
        View noContent = openFavourites().findViewById(R.id.no_content_found);
        // Before anything is marked, the favourites screen shows its empty-state view.
        assertEquals(View.VISIBLE, noContent.getVisibility());

        // Marks the first recipe from its detail screen, then opens favourites again so the list
        // is read after the change.
        shadowOf(openPoha()).clickMenuItem(R.id.action_fav);
        FavouriteRecipeActivity favourites = openFavourites();
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.favRecipeRecyclerView);
        noContent = favourites.findViewById(R.id.no_content_found);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("पोहा", title(list, 0));
        assertEquals(View.GONE, noContent.getVisibility());

        // Tapping the row's favourite image removes the row, shows the empty view again and clears
        // the flag in the database.
        item(list, 0).findViewById(R.id.list_category_fav_image).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noContent.getVisibility());
        DatabaseHelper db = new DatabaseHelper(home, "");
        assertEquals(0, db.getFavFoodList().size());
        assertEquals("0", db.getFoodDetail("1").getFavourite());
    }

    private FoodListActivity openBreakfast() {
        GridView grid = (GridView) home.findViewById(R.id.home_grid);
        grid.getAdapter().getView(0, null, grid).performClick();
        return next(home, FoodListActivity.class);
    }

    /**
     * Opens the first category and clicks the maincard view of its first row, which starts the
     * detail screen.
     */
    private FoodDetailActivity openPoha() {
        FoodListActivity list = openBreakfast();
        item(recipes(list), 0).findViewById(R.id.maincard).performClick();
        return next(list, FoodDetailActivity.class);
    }

    private FavouriteRecipeActivity openFavourites() {
        shadowOf(home).clickMenuItem(R.id.action_favourite);
        return next(home, FavouriteRecipeActivity.class);
    }

    /**
     * Takes the next started intent from the given activity, checks its class, runs the full
     * lifecycle and idles the main looper so posted work is done before views are read.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView recipes(FoodListActivity list) {
        return (RecyclerView) list.findViewById(R.id.foodListRecyclerView);
    }

    private static String gridText(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.grid_text)).getText().toString();
    }

    /**
     * The list has no real window size here, so it is measured and laid out at 480 by 800 pixels
     * first; without a layout, findViewHolderForAdapterPosition finds no holder.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.list_category_title_text)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when none is
     * found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
