/* Stand-in for Glide: a(w, h) size, d() centre crop; a(view) loads off the main thread, sets on it. */
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e_2 {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private String url;
    private int width;
    private int height;
    private boolean centerCrop;

    public static e_2 b(Context context) {
        return new e_2();
    }

    public e_2 a(String url) {
        this.url = url;
        return this;
    }

    public e_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public e_2 d() {
        centerCrop = true;
        return this;
    }

    public void a(final ImageView view) {
        view.setTag(this);
        view.setImageDrawable(null);
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = resize(BitmapFactory.decodeStream(in));
                main.post(() -> {
                    if (view.getTag() == this) view.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private Bitmap resize(Bitmap source) {
        if (width == 0 || height == 0) return source;
        if (!centerCrop) return Bitmap.createScaledBitmap(source, width, height, true);
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }
}
