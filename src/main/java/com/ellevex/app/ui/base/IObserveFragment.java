/*
 * Declares the lifecycle, options-menu, view-creation, activity-result, state-saving and argument
 * callbacks of a fragment as an interface, together with a pair of methods that register and
 * unregister a FragmentObserver, so callers can work with these calls without depending on a
 * concrete fragment class.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public interface IObserveFragment {
    void onAttach(Activity activity);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(MenuItem item);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void addObserver(FragmentObserver observer);

    void removeObserver(FragmentObserver observer);

    void onDestroyView();

    void onSaveInstanceState(Bundle outState);

    void setArguments(Bundle arguments);
}
