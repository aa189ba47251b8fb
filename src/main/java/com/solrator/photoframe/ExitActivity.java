/*
 * Exit screen, started from MainActivity's back press. It shows a grid of app icons through
 * AppListAdapter, an Exit button that sends the user to the home screen, and a Rate Us button that
 * opens this app's market page. Views are bound first, then the adapter is built, then listeners
 * are attached, since each step needs the one before it.
 */
package com.solrator.photoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.alishroot.couplephotoframes.R;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener {
    Button rateButton;
    Button exitButton;
    GridView gridView;
    AppListAdapter adapter;
    /**
     * Ordered in step with appIcons: both hold 21 entries, and entry i of each names the same app,
     * so an addition to one needs a matching entry at the same index in the other.
     */
    String appPackages[] = {
            "com.alishroot.photovideomakerwithsong",
            "com.alishroot.eyecolorchanger",
            "com.srpinfosoft.sketchphotoeditor",
            "com.yellowchillymobileapps.videoeditorphototovideomaker",
            "com.yellowchillymobileapps.dcubelivewallpaperromanticlovecube",
            "com.srpinfosoft.dmulticubelivewallpaper",
            "com.srpinfosoft.Claptoflashlightonoff",
            "com.srpinfosoft.videomirroreffecteditor",
            "com.silverootsoftwares.musicvideomaker",
            "com.silverootsoftwares.pencilsketchartphotosketchmaker",
            "com.silverootsoftwares.audiovideomixer",
            "com.loopixo.beautyvideomusicvideomakermagicvideo",
            "com.loopixo.lovephototovideomaker",
            "com.loopixo.dphotovideoeditorvideomaker",
            "com.jacknjollystudio.bdayvideomakerwithmusic",
            "com.jacknjollystudio.videoeditormyshortfilmcreater",
            "com.jacknjollystudio.ledtorchlightonclap",
            "com.greenzoomobi.valentinevideowithmusic",
            "com.greenzoomobi.videomakerphotowithsong",
            "com.yellowchillymobileapps.realliveeyecolorchangereyecolorchanger",
            "com.greenzoomobi.newyearvideomaker"
};
    /**
     * Drawable ids that AppListAdapter shows; the array's length sets the grid's cell count.
     */
    int appIcons[] = {
            R.drawable.photo_video_maker_with_song_alish,
            R.drawable.eye_color_changer_alish,
            R.drawable.sketch_photo_editor_srp,
            R.drawable.video_editor_yello,
            R.drawable.dcube_lwp_yello,
            R.drawable.d_multi_cube_lwp_srp,
            R.drawable.clap_to_flash_light_onoff_srp,
            R.drawable.video_mirror_effect_editor_srp,
            R.drawable.music_video_maker_silveroot,
            R.drawable.photo_sketch_art_silver,
            R.drawable.audio_video_mixer_silveroot,
            R.drawable.beauti_video_music_video_maker_loopixo,
            R.drawable.love_photo_to_video_maker_loopixo,
            R.drawable.d_photo_video_editoer_video_maker_loopixo,
            R.drawable.b_day_video_maker_with_music_jolly,
            R.drawable.video_editor_my_short_film_jolly,
            R.drawable.led_torchlight_jackandjolly,
            R.drawable.valentine_video_with_music_grenzoo,
            R.drawable.video_maker_photo_with_song_greenzoo,
            R.drawable.eye_color_changer_yello,
            R.drawable.new_year_video_maker_greenzoo};

    /**
     * Each id must exist in activity_exit, or the later set calls fail with a
     * NullPointerException.
     */
    private void bindViews() {
        gridView = findViewById(R.id.gvAppList);
        exitButton = findViewById(R.id.btn_Exit);
        rateButton = findViewById(R.id.btn_RateUs);
    }

    private void setupAdapter() {
        adapter = new AppListAdapter(this);
        gridView.setAdapter(adapter);
    }

    private void setListeners() {
        exitButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        // Grid item taps go to a separate AppItemClickListener, not to onClick.
        gridView.setOnItemClickListener(new AppItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // The adapter and listeners need the views found by bindViews, so this order must stay.
        bindViews();
        setupAdapter();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons report here.
        switch (v.getId()) {
            case R.id.btn_Exit:
                goHome();
                break;
            case R.id.btn_RateUs:
                openMarket();
                break;
        }
    }

    /**
     * Opens this app's own market page; a device with no app for market URIs gets a toast instead
     * of a crash.
     */
    private void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, unlike Exit, which also launches the home screen.
        finish();
    }


    /**
     * Launches the home-screen intent and then finishes, so the user lands on the launcher with
     * this activity gone.
     */
    public void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
