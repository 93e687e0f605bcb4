/*
 * A bottom-aligned, full-width dialog that passes a stored title, text, link and image URL to one
 * of three Share methods, chosen by the button tapped. Call the setters before any tap: the fields
 * are read only in onClick, and any unset field is passed as null.
 */
package com.dalderen.ljj.nec.controller.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalderen.ljj.mydialog.dialog.BaseDialog;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.utile.Share;

/**
 * 分享
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = "--" + ShareDialog.class.getSimpleName();

    private String title;
    private String context;
    private String url;
    private String imageUrl;

    /**
     * The layout and listeners are set up in the constructor, so they exist before the first
     * show().
     */
    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
        setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        findViewById(R.id.dialog_share_we_chat).setOnClickListener(this);
        findViewById(R.id.dialog_share_wei_bo).setOnClickListener(this);
        findViewById(R.id.dialog_share_we_chat_moments).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_we_chat://微信
                Share.weChat(title, context, url, imageUrl);
                break;
            case R.id.dialog_share_wei_bo://微博
                Share.sinaWeibo(title, context, url, imageUrl);
                break;
            case R.id.dialog_share_we_chat_moments://朋友圈
                Share.weChatMoments(title, context, url, imageUrl);
                break;
        }
        // Closes the dialog after the share call, whichever of the three buttons was tapped.
        dismiss();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
