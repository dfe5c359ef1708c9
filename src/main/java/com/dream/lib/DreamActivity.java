/*
 * Splash activity that shows a bundled image and requests storage, phone-state and camera
 * permissions. It then fetches a JSON config from the URL in the DREAM_API meta-data. The fetch
 * runs in MAsyncTask whatever the permission outcome, and onPostExecute hands the body to
 * showResponse. showResponse opens WebActivity on a remote URL, opens ForceUpdateActivity, or
 * falls through to startApp. startApp shows the consent dialog once per process, starts the main
 * screen, or starts the app. Any fetch or parse failure ends in startApp.
 */
package com.dream.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wm.common.privacy.WebActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DreamActivity extends Activity {

    private String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
            .permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    private RelativeLayout relativeLayout;

    private List<String> unGrantedPermissions;

    /**
     * Static so the background task can read the value set in onCreate; an empty or null value
     * makes the URL constructor throw in download.
     */
    static String apiUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
        setContentView(relativeLayout);
        ImageView imgViewDream = new ImageView(DreamActivity.this);
        imgViewDream.setLayoutParams(new RelativeLayout.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
        imgViewDream.setScaleType(ImageView.ScaleType.FIT_XY);
        imgViewDream.setImageBitmap(DreamUtils.getImageFromAssetsFile(DreamActivity.this, "dream_splash.png"));
        relativeLayout.addView(imgViewDream);

        //傳入當前Activity
        DreamUtils.setContainerActivity(DreamActivity.this);
        // 从清单文件中获取api地址
        apiUrl = DreamUtils.getMetaDataValueByKey(DreamUtils.getContainerActivity().getApplication(), "DREAM_API");
        // 运行时权限处理
        checkPermissions();
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // Before API 23 nothing is checked, so the list stays empty and the fetch starts at once.
        // From 23 on, only missing permissions are requested, and the fetch starts in
        // onRequestPermissionsResult.
        unGrantedPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        if (unGrantedPermissions.size() != 0) {
            String permissions[] = new String[unGrantedPermissions.size()];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(unGrantedPermissions.toArray(permissions), 0);
            } else {
                new MAsyncTask().execute();
            }
        } else {
            new MAsyncTask().execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denied permissions are collected again, but the fetch starts whether or not any
        // permission was granted.
        unGrantedPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                unGrantedPermissions.add(permissions[i]);
            }
        }
        new MAsyncTask().execute();
    }

    public class MAsyncTask extends AsyncTask<Integer, Integer, String> {


        @Override
        protected String doInBackground(Integer... params) {
            return download();
        }


        /**
         * Returns the body with line breaks dropped. On any failure it returns an empty string;
         * failures include a bad API URL, a timeout, or an HTTP error status, where getInputStream
         * throws. The empty result then fails JSON parsing, which leads to startApp.
         */
        private String download() {

            HttpURLConnection connection = null;
            BufferedReader reader = null;
            final StringBuilder response = new StringBuilder();
            try {
                URL apiUrl = new URL(DreamActivity.apiUrl);
                connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setRequestMethod("GET");
                // Connecting and each read are bounded separately by 8000 ms.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));
                response.setLength(0);
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response.toString();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onCancelled(String result) {
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so showResponse may start activities
            // directly.
            showResponse(s);
        }
    }

    /**
     * Flags are compared as the string "1"; getString also turns a JSON number 1 into "1". The web
     * check wins: {"isWap":"1","wapUrl":"u","isUpdate":"1"} opens WebActivity on u and never
     * reaches ForceUpdateActivity. isWap "1" without wapUrl falls through to the update check.
     */
    private void showResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            String isUpdate = "0";
            if(jsonObject.has("isUpdate")){
                isUpdate=jsonObject.getString("isUpdate");
            }
            String isWap = "0";
            if(jsonObject.has("isWap")){
                isWap=jsonObject.getString("isWap");
            }
            if("1".equals(isWap)&&jsonObject.has("wapUrl")) {
                // Every webType branch starts the same intent, so its value does not change the
                // result.
                if(jsonObject.has("webType")){
                    if("0".equals(jsonObject.getString("webType"))) {
                        Intent intent=new Intent(DreamActivity.this,WebActivity.class);
                        intent.putExtra("url",jsonObject.getString("wapUrl"));
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(DreamActivity.this,WebActivity.class);
                        intent.putExtra("url",jsonObject.getString("wapUrl"));
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(DreamActivity.this,WebActivity.class);
                    intent.putExtra("url",jsonObject.getString("wapUrl"));
                    startActivity(intent);
                }

                // Finishing the splash after launching keeps back navigation from returning to it.
                finish();
                return ;
            }
            if("1".equals(isUpdate)){
                Intent intent=new Intent(DreamActivity.this,ForceUpdateActivity.class);
                // The whole raw response is forwarded for ForceUpdateActivity to read.
                intent.putExtra("result",response);
                startActivity(intent);
                finish();
                return ;
            }

            startApp();

        } catch (Exception e) {
            startApp();
            e.printStackTrace();
        }

    }

    /**
     * Static, so the count holds across DreamActivity instances for the life of the process. The
     * first startApp with the meta-data set shows the dialog; later calls, such as after the
     * activity is recreated, start the main screen directly.
     */
    private static int showCount = 0;

    private void startApp(){
        // 从清单文件中获取是否显示用户协议
        String isOpenShow = DreamUtils.getMetaDataValueByKey(getApplication(), "DREAM_IS_OPEN_SCREEN_SHOW_DISCLAIMER");
        // As with the other meta-data keys, an absent, empty or "null" value counts as unset, and
        // then the app starts without the consent dialog.
        if(isOpenShow != null && !"".equals(isOpenShow) && !"null".equals(isOpenShow)){
            if (showCount == 0) {
                showCount++;
                // 显示用户协议
                Dream.sharedInstance().showDisclaimer(DreamActivity.this);
            } else {
                // 启动SDK主页面
                DreamUtils.startMain();
            }
        }else{
            // 启动应用
            DreamUtils.startApp();
        }
    }
}
