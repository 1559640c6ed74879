package com.norvavio.excellentclass.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Picture helpers of the community screens and the article editor.
 */
public class ImageUtils {

    /**
     * Asks the image server for a picture scaled to the given width in pixels (query "w").
     */
    public static String appendUrl(String url, int width) {
        return appendParam(url, "w", width);
    }

    /**
     * Asks the image server for a picture scaled to the given height in pixels (query "h").
     */
    public static String appendUrlWithHeigth(String url, int height) {
        return appendParam(url, "h", height);
    }

    private static String appendParam(String url, String name, int value) {
        if (TextUtils.isEmpty(url) || value <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + name + "=" + value;
    }

    /**
     * Widest an article picture is shown: the screen width less the 16dp margins on both sides.
     */
    public static int getImageViewMaxWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(context, 32);
    }

    /**
     * A readable file for a picked picture: the file itself for file: uris and for media rows
     * whose _data file exists; otherwise the content is copied into the cache folder. Null when the
     * uri can't be read.
     */
    public static String getImagePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + extension(resolver.getType(uri)));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    private static String extension(String mime) {
        if (mime == null || !mime.startsWith("image/")) {
            return ".jpg";
        }
        String sub = mime.substring("image/".length());
        return "." + ("jpeg".equals(sub) ? "jpg" : sub);
    }

    /**
     * {width, height} in pixels of a picture file; {0, 0} when it can't be decoded.
     */
    public static int[] getImageWHFromUri(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Mime type of a picture file by its extension; image/jpeg when the extension is unknown.
     */
    public static String getImageMime(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        } else if (name.endsWith(".bmp")) {
            return "image/bmp";
        }
        return "image/jpeg";
    }
}
