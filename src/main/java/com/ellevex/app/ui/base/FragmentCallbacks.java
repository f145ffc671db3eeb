/*
 * Observer base whose every hook has an empty body, so subclasses override only the fragment
 * lifecycle and menu events they need. Callbacks in this package, such as OptionsItemCallback,
 * OptionsMenuCreateCallback and SaveBundleCallback, call these hooks.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class FragmentCallbacks {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onAttach(Activity activity) {

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onDestroyView() {
    }

    public void onDetach() {

    }

    /**
     * Takes no Bundle, unlike the fragment method of the same name.
     */
    public void onViewStateRestored() {

    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    /**
     * Returns void, so an observer cannot report that it consumed the item.
     */
    public void onOptionsItemSelected(MenuItem item) {

    }
}
