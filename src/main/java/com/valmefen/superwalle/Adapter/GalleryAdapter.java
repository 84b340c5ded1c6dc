/*
 * Feeds a GridView one full-width, 400-pixel-tall, center-cropped ImageView per wallpaper URL,
 * reusing a recycled cell when the grid passes one and handing the actual download to Glide.
 */
package com.valmefen.superwalle.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Gallery grid: cell i loads wallpaper URL i. */
public class GalleryAdapter extends ArrayAdapter<String> {

    public GalleryAdapter(Context context, ArrayList<String> urls) {
        super(context, 0, urls);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = view == null ? new ImageView(getContext()) : (ImageView) view;
        imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 400));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide replaces any earlier request on a reused cell, so an image from that cell's old
        // position won't land late.
        Glide.with(getContext()).load(getItem(i)).into(imageView);
        return imageView;
    }
}
