/*
 * Fetches SVG icons off the main thread and shows them as tinted bitmaps. The params object
 * carries the URL, the size in pixels and the tint. doInBackground opens the URL, parses the SVG
 * and renders it into a bitmap of that size. onPostExecute then sets the bitmap on the ImageView
 * if both still exist. A download or parse error is logged and leaves the view as it was.
 */
package br.com.galronor.taxi.drivermachine.taxista.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import br.com.galronor.taxi.drivermachine.util.CrashUtil;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Image downloads for list icons.
 */
public class DownloadImageTask {

    public static class DownloadSVGImageTaskParams {
        private final String url;
        private final int width;
        private final int height;
        private final int tintColor;

        public DownloadSVGImageTaskParams(String url, int width, int height, int tintColor) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.tintColor = tintColor;
        }
    }

    /**
     * Downloads an SVG, renders it at the requested size in the tint colour and shows it, unless
     * the ImageView is gone by then.
     */
    public static class DownloadSVGImageTask extends AsyncTask<DownloadSVGImageTaskParams, Void, Bitmap> {

        /**
         * Held weakly so that a pending download does not keep a discarded view, and its screen,
         * in memory.
         */
        private final WeakReference<ImageView> imageView;

        /**
         * The context is not needed: the ImageView brings its own.
         */
        public DownloadSVGImageTask(Context context, ImageView imageView) {
            this.imageView = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(DownloadSVGImageTaskParams... params) {
            // Only the first params object is read; any others passed to execute are ignored.
            DownloadSVGImageTaskParams p = params[0];
            try (InputStream in = new URL(p.url).openStream()) {
                SVG svg = SVG.getFromInputStream(in);
                // Width and height must be positive, as Bitmap.createBitmap rejects zero or
                // negative sizes.
                Bitmap bitmap = Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The SVG is drawn into a viewport covering the whole bitmap.
                svg.renderToCanvas(canvas, new RectF(0, 0, p.width, p.height));
                // Every drawn pixel takes the tint colour, keeping its transparency
                canvas.drawColor(p.tintColor, PorterDuff.Mode.SRC_IN);
                return bitmap;
            } catch (IOException | SVGParseException e) {
                // Returning null makes onPostExecute leave the view untouched.
                CrashUtil.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView view = imageView.get();
            // This runs on the main thread, so the view can be changed here.
            if (view != null && bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
