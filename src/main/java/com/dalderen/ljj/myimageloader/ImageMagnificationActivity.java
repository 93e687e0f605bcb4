/*
 * Shows a tapped thumbnail full screen with an opening and closing animation. launch records the
 * thumbnail's size, screen position, quality and URL in the intent. onCreate places a copy of the
 * thumbnail over its original spot and animates it to the screen centre, scaled to screen width,
 * while the background fades in. The original-quality image loads into a PhotoView, which
 * PhotoVisibleListener reveals when the opening animation ends; the copy is hidden once that load
 * completes. A tap runs the overridden finish, which reverses the animation before the activity
 * really closes. A long press offers to save the picture.
 */
package com.dalderen.ljj.myimageloader;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.dalderen.ljj.mydialog.dialog.ChoiceDialog;
import com.dalderen.ljj.mydialog.dialog.interfaces.OnClickListener;
import com.dalderen.ljj.myimageloader.listener.ImageLoadListener;
import com.dalderen.ljj.myimageloader.utile.ImageLoader;
import com.dalderen.ljj.myimageloader.utile.ImageLoaderView;
import com.dalderen.ljj.myimageloader.utile.ImageQuality;
import com.dalderen.ljj.myimageloader.utile.ImageTool;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageMagnificationActivity  extends Activity implements View.OnLongClickListener,OnClickListener,ImageLoadListener,PhotoViewAttacher.OnPhotoTapListener {

    /**
     * These are the thumbnail's size in pixels; a missing extra reads as 1.
     */
    private int controlWidth, controlHeight;

    /**
     * Holds the thumbnail's top-left corner on screen as {x, y}. It has no default, so the
     * activity must be started through launch or onCreate fails when reading it.
     */
    private int[] location;

    private ImageView imageView;
    PhotoView photoView;

    private String imageUrl;

    private ImageQuality quality;

    private View container;

    /**
     * The scale reached by the opening animation, kept so finish() can start the closing animation
     * from the same size.
     */
    private float startScaleX, startScaleY;

    /**
     * The view must carry its URL as a String tag under R.id.imageViewURl. A tag of another type
     * makes the cast throw.
     */
    public static void launch(ImageLoaderView imageLoaderView){
        Intent intent = new Intent(imageLoaderView.getContext(), ImageMagnificationActivity.class);
        intent.putExtra("CONTROL_WIDTH", imageLoaderView.getWidth());
        intent.putExtra("CONTROL_HEIGHT", imageLoaderView.getHeight());
        intent.putExtra(ImageQuality.class.getName(), imageLoaderView.getImageQuality());
        intent.putExtra("IMAGE_URL", (String)imageLoaderView.getTag(R.id.imageViewURl));

        // 控件在屏幕上的坐标
        int[] location = new int[2];
        imageLoaderView.getLocationOnScreen(location);
        intent.putExtra("LOCATION", location);
        imageLoaderView.getContext().startActivity(intent);
    }
    /**
     * Must run before the size and position math in onCreate, which reads every field set here.
     */
    public void loadIntentExtras() {
        final Intent intent = getIntent();
        controlWidth = intent.getIntExtra("CONTROL_WIDTH", 1);
        controlHeight = intent.getIntExtra("CONTROL_HEIGHT", 1);
        location = intent.getIntArrayExtra("LOCATION");
        imageUrl = intent.getStringExtra("IMAGE_URL");
        quality = (ImageQuality) intent.getSerializableExtra(ImageQuality.class.getName());
    }


    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Once the full-size image is in the PhotoView, the animated thumbnail copy is no longer
     * needed.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {


    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {

    }


    /**
     * Called from the save button that onLongClick adds to the ChoiceDialog. It passes the
     * PhotoView's drawing cache to ImageTool for saving.
     */
    @Override
    public boolean onClick(View v) {
        ImageTool.saveImageToGallery(this,photoView.getDrawingCache());
        return false;
    }
    /**
     * Instead of closing at once, this shows the copy again and animates its translation back to 0
     * and scale back to 1, returning it to the thumbnail's original rectangle while the background
     * fades out. CloseAnimationListener then calls superFinish after the 200 ms run.
     */
    public void finish() {
        imageView.setVisibility(View.VISIBLE);

        // The closing animation starts from the enlarged scale saved in onCreate.
        imageView.setScaleX(startScaleX);
        imageView.setScaleY(startScaleY);

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(imageView, "translationX", 0f).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "translationY", 0f).setDuration(200),
                ObjectAnimator.ofFloat(container, "alpha", 1f, 0f).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f).setDuration(200));
        set.start();
        // The listener is added right after start(), but it still receives the end event because
        // the 200 ms animation has not finished.
        set.addListener(new CloseAnimationListener(this));
    }

    void superFinish() {
        super.finish();

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the window's default transition so only the animations below are seen.
        this.getWindow().setWindowAnimations(0);
        setContentView(R.layout.dialog_image);

        // 读取传入的数据
        loadIntentExtras();

        // MATCH_PARENT both ways, so the window fills the screen.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;


        // 获取控件
        imageView = (ImageView)findViewById(R.id.dialog_image_imageView);
        container = findViewById(R.id.dialog_image_relativeLayout);
        photoView = (PhotoView) findViewById(R.id.dialog_image_zoom_in_imageView);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnLongClickListener(this);

        // 屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // 缩放比例
        startScaleX = ((float)screenWidth / controlWidth);
        // Both scales equal screenWidth / controlWidth, because controlHeight cancels out of the Y
        // formula, so the aspect ratio is kept. For example, a 1080-pixel screen and a 270x200
        // thumbnail give 4.0 for both.
        startScaleY = (controlHeight * (float)screenWidth / controlWidth) / controlHeight;

        // 控件距离终点位置
        float startTranslationX = (screenWidth / 2) - (location[0] + controlWidth / 2);
        // These values move the thumbnail's centre to the screen centre, using integer halves. For
        // example, on a 1080x1920 screen with the thumbnail at (100, 300) and size 270x200, X =
        // 540 - 235 = 305 and Y = 960 - 400 = 560.
        float startTranslationY = (screenHeight / 2) - (location[1] + controlHeight / 2);

        // 按原控件位置放置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(controlWidth, controlHeight);
        // The right and bottom margins are the screen space left after the thumbnail, so the copy
        // starts exactly over the original.
        params.setMargins(location[0], location[1], screenWidth - (location[0] + controlWidth), screenHeight - (location[1] + controlHeight));
        imageView.setLayoutParams(params);
        // The copy loads with the thumbnail's quality, while the PhotoView below loads ORIGINAL
        // with this activity as the load listener.
        ImageLoader.displayImage(imageUrl, imageView, quality);

        ImageLoader.displayImage(imageUrl, photoView,ImageQuality.ORIGINAL, this);

        // 展开动画
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(imageView, "translationX", startTranslationX).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "translationY", startTranslationY).setDuration(200),
                ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "scaleX", startScaleX).setDuration(200),
                ObjectAnimator.ofFloat(imageView, "scaleY", startScaleY).setDuration(200));
        set.start();
        // PhotoVisibleListener makes the PhotoView visible once the copy has finished growing.
        set.addListener(new PhotoVisibleListener(this));
    }

    @Override
    public boolean onLongClick(View v) {
       // Offers a single save button whose click goes to onClick. Returning true consumes the long
       // press.
       new ChoiceDialog(this).addButton(getString(R.string.save_to_album),null,this).show();
        return true;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {

        // Tapping the photo runs the animated finish above.
        finish();

    }
}
