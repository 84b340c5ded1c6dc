/*
 * Fills the two static lists the other screens read with the same twenty drawable IDs, in art's
 * order, then starts HomeActivity without finishing itself.
 */
package com.valmefen.superwalle.UI;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valmefen.superwalle.R;

import java.util.ArrayList;

/**
 * Launcher. Fills the character art lists in the order of HomeActivity.name, then opens
 * HomeActivity, which closes the task on back.
 */
public class MainActivity extends AppCompatActivity {

    /** Home grid images, one per character. */
    public static ArrayList<Integer> menu = new ArrayList<>();
    /** Gallery header images, indexed by the "position" extra. */
    public static ArrayList<Integer> show = new ArrayList<>();

    /**
     * An ID's index here is its character's index everywhere else: the home cell, the "position"
     * extra and the show list, so thor at index 5 is home cell 5 and position 5.
     */
    static final int[] art = {R.drawable.batman, R.drawable.iron_man, R.drawable.spider_man,
            R.drawable.wonder_women, R.drawable.superman, R.drawable.thor, R.drawable.hulk,
            R.drawable.vegeta, R.drawable.black_panther, R.drawable.wolverine, R.drawable.goku,
            R.drawable.captain_america, R.drawable.flash, R.drawable.naruto, R.drawable.shazam,
            R.drawable.thanos, R.drawable.venom, R.drawable.elsa, R.drawable.dead_pool,
            R.drawable.captain_marvel};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refilled from scratch, so the lists stay at 20 however often this screen is created.
        menu.clear();
        show.clear();
        // Both lists get identical contents, so show.get(p) is the art of home cell p.
        for (int id : art) {
            menu.add(id);
            show.add(id);
        }
        startActivity(new Intent(MainActivity.this, HomeActivity.class));
    }
}
