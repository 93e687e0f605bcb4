/*
 * Navigation bar with a search field that relays search events to a listener set by the owner.
 * connectLayout wires the search EditText into a SearchListener with this adapter as its callback.
 * onSearch and onCancel then pass each event on to the listener given to setOnSearchListener.
 */
package com.dalderen.ljj.nec.view.adapter.navigation;

import android.widget.EditText;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.OnSearchListener;
import com.dalderen.ljj.frame.utile.SearchListener;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.adapter.navigation.BaseNavigationAdapter;
import com.dalderen.ljj.nec.R;

@Layout(layout = R.layout.navigation_search)
public class SearchNavigationAdapter extends BaseNavigationAdapter implements OnSearchListener {


    public static final String TAG = "--" + SearchNavigationAdapter.class.getSimpleName();
    /**
     * Stays null until setOnSearchListener is called. While it is null, onSearch and onCancel drop
     * the event.
     */
    private OnSearchListener onSearchListener;

    public SearchNavigationAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }


    @Override
    protected void showData(Object data) {

    }

    @Override
    protected void connectLayout() {

        EditText searchEditText = (EditText) findViewById(R.id.navigation_search_editText);

        // The adapter itself is the callback here, so search events reach onSearch and onCancel
        // below before going outward.
        SearchListener searchListener = new SearchListener(getBaseActivity(),
                this, searchEditText, null, null);


    }

    @Override
    public void onSearch(String key) {

        if (onSearchListener != null){
            onSearchListener.onSearch(key);
        }

    }

    @Override
    public void onCancel() {
        if (onSearchListener != null){
            onSearchListener.onCancel();
        }
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }
}
