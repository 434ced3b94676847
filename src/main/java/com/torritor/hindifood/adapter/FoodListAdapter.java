/*
 * Shows recipes in a RecyclerView, each row with its title in a bundled Hindi font, an image
 * looked up by drawable name, and a click that opens FoodDetailActivity with that drawable id and
 * the FoodDetail. The caller's list is kept by reference and edited in place, while arraylist
 * holds a copy taken at construction that filter rebuilds matches from. In favourites mode each
 * row also shows an icon that clears the recipe in the database, removes the row and shows
 * noRecipeFound once the list is empty.
 */
package com.torritor.hindifood.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritor.hindifood.R;
import com.torritor.hindifood.SqliteDatabaseHelper.DatabaseHelper;
import com.torritor.hindifood.activities.FoodDetailActivity;
import com.torritor.hindifood.model.FoodDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.Holder> {

    private Context context;
    private List<FoodDetail> foodList;
    private boolean isFromHomeActivity = false;
    private boolean fromFavourite;
    private TextView noRecipeFound;
    private int isFromIndex;
    private ArrayList<FoodDetail> arraylist;

    public FoodListAdapter(Context context, List<FoodDetail> foodDetailsList, boolean isFromFavourite, TextView noContentFound) {
        this.context = context;
        // Not copied: filter and removeAt change the caller's list directly.
        this.foodList = foodDetailsList;
        this.fromFavourite = isFromFavourite;
        this.noRecipeFound = noContentFound;
        this.arraylist = new ArrayList<FoodDetail>();
        // Taken before any filtering, since filter clears foodList and refills it only from this
        // copy.
        this.arraylist.addAll(foodList);
    }

    @Override
    public FoodListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_food_list, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(FoodListAdapter.Holder holder, final int position) {

        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/hindi.ttf");
        holder.categoryText.setTypeface(custom_font, Typeface.BOLD);
        holder.categoryText.setText(foodList.get(position).getTitle());
        // The icon, and so its remove listener below, can be reached only when the adapter was
        // built for favourites.
        if (fromFavourite)
            holder.categoryFavImage.setVisibility(View.VISIBLE);
        else
            holder.categoryFavImage.setVisibility(View.GONE);

        // Uses the position captured at bind time; the range notification in removeAt rebinds
        // later rows so their captured positions shift down.
        holder.categoryFavImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatabaseHelper mainDB = null;
                try {
                    mainDB = new DatabaseHelper(context,"");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Both calls use the recipe id, and the helper is closed before the row leaves the
                // list.
                mainDB.updateTable(foodList.get(position).getId(), "0");
                mainDB.deleteData(foodList.get(position).getId());
                mainDB.close();
                removeAt(position);
            }
        });

        String mDrawableName = foodList.get(position).getImgName();
        // Final so the click listener can capture it and send it as the img extra.
        final int resID = context.getResources().getIdentifier(mDrawableName, "drawable", context.getPackageName());
        holder.categoryImage.setImageResource(resID);
        holder.maincard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FoodDetailActivity.class);
                intent.putExtra("img", resID);
                intent.putExtra("detail", foodList.get(position));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Example: removing position 1 from three items leaves two, animates the removal, then asks
     * rows from 1 on to rebind so their click positions match.
     */
    public void removeAt(int position) {

        foodList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, foodList.size());
        if (foodList.size() == 0)
            noRecipeFound.setVisibility(View.VISIBLE);
        else
            noRecipeFound.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return foodList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView categoryText;
        private ImageView categoryImage, categoryFavImage;
        RelativeLayout maincard;

        public Holder(View itemView) {
            super(itemView);

            categoryText = (TextView) itemView.findViewById(R.id.list_category_title_text);
            categoryImage = (ImageView) itemView.findViewById(R.id.list_category_icon_image);
            categoryFavImage = (ImageView) itemView.findViewById(R.id.list_category_fav_image);
            maincard = (RelativeLayout) itemView.findViewById(R.id.maincard);

        }

    }

    /**
     * Case-insensitive substring search, in the default locale, over the English name and the
     * title; an empty query restores every item from the copy. For example, "dal" keeps any recipe
     * whose English name or title contains dal in any case.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        foodList.clear();
        if (charText.length() == 0) {
            foodList.addAll(arraylist);
        } else {
            for (FoodDetail wp : arraylist) {

                if (wp.getEnglish_name().toLowerCase(Locale.getDefault()).contains(charText) || wp.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    foodList.add(wp);
                }
            }
        }
        // A full refresh is needed because the whole list was replaced rather than single rows.
        notifyDataSetChanged();
    }

}
