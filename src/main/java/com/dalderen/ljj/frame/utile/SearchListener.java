/*
 * Connects a search EditText, a search button and a cancel button to an OnSearchListener. The
 * keyboard's search action and a click on the search view both read the edit text and pass the
 * trimmed text to onSearch. A click on the cancel view hides the keyboard through the activity and
 * calls onCancel. A null listener turns both into no-ops.
 */
package com.dalderen.ljj.frame.utile;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;

public class SearchListener implements TextView.OnEditorActionListener, View.OnClickListener {

    private BaseActivity activity;
    private OnSearchListener onSearchListener;
    private EditText searchEditText;
    private TextView searchTextView, cancelTextView;

    public SearchListener(BaseActivity activity, OnSearchListener onSearchListener, EditText searchEditText, TextView searchTextView, TextView cancelTextView) {
        this.activity = activity;
        this.onSearchListener = onSearchListener;
        this.searchEditText = searchEditText;
        this.searchTextView = searchTextView;
        this.cancelTextView = cancelTextView;
        // All wiring depends on the edit text: without it none of the views get listeners, the two
        // text views included.
        if (searchEditText != null) {
            // The search action plus single-line mode makes the keyboard offer a search key
            // instead of a newline.
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchEditText.setSingleLine();
            searchEditText.setOnEditorActionListener(this);
            searchEditText.setOnClickListener(this);
            if (searchTextView != null) {
                searchTextView.setOnClickListener(this);
            }
            if (cancelTextView != null) {
                cancelTextView.setOnClickListener(this);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchKey = searchEditText.getText().toString();
            search(searchKey);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(searchTextView)) {
            search(searchEditText.getText().toString());
        } else if (v.equals(cancelTextView)) {
            activity.hideKeyboard();
            cancel();
        }
    }

    private void search(String searchKey) {
        if (this.onSearchListener != null) {
            // Leading and trailing spaces are dropped: "  tea " is sent as "tea".
            this.onSearchListener.onSearch(searchKey.trim());
        }
    }

    private void cancel() {
        if (this.onSearchListener != null) {
            this.onSearchListener.onCancel();
        }
    }
}
