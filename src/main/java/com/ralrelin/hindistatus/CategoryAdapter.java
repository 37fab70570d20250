/*
 * Feeds a RecyclerView with one header row followed by one row per CategoryModel, so adapter
 * positions run one ahead of list indices. getItemViewType marks position 0 as the header,
 * onCreateViewHolder inflates the matching layout, and the holder records that type so
 * onBindViewHolder fills only category rows. Tapping a category row vibrates and opens
 * StatusListActivity with a copy of that category under the "passDataModel" extra.
 */
package com.ralrelin.hindistatus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LIST = 1;

    /**
     * The adapter holds this list by reference; getItemCount and every bind read it directly.
     */
    List<CategoryModel> category=null;
    Context context;

    public CategoryAdapter(List<CategoryModel> category, Context context) {
        this.category = category;
        this.context = context;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // TYPE_HEAD is the header row, TYPE_LIST is a category row
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_LIST) {
            view = inflater.inflate(R.layout.list_item_category, parent, false);
            return new CategoryViewHolder(view,viewType);
        } else if (viewType == TYPE_HEAD) {
            view = inflater.inflate(R.layout.head_item_category,parent,false);
            return new CategoryViewHolder(view,viewType);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        // only category rows are bound; position 0 is the header, so the list index is position-1
        if(holder.view_type == TYPE_LIST) {
            // The thirteen colors cycle by list index. For example, position 14 is index 13, and
            // 13 % 13 gives 0, so that row reuses "#448AFF".
            String[] colors = {"#448AFF", "#e83e8c","#17a2b8","#fd7e14","#6f42c1","#dc3545","#009688","#ffc107","#28a745","#E91E63","#6c757d","#20c997","#FF5722"};
            String categoryTitle = category.get(position-1).Title;
            holder.textCategory.setText(categoryTitle);
            int colorPos = (position-1) % colors.length;
            int color = Color.parseColor(colors[colorPos]);
            // mutate() gives this row its own drawable state. Without it, the color filter could
            // tint every badge built from the same background resource.
            Drawable drawable = holder.imgCategory.getBackground().mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.imgCategory.setText(category.get(position-1).FirstChar);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A 100 ms vibration gives tap feedback. The code then copies FirstChar, Title
                    // and CategoryId into a fresh model, which travels as the Serializable extra.
                    Vibrator myVib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    myVib.vibrate(100);
                    CategoryModel categoryModel = new CategoryModel(category.get(position-1).FirstChar,category.get(position-1).Title,category.get(position-1).CategoryId);
                    Intent intent = new Intent(context,StatusListActivity.class);
                    intent.putExtra("passDataModel",categoryModel);
                    context.startActivity(intent);

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty list still yields a count of 1.
        return category.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // the header is always at position 0, every other position is a list row
        if(position == 0)
            return TYPE_HEAD;
        else
            return TYPE_LIST;
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        TextView textCategory;
        RelativeLayout categoryContainer;
        TextView imgCategory;

        /**
         * The constructor sets this field. Header holders leave the three view fields null, which
         * is why onBindViewHolder checks this type before touching them.
         */
        int view_type;

        public CategoryViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);

            // only list rows have views to look up
            if (viewType == TYPE_LIST) {
                textCategory =  itemView.findViewById(R.id.textCategory);
                categoryContainer = itemView.findViewById(R.id.categoryContainer);
                imgCategory = itemView.findViewById(R.id.img_category);
                view_type = TYPE_LIST;
            }else if (viewType == TYPE_HEAD)
                view_type = TYPE_HEAD;
        }
    }
}
