/*
 * Home screen offering twenty names in a fixed order, both as a grid of tiles built from
 * MainActivity.menu and as a text list that appears only while a search query is typed. A tap in
 * either view goes through CallOut, which starts GalleryActivity with the name and its index in
 * that order. Both click handlers follow the same ad rule: a loaded interstitial is shown and
 * navigation waits for it to close; otherwise a new ad is requested and navigation happens at
 * once. Pressing back closes the whole task rather than returning to an earlier screen.
 */
package com.valmefen.superwalle.UI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valmefen.superwalle.Adapter.MenuAdapter;
import com.valmefen.superwalle.R;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    ListView listView;
    /**
     * The order matters: grid taps index this list by tile position, so it must line up with
     * MainActivity.menu. CallOut's position extras 0 to 19 follow this same order.
     */
    ArrayList<String> name = new ArrayList<>();
    ArrayAdapter<String> adapterList;
    MenuAdapter menuAdapter;
    GridView gridView;
    InterstitialAd interstitialAd;

    void LoadBanner(int id) {
        AdView adView = findViewById(id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });
    }

    void InitialInter() {
        interstitialAd = new InterstitialAd(HomeActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
    }

    void ReqNewInter() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // initials wires the grid before the names are added, which is safe because the grid
        // adapter reads MainActivity.menu and this list is only read later, on a tap.
        initials();
        InitialInter();
        ReqNewInter();
        LoadBanner(R.id.menu_banner);
        name.add("Batman");
        name.add("Iron man");
        name.add("Spider man");
        name.add("Wonder women");
        name.add("Superman");
        name.add("Thor");
        name.add("Hulk");
        name.add("Vegeta");
        name.add("Black panther");
        name.add("Wolverine");
        name.add("Goku");
        name.add("Captain america");
        name.add("Flash");
        name.add("Naruto");
        name.add("Shazam");
        name.add("Thanos");
        name.add("Venom");
        name.add("Elsa");
        name.add("Dead pool");
        name.add("Captain marvel");
        // Runs after all twenty names are added, so the ArrayAdapter and its filter start with the
        // full list.
        listView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering happens on each change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The search result list is only shown while a query is typed
                if (searchView.getQuery().toString().length()!=0)
                {
                    listView.setVisibility(View.VISIBLE);
                }
                else  listView.setVisibility(View.GONE);

                // The ArrayAdapter's filter keeps names where the name or one of its words starts
                // with the query, ignoring case. For example, "th" keeps "Thor" and "Thanos".
                adapterList.getFilter().filter(s);
                return false;

            }
        });

        return true;
    }

    private void initials() {
        gridView = findViewById(R.id.gridView);
        listView = findViewById(R.id.listView);
        gridView();
    }

    /**
     * Builds the searchable list over the same name list, so filtering changes which names sit at
     * which positions.
     */
    public void listView() {
        adapterList = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, name);
        listView.setAdapter(adapterList);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    ReqNewInter();
                    // The name is read from the adapter rather than from the name list because
                    // positions refer to filtered rows. With the query "th", position 1 is
                    // "Thanos", while name.get(1) is "Iron man".
                    CallOut(String.valueOf(adapterView.getItemAtPosition(position)));
                }

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        ReqNewInter();
                        CallOut(String.valueOf(adapterView.getItemAtPosition(position)));
                        super.onAdClosed();
                    }
                });

            }
        });

    }

    /**
     * Tiles come from MainActivity.menu, but a tap resolves its name through name.get(position),
     * so both lists must keep the same order.
     */
    public void gridView() {
        menuAdapter = new MenuAdapter(this, MainActivity.menu);
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    ReqNewInter();
                    CallOut(name.get(position));
                }

                // Replaced on every tap, so closing the ad opens the gallery for the latest tapped
                // tile only.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        ReqNewInter();
                        CallOut(name.get(position));
                        super.onAdClosed();
                    }
                });

            }
        });
    }

    /**
     * Each case passes the name unchanged together with its index in the name list; for example,
     * "Goku" sends position 10, which GalleryActivity uses to index MainActivity.show. A name with
     * no case starts nothing.
     */
    private void CallOut(String name) {
        switch (name) {
            case "Batman":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Batman").putExtra("position", 0));
                break;
            case "Iron man":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Iron man").putExtra("position", 1));
                break;
            case "Spider man":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Spider man").putExtra("position", 2));
                break;
            case "Wonder women":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Wonder women").putExtra("position", 3));
                break;
            case "Superman":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Superman").putExtra("position", 4));
                break;
            case "Thor":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Thor").putExtra("position", 5));
                break;
            case "Hulk":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Hulk").putExtra("position", 6));
                break;
            case "Vegeta":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Vegeta").putExtra("position", 7));
                break;
            case "Black panther":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Black panther").putExtra("position", 8));
                break;
            case "Wolverine":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Wolverine").putExtra("position", 9));
                break;
            case "Goku":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Goku").putExtra("position", 10));
                break;

            case "Captain america":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Captain america").putExtra("position", 11));
                break;

            case "Flash":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Flash").putExtra("position", 12));
                break;
            case "Naruto":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Naruto").putExtra("position", 13));
                break;
            case "Shazam":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Shazam").putExtra("position", 14));
                break;
            case "Thanos":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Thanos").putExtra("position", 15));
                break;
            case "Venom":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Venom").putExtra("position", 16));
                break;
            case "Elsa":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Elsa").putExtra("position", 17));
                break;
            case "Dead pool":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Dead pool").putExtra("position", 18));
                break;
            case "Captain marvel":
                startActivity(new Intent(HomeActivity.this, GalleryActivity.class)
                        .putExtra("name", "Captain marvel").putExtra("position", 19));
                break;

        }

    }


    /**
     * super finishes this screen. finishAffinity, available from API 16, also finishes the
     * activities below it in the task, so back leaves the app; older versions only finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }
}
