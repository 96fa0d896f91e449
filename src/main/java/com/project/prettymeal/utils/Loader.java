package com.project.prettymeal.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

/**
 * Image loading for ImageShowPickerView, with Glide: http URLs, local file paths and resources.
 */
public class Loader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
