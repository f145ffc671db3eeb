/*
 * Fragment that passes its lifecycle, argument and menu events on to registered FragmentCallbacks.
 * Each event is wrapped in a small Callback2 object that dispatchToListeners runs against every
 * listener in registration order. Events on the way up (attach, view created, start, resume, menu
 * creation, results) are dispatched after super. Events on the way down (save state, pause, stop,
 * destroy view) are dispatched before super, so listeners run while the fragment is still in its
 * earlier state.
 */
package com.ellevex.app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseFragment extends Fragment implements PageFlag {

    private static final String TAG = BaseFragment.class.getSimpleName();


    /**
     * Listeners are kept in insertion order, and registering the same instance twice has no
     * effect.
     */
    private final Set<FragmentCallbacks> listeners = new LinkedHashSet<>();

    public void registerCallbacks(FragmentCallbacks callbacks) {
        listeners.add(callbacks);
    }

    /**
     * Must not be called from inside a dispatched callback, because the dispatch loop iterates
     * this set directly and a LinkedHashSet iterator fails fast with
     * ConcurrentModificationException.
     */
    public void unregisterCallbacks(FragmentCallbacks callbacks) {
        listeners.remove(callbacks);
    }

    @Override public void setArguments(Bundle args) {
        super.setArguments(args);
        dispatchToListeners(new SaveBundleCallback(this, args));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchToListeners(new ActivityResultDispatch(this, requestCode, resultCode, data));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dispatchToListeners(new AttachDispatch(this, activity));
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchToListeners(new ViewCreatedDispatch(this, view, savedInstanceState));
    }

    @Override public void onStart() {
        super.onStart();
        dispatchToListeners(new StartDispatch(this));
    }

    @Override public void onResume() {
        super.onResume();
        dispatchToListeners(new ResumeDispatch(this));
    }

    /**
     * Listeners run first so that anything they put into outState is there when the framework
     * saves it.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        dispatchToListeners(new SaveStateDispatch(this, outState));
        super.onSaveInstanceState(outState);
    }

    @Override public void onPause() {
        dispatchToListeners(new PauseDispatch(this));
        super.onPause();
    }

    @Override public void onStop() {
        dispatchToListeners(new StopDispatch(this));
        super.onStop();
    }

    @Override public void onDestroyView() {
        dispatchToListeners(new ResumeCallback(this));
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        dispatchToListeners(new OptionsMenuCreateCallback(this, menu, inflater));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Listeners are notified after super, and the returned value comes only from super.
        boolean retval = super.onOptionsItemSelected(item);
        dispatchToListeners(new OptionsItemCallback(this, item));
        return retval;
    }

    /**
     * Calls fn once per listener, in the order the listeners were registered. With no listeners it
     * does nothing.
     */
    protected void dispatchToListeners(Callback2<FragmentCallbacks> fn) {
        for (final FragmentCallbacks o : listeners) {
            fn.accept(o);
        }
    }
}
