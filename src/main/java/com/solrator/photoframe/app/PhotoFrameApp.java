/*
 * Keeps process-wide state for the app. On launch it exposes itself and its context through static
 * fields, registers a LifecycleTracker for activity callbacks, and fills six lists with four
 * android.resource URIs each, built from bundled drawables. Callers later fetch a list by a
 * numeric id through getGroupUris, so onCreate must load the lists before any lookup; until then
 * each list is empty.
 */
package com.solrator.photoframe.app;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alishroot.couplephotoframes.R;
import com.solrator.photoframe.util.AppBootstrap;
import com.solrator.photoframe.util.AppConfig;

import java.util.ArrayList;

public class PhotoFrameApp extends Application {

	public static int columns = 6;
	public static int rows = 4;
	/**
	 * How many frames each bundled group holds; the category list adds it to a remote count.
	 */
	public static int staticFrameCount = 4;
	/**
	 * Set in onCreate, so getInstance returns null for code that runs before the application is
	 * created.
	 */
	public static PhotoFrameApp instance;

	/**
	 * Each list is filled by its matching loadGroupN method. getGroupUris hands out this same
	 * object, so a caller that edits the returned list changes what later callers see.
	 */
	ArrayList<Uri> group1Uris = new ArrayList<Uri>();
	ArrayList<Uri> group2Uris = new ArrayList<Uri>();
	ArrayList<Uri> group3Uris = new ArrayList<Uri>();
	ArrayList<Uri> group4Uris = new ArrayList<Uri>();
	ArrayList<Uri> group5Uris = new ArrayList<Uri>();
	ArrayList<Uri> group6Uris = new ArrayList<Uri>();

	public static PhotoFrameApp getInstance() {
		return instance;
	}

	public static Context appContext;

	private void loadGroup6() {
		group6Uris.clear();
		group6Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g6f1));
		group6Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g6f2));
		group6Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g6f3));
		group6Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g6f4));
	}

	private void loadGroup5() {
		group5Uris.clear();
		group5Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g5f1));
		group5Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g5f2));
		group5Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g5f3));
		group5Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g5f4));
	}

	private void loadGroup1() {
		group1Uris.clear();
		group1Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g1f1));
		group1Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g1f2));
		group1Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g1f3));
		group1Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g1f4));
	}

	private void loadGroup2() {
		group2Uris.clear();
		group2Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g2f1));
		group2Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g2f2));
		group2Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g2f3));
		group2Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g2f4));
	}

	private void loadGroup3() {
		group3Uris.clear();
		group3Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g3f1));
		group3Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g3f2));
		group3Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g3f3));
		group3Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g3f4));
	}

	private void loadGroup4() {
		group4Uris.clear();
		group4Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g4f1));
		group4Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g4f2));
		group4Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g4f3));
		group4Uris.add(Uri.parse("android.resource://"
				+ PhotoFrameApp.this.getPackageName() + "/" + R.drawable.g4f4));
	}

	/**
	 * Maps the fixed ids 26 to 31 onto groups 1 to 6 in order; for example, 28 gives group3Uris.
	 * Any other id, including 0 or a negative value, returns null, so callers must check before
	 * using the list.
	 */
	public ArrayList<Uri> getGroupUris(int id) {
		if (id == 26)
			return group1Uris;
		if (id == 27)
			return group2Uris;
		if (id == 28)
			return group3Uris;
		if (id == 29)
			return group4Uris;
		if (id == 30)
			return group5Uris;
		if (id == 31)
			return group6Uris;
		return null;
	}

	@Override
	public void onCreate() {
		// AppBootstrap is built with this application only while AppConfig.initialized is false,
		// and before instance and appContext are assigned below.
		if (!AppConfig.initialized) {
			new AppBootstrap(this);
		}
		instance = this;
		appContext = getApplicationContext();

		LifecycleTracker tracker = new LifecycleTracker(this);
		this.registerActivityLifecycleCallbacks(tracker);

		// Loads run last, after the static fields are set; the six calls are independent, so their
		// order does not matter.
		loadGroup1();
		loadGroup2();
		loadGroup3();
		loadGroup4();
		loadGroup5();
		loadGroup6();
	}

}
