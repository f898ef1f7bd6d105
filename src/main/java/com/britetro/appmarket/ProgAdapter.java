/*
 * Feeds a RecyclerView with ProgItem rows inflated from prog_item. Each row gets the item's title
 * at once and its cover image later, through a Volley ImageRequest. Row clicks go to the
 * ProgItemClickListener with the adapter position, and the listener maps that position back to
 * data with getItem. setProgramData replaces the list as a whole; until it is called the list is
 * empty and no rows show.
 */
package com.britetro.appmarket;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

public class ProgAdapter extends RecyclerView.Adapter<ProgAdapter.ProgViewHolder> {

    public interface ProgItemClickListener {
        void onProgramItemClick(View view, int position);
    }

    private final ProgItemClickListener mClickListener;
    /**
     * The queue is static, so every adapter instance shares it. It is built from the first context
     * passed in, and later contexts are not used for it.
     */
    private static RequestQueue queue;
    private List<ProgItem> mProgItems = new ArrayList<>();

    public ProgAdapter(Context context, ProgItemClickListener clickListener) {
        mClickListener = clickListener;
        if (queue == null)
            queue = Volley.newRequestQueue(context);
    }

    /**
     * This keeps the given list itself, not a copy, and redraws every row. The list must not be
     * null, since getItemCount calls size on it.
     */
    public void setProgramData(List<ProgItem> progItems) {
        mProgItems = progItems;
        notifyDataSetChanged();
    }

    public ProgItem getItem(int position) {
        return mProgItems.get(position);
    }

    @Override
    public ProgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProgViewHolder holder, int position) {
        ProgItem progItem = mProgItems.get(position);
        holder.mProgName.setText(progItem.getProgTitle());
        // Width and height 0 tell Volley not to downscale the image. RGB_565 takes 2 bytes per
        // pixel instead of 4. The error listener is null, so a failed load is ignored and the
        // poster keeps what it showed.
        queue.add(new ImageRequest(progItem.getProgCover(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                holder.mPoster.setImageBitmap(response);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }

    @Override
    public int getItemCount() {
        return mProgItems.size();
    }

    class ProgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.prog_name)
        TextView mProgName;
        @BindView(R.id.iv_poster)
        ImageView mPoster;

        ProgViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView, which is why those fields are
            // not private.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on as is.
            mClickListener.onProgramItemClick(view, getAdapterPosition());
        }
    }
}
