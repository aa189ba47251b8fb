/*
 * Shows frame categories in a two-column grid, merging six bundled categories that are seeded into
 * the local database on first run with categories fetched from a remote service. onCreate binds
 * the views and then calls setUp once. setUp seeds the database if needed, reads it into the
 * lists, builds the grid and adapter, and starts the network request whose callback hands results
 * to refreshCategories. That method writes counts and any new categories back to the database and
 * reloads the shown list from it, so the grid always shows database rows, not raw response items.
 * Picking a category stores its name, id and static flag in preferences and opens the tab screen.
 */
package com.solrator.photoframe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.adapter.CategoryAdapter;
import com.solrator.photoframe.api.ApiClient;
import com.solrator.photoframe.app.PhotoFrameApp;
import com.solrator.photoframe.database.DatabaseManager;
import com.solrator.photoframe.model.CategoryItem;
import com.solrator.photoframe.model.FrameService;
import com.solrator.photoframe.util.AppConfig;
import com.solrator.photoframe.util.AppUtils;
import com.solrator.photoframe.util.FontHelper;
import com.solrator.photoframe.util.PrefStore;
import com.solrator.photoframe.util.ThumbnailDownloader;
import com.solrator.photoframe.widget.GridSpacingDecoration;

import java.util.ArrayList;

public class ActivityCategoryList extends AppCompatActivity {
	/**
	 * Categories read from the database that are not static; only their names are used, to tell
	 * which remote categories are already stored.
	 */
	private ArrayList<CategoryItem> savedCategories;
	private ArrayList<CategoryItem> categories;
	/**
	 * Names taken from savedCategories; refreshCategories skips inserting a remote category whose
	 * name is in here, so matching is by name, not by id.
	 */
	private ArrayList<String> addedCategoryNames;
	private CategoryAdapter          adapter;
	private PrefStore                preferences;
	private LinearLayoutManager      layoutManager;
	private DatabaseManager          categoryDatabase;

	Toolbar toolbar;

	RecyclerView recyclerView;

	private void setUp() {

		// setupToolbar needs toolbar already bound, which is why onCreate calls bindViews before
		// setUp; initDatabase must run before any database query below.
		setupToolbar();
		initDatabase();

		this.savedCategories = new ArrayList<>();
		this.addedCategoryNames = new ArrayList<>();
		this.categories = new ArrayList<>();
		this.preferences = PrefStore.getInstance(this.getApplicationContext());

		// The flag is written before seeding, so the six static rows are inserted only on the
		// first run and skipped on every later one.
		if (!this.preferences.getBoolean("key_first_time_add_static_category", false)) {

			this.preferences.putBoolean("key_first_time_add_static_category", true);
			addStaticCategories();

		}

		// The queries run after seeding, so on the first run the new static rows are already
		// included.
		savedCategories = categoryDatabase.queryNonStaticCategories();
		categories = categoryDatabase.queryAllCategories();

		// collectAddedNames needs savedCategories loaded, and setupAdapter needs categories loaded
		// and the RecyclerView configured.
		collectAddedNames();
		setupRecyclerView();
		setupAdapter();
		// The request completes asynchronously; the grid first shows database contents and is
		// redrawn when the callback calls refreshCategories.
		loadRemoteCategories();
	}

	private void collectAddedNames(){

		for (int i = 0; i < savedCategories.size(); ++i) {

			addedCategoryNames.add(savedCategories.get(i).getName());

		}

	}

	private void bindViews() {

		toolbar = findViewById(R.id.toolbarCategoryList);
		recyclerView = findViewById(R.id.rvCategoryList);

	}


	/**
	 * Inserts six categories with ids 26 to 31, type 1 marking them static, the shared static
	 * frame count, and a thumbnail URL that points by resource id at a drawable inside this app's
	 * package.
	 */
	private void addStaticCategories() {

		CategoryItem loveCouple = new CategoryItem();

		loveCouple.setName("Love Couple");
		loveCouple.setId(26);
		loveCouple.setCount(PhotoFrameApp.staticFrameCount);
		loveCouple.setType(1);
		loveCouple.setUrl("android.resource://" + this.getPackageName() + "/2130837764");

		categoryDatabase.insertFrameCategory(loveCouple);

		CategoryItem loveLocket = new CategoryItem();

		loveLocket.setName("Love Locket");
		loveLocket.setId(27);
		loveLocket.setCount(PhotoFrameApp.staticFrameCount);
		loveLocket.setType(1);
		loveLocket.setUrl("android.resource://" + this.getPackageName() + "/2130837765");

		categoryDatabase.insertFrameCategory(loveLocket);

		CategoryItem valentine = new CategoryItem();

		valentine.setName("Valentine");
		valentine.setId(28);
		valentine.setCount(PhotoFrameApp.staticFrameCount);
		valentine.setType(1);
		valentine.setUrl("android.resource://" + this.getPackageName() + "/2130837774");

		categoryDatabase.insertFrameCategory(valentine);

		CategoryItem anniversary = new CategoryItem();

		anniversary.setName("Anniversary");
		anniversary.setId(29);
		anniversary.setCount(PhotoFrameApp.staticFrameCount);
		anniversary.setType(1);
		anniversary.setUrl("android.resource://" + this.getPackageName() + "/2130837766");

		categoryDatabase.insertFrameCategory(anniversary);

		CategoryItem ringCeremony = new CategoryItem();

		ringCeremony.setName("Ring Ceremony");
		ringCeremony.setId(30);
		ringCeremony.setCount(PhotoFrameApp.staticFrameCount);
		ringCeremony.setType(1);
		ringCeremony.setUrl("android.resource://" + this.getPackageName() + "/2130837770");

		categoryDatabase.insertFrameCategory(ringCeremony);

		CategoryItem weddingAnniversary = new CategoryItem();

		weddingAnniversary.setName("Wedding Anniversary");
		weddingAnniversary.setId(31);
		weddingAnniversary.setCount(PhotoFrameApp.staticFrameCount);
		weddingAnniversary.setType(1);
		weddingAnniversary.setUrl("android.resource://" + this.getPackageName() + "/2130837775");

		categoryDatabase.insertFrameCategory(weddingAnniversary);

	}

	private void loadRemoteCategories(){

		FrameService service = ApiClient.getInstance().create(FrameService.class);

		service.getCategories("16").enqueue(new CategoryListCallback(ActivityCategoryList.this));

	}

	/**
	 * Expects the server list to start with the six static categories at positions 0 to 5. Each of
	 * those gets a stored counter of the server count plus the bundled staticFrameCount, so 10
	 * from the server and 20 bundled stores 30. Each later entry has its counter updated. If its
	 * name is not yet known, it is marked type 0, a thumbnail download starts in the background,
	 * and the category is inserted.
	 */
	void refreshCategories(ArrayList<CategoryItem> loadedCategories) {

		for (int i = 0; i < loadedCategories.size(); i++) {

			CategoryItem item = loadedCategories.get(i);

			// The first six entries are the bundled static categories
			if (i > 5) {

				categoryDatabase.updateFrameCounter(item.getId(), item.getName(), item.getCount());

				if (!addedCategoryNames.contains(item.getName())) {

					item.setName(item.getName());
					item.setType(0);
					item.setCount(item.getCount());
					item.setUrl(item.getUrl());

					// Running on the thread pool lets several thumbnails download in parallel
					// instead of queuing on the serial AsyncTask executor.
					new ThumbnailDownloader(this, item.getUrl(), item.getName(), item.getId())
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					categoryDatabase.insertFrameCategory(item);

				}

			} else {

				AppConfig.log("updateStaticFrameCouter", item.getId() + "");

				categoryDatabase.updateFrameCounter(item.getId(), item.getName(), item.getCount() + PhotoFrameApp.staticFrameCount);

			}

		}

		// Reloading from the database picks up both inserts and counter updates; the list is
		// cleared and refilled in place because the adapter holds this same list object.
		categories.clear();
		categories.addAll(categoryDatabase.queryAllCategories());
		adapter.notifyDataSetChanged();

	}

	private void setupRecyclerView() {

		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);

		recyclerView.addItemDecoration(
			new GridSpacingDecoration(12, 2)
		);

		// Two columns here match the span count given to GridSpacingDecoration above.
		recyclerView.setLayoutManager(
			new GridLayoutManager(getApplicationContext(), 2)
		);

	}

	private void setupAdapter(){

		adapter = new CategoryAdapter(this, categories);

		recyclerView.setAdapter(adapter);

	}

	public void initDatabase(){

		DatabaseManager.init(this);
		categoryDatabase = DatabaseManager.getInstance();

	}

	/**
	 * The next screen reads these preference keys rather than intent extras, so they must be
	 * written before it starts.
	 */
	public void openCategory(CategoryItem categoryItem) {

		preferences.putString("key_category_name", categoryItem.getName());
		preferences.putString("key_category_id", categoryItem.getId().toString());

		if (categoryItem.getType() == 1) preferences.putBoolean("key_is_static_category", true);
		else preferences.putBoolean("key_is_static_category", false);

		// CLEAR_TOP plus finish() takes this list off the back stack; the tab screen's back
		// handler reopens it explicitly.
		this.startActivity(
			new Intent(
				this,
				ActivityHorizontalAndVerticalCategory.class)
				.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
				)
		);

		this.finish();

	}

	public void setupToolbar() {

		this.setSupportActionBar(toolbar);
		this.toolbar.setNavigationIcon(R.drawable.ic_back_navigation);
		this.getSupportActionBar().setTitle(
			FontHelper.createStyledText(
				this,
				this.getResources()
					.getString(
						R.string.ActivityCategoryList_title
					)
			)
		);

	}

	@Override
	public void onBackPressed() {

		// Back explicitly opens MainActivity with CLEAR_TOP and finishes this screen, instead of
		// relying on the default back stack.
		this.startActivity(
			new Intent(
				this,
				MainActivity.class)
				.setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP
				)
		);

		this.finish();
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.hideSystemUi(this);
		setContentView(R.layout.activity_category_list);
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

		}

		// Returns true for every item, so all menu events count as handled here.
		return true;
	}


}
