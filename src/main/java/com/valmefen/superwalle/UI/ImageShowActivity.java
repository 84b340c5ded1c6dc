/*
 * Inflates the image screen and has Glide load the URL from the "image" extra, which the gallery
 * sets to the tapped wallpaper's URL, into its ImageView.
 */
package com.valmefen.superwalle.UI;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.valmefen.superwalle.R;

/** Shows one wallpaper, given as the "image" URL extra. */
public class ImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ImageView image = findViewById(R.id.image);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
    }
}
