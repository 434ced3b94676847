/*
 * Fills a grid of food categories, where each cell shows a category name in a bundled Hindi font,
 * in bold, with a drawable looked up by name, and tapping the cell opens FoodListActivity for that
 * category. Cells follow the order in Constants.CATEGORY_ORDER, so getView first turns the grid
 * position into a list index and uses that same index for the text, the image and the click
 * extras.
 */
package com.torritor.hindifood.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.hindifood.R;
import com.torritor.hindifood.activities.FoodListActivity;
import com.torritor.hindifood.model.FoodCategory;
import com.torritor.hindifood.utils.Constants;

import java.util.List;

public class CustomAdapter extends BaseAdapter {

    private Context mContext;
    private List<FoodCategory> foodCategory;
    /**
     * Static, so every instance shares one inflater, and it is replaced whenever a new adapter is
     * constructed.
     */
    private static LayoutInflater inflater = null;
    private int newPos;


    public CustomAdapter(Context c, List<FoodCategory> categoryData) {
        mContext = c;
        foodCategory = categoryData;
        inflater = ( LayoutInflater )mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    public int getCount() {
        return foodCategory.size();
    }

    /**
     * Returns the grid position itself rather than the FoodCategory.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // For example, position 1 maps to index 8, so the second cell shows list entry 8; the list
        // must therefore hold an entry for every value in CATEGORY_ORDER.
        newPos = Constants.CATEGORY_ORDER[position];
        View rowView;
        rowView = inflater.inflate(R.layout.item_grid, null);


        holder.categoryText =(TextView) rowView.findViewById(R.id.grid_text);
        holder.categoryImage =(ImageView) rowView.findViewById(R.id.grid_image);

        String mDrawableName = foodCategory.get(newPos).getImageName();
        // Resolves the stored image name to a drawable id in this package; getIdentifier gives 0
        // when no such drawable exists.
        int resID = mContext.getResources().getIdentifier(mDrawableName , "drawable", mContext.getPackageName());
        holder.categoryText.setText(foodCategory.get(newPos).getCatName());
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/hindi.ttf");
        holder.categoryText.setTypeface(custom_font, Typeface.BOLD);
        holder.categoryImage.setImageResource(resID);
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,FoodListActivity.class);
                // Sent one-based: grid position 0 maps to index 0 and sends cat_index 1.
                intent.putExtra("cat_index",Constants.CATEGORY_ORDER[position]+1);
                intent.putExtra("cat_name",foodCategory.get(Constants.CATEGORY_ORDER[position]).getCatName());
                mContext.startActivity(intent);
            }
        });
        return rowView;
    }

    public class Holder
    {
        TextView categoryText;
        ImageView categoryImage;
    }


}
