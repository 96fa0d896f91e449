/*
 * Shows a list in a RecyclerView with one row layout and leaves filling each row to the subclass's
 * bindData. onCreateViewHolder inflates a row and attaches one click listener, which reads the
 * holder's current position at click time. onBindViewHolder fills the row and may fade it in.
 * addData and setNewData edit the held list in place and refresh all rows.
 */
package com.project.prettymeal.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.prettymeal.adapter.animator.AnimationEnum;

import java.util.List;

/**
 * Adapter for one row layout. It holds the caller's list, so a caller may edit that list and call
 * notifyDataSetChanged. Subclasses fill a row in bindData.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Fade-in length in milliseconds.
     */
    private static final int ANIMATION_DURATION = 300;

    private Context context;
    private int layoutRes;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private AnimationEnum animation = AnimationEnum.DEFAULT;
    private boolean loadAnimationOnce;
    /**
     * Highest position faded in so far. The -1 start means none yet, so position 0 still animates
     * in once-only mode.
     */
    private int lastAnimatedPosition = -1;

    public CommonRecyclerViewAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    public abstract void bindData(RecyclerViewHolder holder, T itemValue);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at creation, because a recycled holder
                // moves between positions. NO_POSITION during a pending update is ignored.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, data.get(position));
        // Example with once-only on: rows 0 to 4 fade in when first shown, then scrolling back to
        // row 2 skips the fade, since 2 is not above 4. With once-only off, every bind fades.
        if (animation == AnimationEnum.ALPHA && (!loadAnimationOnce || position > lastAnimatedPosition)) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
            // max keeps the mark from dropping when an earlier row is bound again.
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAnimation(AnimationEnum animation) {
        this.animation = animation;
    }

    /**
     * When true, a row animates only the first time its position is shown.
     */
    public void setLoadAnimationOnece(boolean loadAnimationOnce) {
        this.loadAnimationOnce = loadAnimationOnce;
    }

    public void addData(List<T> newData) {
        // data must be non-null and modifiable here. lastAnimatedPosition is kept, so in once-only
        // mode only appended rows past it fade in.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> newData) {
        data.clear();
        data.addAll(newData);
        // Reset so the replaced rows fade in again from the top.
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
