package com.ellevex.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Picks one picture from the camera or the gallery through the system apps. The Activity gets the
 * result; its fragment passes it to handleActivityResult, and the picked file's path goes to the
 * listener. One shared instance, so the screen that opens the picker sets itself as listener.
 */
public class PhotoPicker {
    private static final int REQUEST_CAMERA = 0x3a1;
    private static final int REQUEST_GALLERY = 0x3a2;

    private static final PhotoPicker INSTANCE = new PhotoPicker();

    // Weak, so the shared picker does not keep a closed screen alive.
    private WeakReference<PhotoListener> listener;
    private Context appContext;
    // Where the camera writes the full-size picture; null when the camera returns a thumbnail.
    private Uri cameraUri;

    public static PhotoPicker getInstance() {
        return INSTANCE;
    }

    public void setPhotoListener(PhotoListener photoListener) {
        listener = new WeakReference<>(photoListener);
    }

    public void openCamera(Activity activity) {
        appContext = activity.getApplicationContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        start(activity, intent, REQUEST_CAMERA);
    }

    public void openGallery(Activity activity) {
        appContext = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showToast(activity, "没有可用的应用");
        }
    }

    /**
     * Every fragment of the Activity receives every result, so codes that are not the picker's
     * are ignored. A cancelled camera shot removes the empty gallery entry made for it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || appContext == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                path = cameraUri != null ? FileUtils.getPathFromUri(appContext, cameraUri) : saveThumbnail(data);
            } else if (cameraUri != null) {
                appContext.getContentResolver().delete(cameraUri, null, null);
            }
            cameraUri = null;
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            path = FileUtils.getPathFromUri(appContext, data.getData());
        }
        PhotoListener photoListener = listener == null ? null : listener.get();
        if (path != null && photoListener != null) {
            photoListener.onPhotoSelected(path);
        }
    }

    /**
     * Without an output Uri the camera returns only a small bitmap in the "data" extra.
     */
    private String saveThumbnail(Intent data) {
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface PhotoListener {
        void onPhotoSelected(String filePath);
    }
}
