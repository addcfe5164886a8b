package br.com.galronor.taxi.drivermachine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding of the registration photos at about the size they are shown.
 */
public class ImageUtil {

    /**
     * The source is opened once per pass, because each decode consumes its stream.
     */
    private interface FonteImagem {
        InputStream abrir() throws IOException;
    }

    public static Bitmap decodeSampledBitmapFromFilePath(File file, int reqWidth, int reqHeight) {
        return decodificar(() -> new FileInputStream(file), reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBitmapFromResourceMemOpt(Context context, Uri uri, int reqWidth, int reqHeight) {
        return decodificar(() -> context.getContentResolver().openInputStream(uri), reqWidth, reqHeight);
    }

    /**
     * Decodes with the largest power-of-two reduction that keeps the requested size (none for a
     * size of 0) and turns the image upright as its EXIF says; null when it cannot be read.
     */
    private static Bitmap decodificar(FonteImagem fonte, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = fonte.abrir()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Example: 4000x3000 asked at 1000x750 doubles to 4, since 4000/8 = 500 falls short,
            // and decodes at 1000x750.
            while (reqWidth > 0 && reqHeight > 0
                    && options.outWidth / (options.inSampleSize * 2) >= reqWidth
                    && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;

            Bitmap bitmap;
            try (InputStream in = fonte.abrir()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int graus;
            // A fresh stream is opened for the orientation, because the decode consumed the
            // previous one.
            try (InputStream in = fonte.abrir()) {
                graus = new ExifInterface(in).getRotationDegrees();
            }
            if (bitmap == null || graus == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(graus);
            // Rotated after the reduction, so the matrix works on the smaller bitmap; at 90 or 270
            // degrees width and height swap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            CrashUtil.logException(e);
            return null;
        }
    }

    /**
     * Crops the centre square and scales it to width x height (kept at its size when either is 0).
     */
    public static Bitmap squareAndResize(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int lado = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: 400x300 gives a 300 square starting 50 pixels from the left.
        Bitmap quadrado = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - lado) / 2, (bitmap.getHeight() - lado) / 2, lado, lado);
        return width > 0 && height > 0 ? Bitmap.createScaledBitmap(quadrado, width, height, true) : quadrado;
    }
}
