/*
 * Lets the user pick a GPUImage filter for one of two bitmaps held in static fields of
 * EditorActivity, then writes the filtered result back there. loadImage chooses the bitmap from
 * EditorActivity's useFirstImage and useSecondImage flags and shows it full size. It then starts
 * ApplyEffectTask on a 200 by 200 copy to build the filter thumbnails listed by FilterAdapter.
 * Tapping a thumbnail previews that filter live on the GPUImageView. The Done menu item renders
 * the same filter off screen onto the original bitmap, returns result code 3 and empties the
 * shared thumbnail list.
 */
package com.solrator.photoframe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.FilterAdapter;
import com.solrator.photoframe.filter.ImageFilter;
import com.solrator.photoframe.util.FilterFactory;
import com.solrator.photoframe.util.FontHelper;
import com.solrator.photoframe.util.ItemClickSupport;
import com.solrator.photoframe.util.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImage;

public class ApplyEffectActivity extends AppCompatActivity implements OnItemClickListener {


    private Toolbar toolbar;
    private GPUImageView imageView;
    private RecyclerView previewList;
    /**
     * Index of the chosen filter; it starts at 0, so Done applies filter 0 if nothing was tapped.
     */
    private int selectedPosition = 0;

    FilterAdapter effectAdapter;

    Bitmap bitmap;

    ProgressDialog progressDialog;

    LinearLayout saveView;

    /**
     * Static thumbnail list that outlives this activity; it is emptied when Done is pressed.
     */
    public static List<Bitmap> previewBitmaps = new ArrayList<>();


    private void loadImage(){


        setupToolbar();


        // If both flags are set, the first image is used.
        if (EditorActivity.useFirstImage) {

            imageView.setImage(EditorActivity.firstBitmap);
            bitmap = EditorActivity.firstBitmap;

        } else if (EditorActivity.useSecondImage) {

            imageView.setImage(EditorActivity.secondBitmap);
            bitmap = EditorActivity.secondBitmap;

        }

        // The thumbnail task works on a 200 by 200 copy so each filter preview is cheap to render;
        // the aspect ratio is not kept.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);

        setupPreview();

        new ApplyEffectTask(ApplyEffectActivity.this).execute(scaledBitmap);


    }

    private void bindViews(){

        imageView = findViewById(R.id.image_blur);

        this.toolbar = this.findViewById(R.id.toolbarEffect);

        this.saveView = this.findViewById(R.id.llFinalSaveView);

    }

    public void setupToolbar() {

        this.setSupportActionBar(this.toolbar);

        this.toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        this.getSupportActionBar().setTitle(
            FontHelper.createStyledText(
                this,
                this.getResources().getString(
                    R.string.applyEffect
                )
            )
        );

    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v) {

        this.selectedPosition = position;

        effectAdapter.setSelectedPosition(this.selectedPosition);

        // If FilterFactory returns null for a position, the view keeps its current filter while
        // the adapter still marks the new position.
        ImageFilter filter = FilterFactory.createFilter(this, this.selectedPosition);

        if (filter != null) {

            imageView.setFilter(filter);

        }

    }

    public void setupPreview() {

        previewList = findViewById(R.id.image_blur_preview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        previewList.setLayoutManager(layoutManager);

        effectAdapter = new FilterAdapter(this);

        previewList.setAdapter(effectAdapter);

        ItemClickSupport.of(previewList).setOnItemClickListener(this);

    }

    @Override
    public void onBackPressed() {

        this.finish();
        
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The view factory is installed before super.onCreate because AppCompat needs a
        // LayoutInflater factory set before the first inflation.
        FontHelper.installViewFactory(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_glseffect);

        bindViews();

        loadImage();
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();

        inflater.inflate(R.menu.menu_add_effects, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.add_effects_menu_done:

                // Builds a fresh filter for the selected index and applies it to the full-size
                // bitmap off screen, since the view only previews it.
                ImageFilter filter = FilterFactory.createFilter(this, this.selectedPosition);

                GPUImage filterHelper =  new GPUImage(this);

                filterHelper.setFilter(filter);

                if (EditorActivity.useFirstImage){

                    filterHelper.setImage(EditorActivity.firstBitmap);
                    EditorActivity.firstBitmap = filterHelper.getBitmapWithFilterApplied();

                } else if (EditorActivity.useSecondImage){

                    filterHelper.setImage(EditorActivity.secondBitmap);
                    EditorActivity.secondBitmap = filterHelper.getBitmapWithFilterApplied();

                }

                Intent intent = new Intent();
                // The caller gets result code 3 with an empty intent; the changed bitmap travels
                // through the EditorActivity static field, not the intent.
                setResult(3, intent);

                // Removing from the end empties the shared static list, so the next visit starts
                // without old thumbnails.
                for (int i = previewBitmaps.size() - 1; i >= 0; i--) {

                    previewBitmaps.remove(i);

                }

                finish();

                break;

            case android.R.id.home:

                onBackPressed();

                break;

            default:

        }

        // Returns true for all items, including ones not handled above.
        return true;

    }

}
