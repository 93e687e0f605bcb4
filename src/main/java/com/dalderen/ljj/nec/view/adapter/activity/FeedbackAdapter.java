/*
 * Lets the user type feedback, attach pictures shown in five slots, and submit them. The picture
 * paths live in the FeedbackBean returned by getData(). Picking a picture in the dialog, or
 * pressing a slot's delete button, changes that list and triggers a redraw, and showData rebuilds
 * the slots and the two add buttons from it. Submitting checks the text, builds a SaveFeedback
 * request with the cached user id, the content and the picture paths, and reports the outcome
 * through onShowData, which closes the screen on success.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.dialog.OnGetThePictureListener;
import com.dalderen.ljj.frame.dialog.SelectPicturesDialog;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.nec.MyApplication;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.SaveFeedback;
import com.dalderen.ljj.nec.model.FeedbackBean;

/**
 * 反馈意见
 **/

@Layout(layout = R.layout.activity_feedback)
public class FeedbackAdapter extends BaseActivityAdapter<FeedbackBean> implements View.OnClickListener, OnGetThePictureListener, OnSpecialPurposeShowDataListener {
    public static final String TAG = "--" + FeedbackAdapter.class.getSimpleName();
    private EditText editText;
    private ImageButton[] imageButtons;
    private ImageView[] imageViews;
    private RelativeLayout[] relativeLayouts;
    private ImageButton addImageButton;
    private ImageButton addImageButton1;
    private LinearLayout linearLayout;

    public FeedbackAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        editText = findViewById(R.id.activity_feedback_editText);

        linearLayout = findViewById(R.id.activity_about_us_linearLayout);

        // The five delete buttons store their array index as their tag, so onClick's default
        // branch can remove the matching path. Index i of imageButtons, imageViews and
        // relativeLayouts all belongs to the same picture slot.
        imageButtons = new ImageButton[5];
        imageButtons[0] = findViewById(R.id.activity_feedback_ImageButton1);
        imageButtons[1] = findViewById(R.id.activity_feedback_ImageButton2);
        imageButtons[2] = findViewById(R.id.activity_feedback_ImageButton3);
        imageButtons[3] = findViewById(R.id.activity_feedback_ImageButton4);
        imageButtons[4] = findViewById(R.id.activity_feedback_ImageButton5);
        for (int i = 0; i < imageButtons.length; i++) {
            imageButtons[i].setTag(i);
            imageButtons[i].setOnClickListener(this);
        }

        imageViews = new ImageView[5];
        imageViews[0] = findViewById(R.id.activity_feedback_ImageView1);
        imageViews[1] = findViewById(R.id.activity_feedback_ImageView2);
        imageViews[2] = findViewById(R.id.activity_feedback_ImageView3);
        imageViews[3] = findViewById(R.id.activity_feedback_ImageView4);
        imageViews[4] = findViewById(R.id.activity_feedback_ImageView5);

        relativeLayouts = new RelativeLayout[5];
        relativeLayouts[0] = findViewById(R.id.activity_feedback_relativeLayout1);
        relativeLayouts[1] = findViewById(R.id.activity_feedback_relativeLayout2);
        relativeLayouts[2] = findViewById(R.id.activity_feedback_relativeLayout3);
        relativeLayouts[3] = findViewById(R.id.activity_feedback_relativeLayout4);
        relativeLayouts[4] = findViewById(R.id.activity_feedback_relativeLayout5);

        // All slots start hidden until showData reveals the ones that hold a picture.
        for (RelativeLayout relativeLayout : relativeLayouts) {
            relativeLayout.setVisibility(View.GONE);
        }

        addImageButton = findViewById(R.id.activity_feedback_add_ImageButton);
        addImageButton1 = findViewById(R.id.activity_feedback_add_ImageButton1);
        addImageButton.setOnClickListener(this);
        addImageButton1.setOnClickListener(this);

        findViewById(R.id.activity_feedback_submit).setOnClickListener(this);
    }

    @Override
    protected void showData(FeedbackBean data) {
        // Every slot is hidden first, so after a delete the slot that is no longer used does not
        // stay visible.
        for (RelativeLayout relativeLayout : relativeLayouts) {
            relativeLayout.setVisibility(View.GONE);
        }

        // Pictures fill the slots in list order, so the path at index i always shows in slot i,
        // which matches the index stored as that slot's delete-button tag.
        for (int i = 0; i < data.getFileStringList().size(); i++) {
            ImageLoader.displayImage(ImageLoader.getImageUriFile(data.getFileStringList().get(i)), imageViews[i]);
            relativeLayouts[i].setVisibility(View.VISIBLE);
        }

        // With four or more pictures, the first add button is replaced by the row holding the
        // second one, and that second button stays only while there are exactly four. For example,
        // 2 pictures show addImageButton, 4 show addImageButton1, and 5 show neither.
        if (data.getFileStringList().size() > 3) {
            addImageButton.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            if (data.getFileStringList().size() > 4) {
                addImageButton1.setVisibility(View.GONE);
            } else {
                addImageButton1.setVisibility(View.VISIBLE);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            addImageButton1.setVisibility(View.GONE);
            addImageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_feedback_add_ImageButton:
            case R.id.activity_feedback_add_ImageButton1:
                // Both add buttons open the same picture dialog with this adapter as listener, so
                // a picked image arrives in onGetThePicture.
                new SelectPicturesDialog(baseActivity).show(baseActivity, 500,500,this);
                break;
            case R.id.activity_feedback_submit:
                // Feedback made only of whitespace counts as empty: a message is shown instead and
                // no request is built.
                if (editText.getText().toString().trim().length() < 1) {
                    Tool.makeText(getBaseActivity(), new int[]{R.string.feedback_can_not_be_empty});
                    return;
                }
                SaveFeedback saveFeedback = new SaveFeedback();
                saveFeedback.setUserId(MyApplication.myApplication.getCacheData().getId());
                saveFeedback.setContent(editText.getText().toString().trim());
                // The bean's list of picture paths is handed to the request, and the server's
                // answer comes back to onShowData.
                saveFeedback.setFiles(getData().getFileStringList());
                Http.saveFeedback(baseActivity, saveFeedback, this);
                break;
            default:
                // the delete buttons carry their picture index as tag
                getData().getFileStringList().remove((int) v.getTag());
                onDataChanged();
        }
    }

    @Override
    public void onGetThePicture(String imagePath) {
        // The new path goes to the end of the list, so it appears in the next free slot once the
        // change is redrawn.
        getData().getFileStringList().add(imagePath);
        notifyDataChanged();
    }

    @Override
    public void onShowData(Status status, String msg, Object data) {
        // Only SUCCESS_MSG closes the screen. Any other status shows the server's message and
        // keeps the entered text for another try.
        if (status == Status.SUCCESS_MSG) {
            Tool.makeText(getBaseActivity(), new int[]{R.string.submit_successfully});
            getBaseActivity().finish();
        } else {
            Tool.makeText(getBaseActivity(), msg);
        }
    }

    @Override
    public boolean onFailure(int statusCode) {
        // Returns false for every status code.
        return false;
    }
}
