/*
 * Picks a folder for pictures and lists the images in it. getPicturesDir chooses a base pictures
 * directory by platform level and prefers its DCIM/Camera subfolder, creating that folder when it
 * is missing. It falls back to the external storage root when the base directory or the subfolder
 * cannot be had. listPictures scans that folder's direct children by file extension and wraps each
 * match in a PictureItem; deleteFile removes one file by path.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.example.liusheng.painboard.model.PictureItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraFiles {

    /**
     * Relative path joined onto the base pictures directory.
     */
    public static final  String CAMERA_SUBDIR = "DCIM" + File.separator
            + "Camera";

    public static File getPicturesDir(Context context) {
        File pictures;
        // From API 28 the base is the app-specific external Pictures folder, on earlier levels the
        // shared public Pictures folder, and before Froyo the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }else{
                pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }

        } else {
            pictures = Environment.getExternalStorageDirectory();
        }
        // getExternalFilesDir can return null when storage is not available, so the root is used
        // instead.
        if (pictures == null) {
            // maybe there're no pictures directory, just save them in the root
            pictures = Environment.getExternalStorageDirectory();
        } else {
            // There are three cases: an existing subfolder is used as is; a plain file at that
            // path is deleted and replaced by a directory; a missing path is created. The storage
            // root is used whenever creation fails.
            File cameraSubdir = new File(pictures, CAMERA_SUBDIR);
            if (cameraSubdir.isDirectory()) {
                // ok, we already had such directory
                pictures = cameraSubdir;
            } else if (cameraSubdir.isFile()) {
                // hm, here happens something wrong: not a directory, but a file?
                cameraSubdir.delete();

                // then create a directory
                if (cameraSubdir.mkdirs()) {
                    pictures = cameraSubdir;
                } else {
                    // directory not created, maybe a permission error or a bug
                    // in the storage driver
                    pictures = Environment.getExternalStorageDirectory();
                }
            } else if (cameraSubdir.mkdirs()) {
                pictures = cameraSubdir;
            } else {
                // directory not created, maybe a permission error or a bug
                // in the storage driver
                pictures = Environment.getExternalStorageDirectory();
            }
        }
        return pictures;
    }

    /**
     * Returns null, not an empty list, when the folder cannot be listed or is empty. It returns an
     * empty list when files exist but none is an image. Items come in listFiles order, and
     * subfolders are skipped because only files are checked.
     */
    public static List<PictureItem> listPictures(Context context) {
        List<PictureItem> results = new ArrayList<>();

        File picturesPath = getPicturesDir(context);
        Log.e("TAG1", "getPictures path=" + picturesPath.getAbsolutePath());
        File[] files = picturesPath.listFiles();
        if(files == null || files.length == 0){
            return null;
        }

        for (int i = 0; i < files.length; i++)
        {
            File file = files[i];
            if(!file.isFile()){
                continue;
            }

            // The dot is searched for in the full path and must not be the last character. For
            // "/x/a.JPG" the extension is ".JPG", which matches after lower-casing, while
            // "/x/my.dir/photo" gives ".dir/photo" and is skipped.
            int dot = file.getPath().lastIndexOf(".");
            if ((dot >0) && (dot < (file.getPath().length() - 1)))
            {
                String extName = file.getPath().substring(dot);

                if (extName.toLowerCase().equals(".jpg")
                        || extName.toLowerCase().equals(".jpeg")
                        || extName.toLowerCase().equals(".bmp")
                        || extName.toLowerCase().equals(".png")
                        || extName.toLowerCase().equals(".gif")) {
                    PictureItem pictureItem = new PictureItem(file.lastModified(), file.getPath(), 0, 0);
                    results.add(pictureItem);
                }
            }
        }
        return results;
    }

    /**
     * new File(null) throws NullPointerException, which returns false. A missing file also returns
     * false; otherwise the result of delete is returned.
     */
    public static boolean deleteFile(String path){
        File file;
        try{
            file = new File(path);
        } catch (NullPointerException e){
            return false;
        }

        if (!file.exists()){
            return false;
        }else{
            return file.delete();
        }
    }
}
