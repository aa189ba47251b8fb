/*
 * Shows the chosen category as two tabs, horizontal and vertical, backed by a ViewPager whose
 * pages come from CategoryPagerAdapter. The toolbar title is the category name that the category
 * list stored in preferences before starting this screen. Tabs and pager stay in step both ways:
 * selecting a tab sets the pager page, and a page-change listener moves the selected tab.
 */
package com.solrator.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.CategoryPagerAdapter;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.FontHelper;
import com.solrator.photoframe.util.PrefStore;

public class ActivityHorizontalAndVerticalCategory extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    Toolbar toolbar;

    TabLayout tabLayout;

    ViewPager viewPager;

    private CategoryPagerAdapter pagerAdapter;

    PrefStore preferences;


    private void bindViews(){
        toolbar = findViewById(R.id.toolbarSubCategoryList);
        tabLayout = findViewById(R.id.tabHorizontalAndVerticalCategory);
        viewPager = findViewById(R.id.viewHorizontalAndVerticalCategory);
    }

    private void setUp(){

        this.preferences = PrefStore.getInstance(this);

        // Puts the application context, not this activity, into the static AppUtils.context, so
        // that static field does not keep this screen alive.
        AppUtils.context = this.getApplicationContext();

        setupToolbar();
        setupTabs();

    }

    private void setupTabs(){
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.horizontal_tab_title)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.vertical_tab_title)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count is taken from the tab count, so both addTab calls above must run first.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        FontHelper.applyTabFont(this, tabLayout);
    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        // If no category name was stored, the default null is passed straight to FontHelper.
        getSupportActionBar().setTitle(
            FontHelper.createStyledText(
                this,
                preferences.getString("key_category_name", null)
            )
        );
    }

    @Override
    public void onBackPressed() {
        // Back reopens the category list explicitly with CLEAR_TOP and finishes this screen.
        startActivity(new Intent(this, ActivityCategoryList.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_vertical_category);
        bindViews();
        setUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting sets the same page again, keeping the pager in line with the tab.
        viewPager.setCurrentItem(tab.getPosition());
    }
}
