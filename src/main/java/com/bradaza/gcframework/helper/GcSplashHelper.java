/*
 * Shows a full-screen dialog that cycles through the splash images listed in the global logo
 * configuration, each for its own number of seconds, then reports completion through
 * GcSplashCompleteCallback. show builds the dialog and layout, loadBitmaps reads each image from
 * the app assets together with its display time, and a Handler runnable steps through the
 * resulting queue. The shared instance keeps the dialog, queue, delays and index between calls.
 * dismiss closes the dialog separately, because finishing the sequence only calls the callback.
 */
package com.bradaza.gcframework.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradaza.gcframework.config.ConfigConstants;
import com.bradaza.gcframework.global.GCGlobalConfig;
import com.bradaza.gcframework.utils.GCLogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class GcSplashHelper {

    protected static GcSplashHelper instance = null;

    private Activity activity;
    private AlertDialog dialog;
    private Queue<Bitmap> bitmapQueue;
    /**
     * Display time in milliseconds for each queued bitmap, in the same order; index i belongs to
     * the i-th bitmap shown.
     */
    private List<Long> delays;
    private ImageView splashImage;
    private int imageViewId;
    public static GcSplashHelper getInstance(){
        if(instance == null){
            instance = new GcSplashHelper();
        }
        return instance;
    }

    public interface GcSplashCompleteCallback {
        void onFinished();
    }

    /**
     * The callback is also the exit for every early stop: no usable activity, a dialog that fails
     * to show, or no image that could be loaded.
     */
    public void show(Activity activity, final GcSplashCompleteCallback callback) {
        List<JsonObject> logoArray = new ArrayList<>();
        JsonArray logos = GCGlobalConfig.getInstance().getLogoArray();
        if(logos != null){
            for(int i=0;i<logos.size();i++){
                logoArray.add(logos.get(i).getAsJsonObject());
            }
        }
        if (activity == null || activity.isFinishing()) {
            callback.onFinished();
            return; // 如果Activity不存在或已销毁，则无法显示Dialog
        }
        this.currentIndex = 0;
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        try{
            dialog.show();
        }catch (Exception error){
            callback.onFinished();
            GCLogUtil.e(ConfigConstants.ERROR_TAG, error);
            return;
        }

        dialog.setCancelable(false); // 防止用户取消
        dialog.setOwnerActivity(activity); // 设置Dialog的所属者活动

        Window window = dialog.getWindow();
        LinearLayout layout = createLayout(this.activity);
        window.setContentView(layout);
        // imageViewId is assigned inside createLayout, so the layout must be built before this
        // lookup.
        splashImage = window.findViewById(imageViewId);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        bitmapQueue = loadBitmaps(activity, logoArray, displayMetrics.widthPixels, displayMetrics.heightPixels);

        if (bitmapQueue.isEmpty()) {
            callback.onFinished();
            return; // 如果没有图片要显示，则直接结束启动画面
        }

        splashImage.setImageBitmap(bitmapQueue.poll()); // 显示第一张启动画面
        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one, normally the UI thread. Example with logo times 2 and 3: the first image shows;
        // after 2000 ms the runnable raises currentIndex to 1 and shows the second; after 3000 ms
        // it raises it to 2, finds the queue empty and calls onFinished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentIndex++;
                if (bitmapQueue.isEmpty()) {
                    callback.onFinished();
                    return;
                }
                splashImage.setImageBitmap(bitmapQueue.poll());
                new Handler().postDelayed(this, delays.get(currentIndex)); // 设置下一个任务的延迟
            }
        }, delays.get(currentIndex)); // 第一张启动画面的显示时间
    }
    int currentIndex = 0;
    private Queue<Bitmap> loadBitmaps(Context context, List<JsonObject> logoArray, int screenWidth, int screenHeight) {
        Queue<Bitmap> logoList = new LinkedList<>();
        // delays is rebuilt on each call so its indices line up with the new queue.
        delays = new ArrayList<>();
        for (int i = 0; i < logoArray.size(); i++) {
            Bitmap originalBitmap = null;
            try {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = assetManager.open(logoArray.get(i).get("logoName").getAsString());
                originalBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // logoTime is in seconds, so a value of 3 is stored as 3000 ms. If opening,
                // decoding or parsing fails, the catch skips both the bitmap and its delay, which
                // keeps the two lists aligned.
                Long delay = Long.valueOf(logoArray.get(i).get("logoTime").getAsInt());
                delay = delay * 1000;
                int targetWidth = originalBitmap.getWidth();
                int targetHeight = originalBitmap.getHeight();
                // Width and height come from the decoded bitmap, so the copy keeps the original
                // size.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
                logoList.add(scaledBitmap);
                delays.add(delay);
            } catch (IOException e) {
                GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
            } catch (Exception e) {
                GCLogUtil.e(ConfigConstants.ERROR_TAG, e);
            }
        }
        return logoList;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss(); // 关闭Dialog
        }
    }

    private LinearLayout createLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(params);
        ImageView imageView = new ImageView(activity);
        // A generated id keeps the ImageView lookup in show from clashing with ids already in use.
        int uniqueId = View.generateViewId();
        this.imageViewId = uniqueId;
        imageView.setId(uniqueId);
        imageView.setLayoutParams(params);
        layout.addView(imageView);
        return layout;
    }

}
