/*
 * Shows the wallpapers for one name passed in the launching Intent: the header picture comes from
 * MainActivity.show at the passed position, and the grid is filled from the Firebase Realtime
 * Database path that CheckName picks for that name. onCreate sets up views and ads before reading
 * the extras, and starts the database read only when a network is connected. getFirebaseData keeps
 * the reference and its listener in fields so that onDestroy can detach them. Tapping a grid cell
 * either shows a loaded interstitial and opens ImageShowActivity when it closes, or requests a new
 * ad and opens ImageShowActivity at once with the tapped URL.
 */
package com.valmefen.superwalle.UI;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valmefen.superwalle.Adapter.GalleryAdapter;
import com.valmefen.superwalle.R;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {

    private DatabaseReference mDatabase;
    private ValueEventListener listener;
    ImageView heroImage;
    GalleryAdapter adapter;
    String name;
    KProgressHUD pb;
    int position;
    GridView gridView;
    InterstitialAd interstitialAd;
    /**
     * Filled by the database listener and read by the grid click handler with the tapped position,
     * so a cell's position must match its index here. The field is final, so every adapter built
     * from it refers to the same list object.
     */
    final ArrayList<String> firebaseImagesUrl = new ArrayList<String>();

    /**
     * Requests a banner for the AdView with this id, making it visible once loaded and GONE on
     * failure so that a failed banner takes no layout space.
     */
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

    /**
     * Must run before ReqNewInter and before any grid tap, since both use the interstitialAd field
     * it creates.
     */
    void InitialInter() {
        interstitialAd = new InterstitialAd(GalleryActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
    }

    /**
     * Called after each show and on each tap that finds no ad ready, so a fresh interstitial is
     * loading for the next tap.
     */
    void ReqNewInter() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getSupportActionBar().hide();
        LoadBanner(R.id.menu_banner);
        initials();
        InitialInter();
        ReqNewInter();
        name = getIntent().getStringExtra("name");
        // Defaults to 0 when the extra is absent; it indexes MainActivity.show, so it must lie
        // within that list's size.
        position = getIntent().getIntExtra("position", 0);
        Glide.with(this)
                .asBitmap()
                .load(MainActivity.show.get(position))
                .into(heroImage);
        // Without a network CheckName is skipped, so mDatabase stays null and onDestroy has no
        // listener to remove.
        if (isNetworkAvailable(GalleryActivity.this))
        {
            CheckName();
        }
        else Toast.makeText(this,"No internet connection", Toast.LENGTH_SHORT).show();

        // Tap handling is set up even when offline; the list is then empty, so there is no cell to
        // tap.
        listeners();

    }

    @Override
    protected void onDestroy() {
        // The read listener holds this screen, so it stops with it.
        if (mDatabase != null) mDatabase.removeEventListener(listener);
        super.onDestroy();
    }

    private void initials() {
        heroImage = findViewById(R.id.superHeroImage);
        gridView = findViewById(R.id.gridView);
        pb = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    private void listeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // A loaded ad is shown and navigation waits for its close callback. Otherwise a
                // new ad is requested and the image opens immediately, so a tap never waits on an
                // ad that is still loading.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
                else {
                    ReqNewInter();
                    startActivity(new Intent(GalleryActivity.this, ImageShowActivity.class)
                            .putExtra("image", firebaseImagesUrl.get(position)));

                }

                // When the interstitial is closed, open the picked image
                interstitialAd.setAdListener(new AdListener() {
                    // This listener is replaced on every tap, so onAdClosed opens the URL for the
                    // most recent tap's position.
                    @Override
                    public void onAdClosed() {
                        ReqNewInter();
                        startActivity(new Intent(GalleryActivity.this, ImageShowActivity.class)
                                .putExtra("image", firebaseImagesUrl.get(position)));
                        super.onAdClosed();
                    }
                });

            }
        });
    }
    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false rather than an exception.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Maps the display name to a lowercase database path with a trailing slash, for example "Black
     * panther" to "black panther/". A name with no match starts no read, so the HUD is never shown
     * and the grid stays empty. A missing "name" extra leaves name null, and the first equals call
     * then throws.
     */
    private void CheckName() {
        if (name.equals("Batman")) {
            getFirebaseData("batman/");
        } else if (name.equals("Iron man")) {
            getFirebaseData("iron man/");

        } else if (name.equals("Spider man")) {
            getFirebaseData("spider man/");

        } else if (name.equals("Wonder women")) {
            getFirebaseData("wonder women/");

        } else if (name.equals("Superman")) {
            getFirebaseData("superman/");

        } else if (name.equals("Thor")) {
            getFirebaseData("thor/");

        } else if (name.equals("Hulk")) {
            getFirebaseData("hulk/");

        } else if (name.equals("Vegeta")) {
            getFirebaseData("vegeta/");
        } else if (name.equals("Black panther")) {
            getFirebaseData("black panther/");

        } else if (name.equals("Wolverine")) {
            getFirebaseData("wolverine/");
        } else if (name.equals("Goku")) {
            getFirebaseData("goku/");
        } else if (name.equals("Captain america")) {
            getFirebaseData("captain america/");
        } else if (name.equals("Flash")) {
            getFirebaseData("flash/");

        } else if (name.equals("Naruto")) {
            getFirebaseData("naruto/");
        } else if (name.equals("Shazam")) {
            getFirebaseData("shazam/");

        } else if (name.equals("Thanos")) {
            getFirebaseData("thanos/");
        } else if (name.equals("Venom")) {
            getFirebaseData("venom/");
        } else if (name.equals("Elsa")) {
            getFirebaseData("elsa/");
        } else if (name.equals("Dead pool")) {
            getFirebaseData("dead pool/");
        }
        else if (name.equals("Captain marvel")) {
            getFirebaseData("captain marvel/");
        }


    }

    /**
     * Shows the blocking HUD, then registers a listener that fires once with the current data and
     * again on every later change under basePath. The reference and listener are kept in fields
     * for onDestroy.
     */
    private void getFirebaseData(String basePath) {
        pb.show();
        mDatabase = FirebaseDatabase.getInstance().getReference(basePath);
        //Read
        mDatabase.addValueEventListener(listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Children arrive in Firebase key order, and each value's string form is taken as
                // an image URL. Each update replaces the whole list.
                firebaseImagesUrl.clear();
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    Log.d("ImagesData", "onDataChange: " + d.getValue().toString());
                    firebaseImagesUrl.add(d.getValue().toString());
                }
                // A new adapter is set on every update, so the grid redraws from the refreshed
                // list.
                adapter = new GalleryAdapter(GalleryActivity.this, firebaseImagesUrl);
                gridView.setAdapter(adapter);
                pb.dismiss();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read only dismisses the HUD so the screen is not left blocked. Any
                // list already shown stays in place.
                Log.d("ImagesData", "onDataChange: " + databaseError.toString());
                pb.dismiss();
            }
        });
    }
}
