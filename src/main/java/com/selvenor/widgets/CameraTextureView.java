/*
 * Shows the first back camera's preview on this TextureView and saves a JPEG on request.
 * startPreview opens the camera and starts the preview if the surface already exists; otherwise
 * onSurfaceTextureAvailable starts it later. take captures a photo, writes the bytes on a worker
 * thread, and posts the path, or null on failure, to the listener on the main thread. The camera
 * is released when the surface is destroyed or the view detaches, which also resets the torch
 * state.
 */
package com.selvenor.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

// Back-camera preview that takes a photo into the app files directory and reports its path.
@SuppressWarnings("deprecation")
public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnTakeSavePhotoDoneListener {
        void onTakeSavePhotoDone(String path);
    }

    /**
     * Null until startPreview opens it, and null again after release. Each use checks it first.
     */
    private Camera camera;
    /**
     * Photo file name. Null falls back to photo.jpg.
     */
    private String fileName;
    /**
     * Torch state as set by this view. It is reset to off on release.
     */
    private boolean flashLightOn;
    private OnTakeSavePhotoDoneListener listener;

    public CameraTextureView(Context context) {
        this(context, null);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listening to its own surface lets the view start and release the camera along with it.
        setSurfaceTextureListener(this);
    }

    public void setOnTakeSavePhotoDoneListener(OnTakeSavePhotoDoneListener listener) {
        this.listener = listener;
    }

    /**
     * Can be called again: an open camera is reused, the file name is replaced and the preview
     * restarts on the current surface.
     */
    public void startPreview(String fileName) {
        this.fileName = fileName;
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                // Opening throws when the camera is busy or permission is missing. camera then
                // stays null, and take reports null.
                camera = null;
            }
        }
        // If the surface is not ready yet, onSurfaceTextureAvailable starts the preview once it
        // is.
        if (camera != null && isAvailable()) {
            startCameraPreview(getSurfaceTexture());
        }
    }

    private void startCameraPreview(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            // Rotates only the on-screen preview by 90 degrees for portrait display. The saved
            // JPEG bytes are not rotated.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void take() {
        if (camera == null) {
            notifyDone(null);
            return;
        }
        try {
            // Only the JPEG callback is supplied. The preview stops after a capture and restarts
            // only on a later startPreview call.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera cam) {
                    // Writes the file on a new thread, so disk I/O does not run on the camera
                    // callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDone(save(data));
                        }
                    }).start();
                }
            });
        } catch (RuntimeException e) {
            // takePicture throws when the preview is not running, for example; the listener still
            // receives null.
            notifyDone(null);
        }
    }

    private String save(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        // Uses the app-specific external files directory when it is available, and the internal
        // files directory otherwise.
        File dir = getContext().getExternalFilesDir(null);
        // A repeated name overwrites the previous photo.
        File file = new File(dir != null ? dir : getContext().getFilesDir(), fileName != null ? fileName : "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void notifyDone(final String path) {
        // Posts even when already on the main thread, so the listener is always called there,
        // after the current work returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTakeSavePhotoDone(path);
                }
            }
        });
    }

    public void openOrCloseFlashLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Toggles the flash mode: off when the torch is on, torch when it is off. An
            // unsupported mode leaves both the camera and the flag unchanged.
            String mode = flashLightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
                // Flips only after the new parameters were applied without throwing.
                flashLightOn = !flashLightOn;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isFlashLightOn() {
        return flashLightOn;
    }

    private void releaseCamera() {
        if (camera != null) {
            // Stops the preview before releasing. Clearing camera lets the next startPreview open
            // it again, and the null check makes repeat calls harmless.
            camera.stopPreview();
            camera.release();
            camera = null;
            flashLightOn = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            startCameraPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets TextureView release the SurfaceTexture now that the camera no longer
        // draws into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Also releases on detach, and is harmless if the surface callback already did so.
        releaseCamera();
        super.onDetachedFromWindow();
    }
}
