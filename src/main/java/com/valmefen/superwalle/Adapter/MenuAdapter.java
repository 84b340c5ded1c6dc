/*
 * Feeds a GridView one full-width, 300-pixel-tall, center-cropped ImageView per drawable resource
 * ID, reusing a recycled cell when given one.
 */
package com.valmefen.superwalle.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/** Home grid: cell i shows the character image menu[i]. */
public class MenuAdapter extends ArrayAdapter<Integer> {

    public MenuAdapter(Context context, ArrayList<Integer> menu) {
        super(context, 0, menu);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView = view == null ? new ImageView(getContext()) : (ImageView) view;
        imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 300));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Unlike the gallery grid, the image is set synchronously from resources; the cast at the
        // top holds because this adapter only ever returns ImageViews.
        imageView.setImageResource(getItem(i));
        return imageView;
    }
}
