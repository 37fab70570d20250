/*
 * Binds a list of StatusModel rows into a RecyclerView, with each row showing the status text and
 * a like image. Tapping the image flips the row's IsFevourite between "1" and "0" and writes the
 * new value through DatabaseAccess. It then updates the model and the image in place, so the row
 * stays in step without a rebind. The list is kept by reference, so the caller appends pages to it
 * and sends the insert notification itself.
 */
package com.ralrelin.hindistatus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per status: its text and a like control that shows and flips IsFevourite.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    /**
     * The caller's own list object; binding and getItemCount read it live, so rows the caller
     * appends appear once it notifies the adapter.
     */
    List<StatusModel> status;
    Context context;

    public StatusAdapter(List<StatusModel> status, Context context) {
        this.status = status;
        this.context = context;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row root's layout params and leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_status, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatusViewHolder holder, int position) {
        final StatusModel statusModel = status.get(position);
        holder.textStatus.setText(statusModel.Status);
        holder.imgLike.setImageResource(likeImage(statusModel.IsFevourite));
        // A new listener is set on every bind so it captures the model for this position, not one
        // left from the holder's earlier use.
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "1" counts as liked and becomes "0"; any other value, including null,
                // becomes "1".
                String isLike = "1".equals(statusModel.IsFevourite) ? "0" : "1";
                // The like is written on the main thread, opening and closing the database around
                // this single update.
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context.getApplicationContext());
                databaseAccess.open();
                databaseAccess.setLike(statusModel.StatusId, isLike);
                databaseAccess.close();
                // Updating the model too means a later rebind of this row shows the new state
                // rather than the one first read.
                statusModel.IsFevourite = isLike;
                holder.imgLike.setImageResource(likeImage(isLike));
            }
        });
    }

    private int likeImage(String isFevourite) {
        // Any value other than "1" shows ic_unlike.
        return "1".equals(isFevourite) ? R.drawable.ic_like : R.drawable.ic_unlike;
    }

    @Override
    public int getItemCount() {
        return status.size();
    }

    /**
     * Looks up the text and like views once per inflated row, so binds reuse them.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        TextView textStatus;
        ImageView imgLike;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            textStatus = itemView.findViewById(R.id.textStatus);
            imgLike = itemView.findViewById(R.id.img_like);
        }
    }
}
