// Stand-in for the ImageShowPickerView library (not served by any registry): a grid (4 columns)
// of the pictures in its data list, loaded through the ImageLoaderInterface, each with a delete
// mark, plus an "add" cell while there are fewer than 9 pictures. Taps go to the
// ImageShowPickerListener; deleting removes the picture from the data list.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ImageShowPickerView extends FrameLayout {

    private static final int MAX_NUM = 9;
    private static final int COLUMNS = 4;
    private static final int TYPE_PIC = 0;
    private static final int TYPE_ADD = 1;
    private static final int ADD_RES = android.R.drawable.ic_input_add;

    private final List<ImageShowPickerBean> mList = new ArrayList<>();
    private final RecyclerView mRecyclerView;
    private final PickerAdapter mAdapter = new PickerAdapter();
    private ImageLoaderInterface mImageLoader;
    private ImageShowPickerListener mListener;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageLoaderInterface(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setPickerListener(ImageShowPickerListener listener) {
        mListener = listener;
    }

    // The flag is ignored in this stub, unlike the library, where it turns on the animation when
    // pictures are added or deleted.
    public void setShowAnim(boolean showAnim) {
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> list) {
        mList.clear();
        addUpToMax(list);
        mAdapter.notifyDataSetChanged();
    }

    public <T extends ImageShowPickerBean> void addData(T bean) {
        List<T> one = new ArrayList<>();
        one.add(bean);
        addData(one);
    }

    /** Adds the pictures while there is room; pictures beyond the maximum are dropped. */
    public <T extends ImageShowPickerBean> void addData(List<T> list) {
        addUpToMax(list);
        mAdapter.notifyDataSetChanged();
    }

    /** The live data list: changes to it change what the picker holds. */
    public <T extends ImageShowPickerBean> List<T> getDataList() {
        return (List<T>) (List) mList;
    }

    /** Shows the grid; called once the loader, data and listener are set. */
    public void show() {
        mRecyclerView.setAdapter(mAdapter);
    }

    private <T extends ImageShowPickerBean> void addUpToMax(List<T> list) {
        for (T bean : list) {
            if (mList.size() >= MAX_NUM) {
                break;
            }
            mList.add(bean);
        }
    }

    private int remainNum() {
        return MAX_NUM - mList.size();
    }

    private void delete(int position) {
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.delOnClickListener(position, remainNum());
        }
    }

    private class PickerAdapter extends RecyclerView.Adapter<CellHolder> {

        @Override
        public int getItemCount() {
            return mList.size() < MAX_NUM ? mList.size() + 1 : mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < mList.size() ? TYPE_PIC : TYPE_ADD;
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellHolder(new SquareLayout(parent.getContext()), viewType);
        }

        @Override
        public void onBindViewHolder(CellHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_ADD) {
                mImageLoader.displayImage(getContext(), Integer.valueOf(ADD_RES), holder.image);
            } else {
                ImageShowPickerBean bean = mList.get(position);
                mImageLoader.displayImage(getContext(), bean.getImageShowPickerUrl(), holder.image);
                int delRes = bean.setImageShowPickerDelRes();
                holder.delete.setImageResource(delRes != 0 ? delRes : android.R.drawable.ic_delete);
            }
        }
    }

    private class CellHolder extends RecyclerView.ViewHolder {

        final View image;
        final ImageView delete;

        CellHolder(SquareLayout cell, int viewType) {
            super(cell);
            int pad = dp(4);
            cell.setPadding(pad, pad, pad, pad);
            image = mImageLoader.createImageView(cell.getContext());
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            delete = new ImageView(cell.getContext());
            if (viewType == TYPE_ADD) {
                delete.setVisibility(GONE);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.addOnClickListener(remainNum());
                        }
                    }
                });
            } else {
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (mListener != null && position != RecyclerView.NO_POSITION) {
                            mListener.picOnClickListener(mList, position, remainNum());
                        }
                    }
                });
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            delete(position);
                        }
                    }
                });
            }
            cell.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A cell as tall as the column is wide. */
    private static class SquareLayout extends FrameLayout {

        SquareLayout(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
