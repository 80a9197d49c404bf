/*
 * Uploads local image files to the server as multipart form posts, one request per image, and
 * reports the stored addresses through an OnImageEndItem. upload posts to the image endpoint;
 * upHead posts to the head endpoint and adds the user id as a form field. Each request runs on its
 * own new OkHttpClient and answers asynchronously. uploadedPath turns each answer into a stored
 * address or null, and a null goes to onFailure. The address list is shared by all callbacks of
 * one call and grows in the order the answers arrive, not in the order of the paths.
 */
package com.telsarel.honghelogisticsclient.utils;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 照片工具类
 */
public class FileUploadManager {


    /**
     * Endpoint used by upload; each photo is posted to it in a separate request.
     */
    private static final String url = GlobalConstants.SERVER_URL + "/DataApi/UploadImage?appsecret=YOUR_APP_SECRET";
    private static final String urlHead = GlobalConstants.SERVER_URL + "/DataApi/UploadHeadLibrary?appsecret=YOUR_APP_SECRET"
            +"&args={Contact_ID:"+ PrefUtils.getInt("user_id",0)+"}";

    /**
     * 异步上传图片
     *
     * @param imagePath 本地图片集合
     * @param onEnd
     */
    public static void upload(final List<String> imagePath, final OnImageEndItem onEnd) {

        ToastUtils.showToast("正在上传请稍后");
        final List<String> netPaths = new ArrayList<>();
        final Map<String, RequestBody> photos = new HashMap<>();
        if (imagePath.size() > 0) {

            // The last path is skipped and never uploaded: three paths give photos 0 and 1, and
            // the completion check below waits for two addresses.
            for (int i = 0; i < imagePath.size() - 1; i++) {

                // 根据地址创建文件
                final File file = new File(imagePath.get(i));
                // 创建请求体
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key carries a quote and a filename fragment. The send loop rebuilds the same
                // string from index i to fetch the body, so both strings must stay identical.
                photos.put("photos" + i + "\"; filename=\"icon.png", requestBody);
            }
        }

        // With no photo (the add tile alone) there is nothing to send: all zero are done.
        if (photos.isEmpty()) {
            // Here setImageUrl runs on the calling thread with an empty list. Every other call to
            // it comes from an OkHttp callback thread.
            onEnd.setImageUrl(netPaths);
        }


        // Index i serves both as the map key and as the imagePath index, because photos holds
        // exactly keys 0 up to its size minus one.
        for (int i = 0; i < photos.size(); i++) {

            RequestBody requestBody;
            //1.构建requestBody
            MultipartBuilder multipartBuilder = new MultipartBuilder()
                    .type(MultipartBuilder.FORM);

            // The part name embeds a quote, so the header carries a filename set to the local
            // path. The body is the file, which OkHttp reads from disk when the request is
            // written.
            multipartBuilder.addFormDataPart(
                    "image\"; " +
                            "filename=\"" + imagePath.get(i), imagePath.get(i), photos.get("photos" + i + "\"; filename=\"icon.png"));
            LogUtils.d("上传的图片路径" + imagePath.get(i));

            //2.创建一个request
            requestBody = multipartBuilder.build();
            // Each image gets a fresh client with 60-second connect, read and write timeouts.
            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
            mOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
            mOkHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            //3.执行上传操作
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtils.d("失败详情" + request.url() + " " + e.getMessage() + " " + e.getCause());
                    // A network failure of one image reaches onFailure with the URL and the
                    // exception text, while the other images keep going.
                    onEnd.onFailure(request.url() + " " + e.getMessage() + " " + e.getCause());
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    int code = response.code();
                    final String bodyString = response.body().string();
                    final String path = uploadedPath(response, bodyString);
                    // An error status or an answer without an address goes to onFailure with the
                    // status and raw body, and nothing is added to the list.
                    if (path == null) {
                        onEnd.onFailure(code + " " + bodyString);
                    } else {
                        // Each upload answers on its own thread.
                        synchronized (netPaths) {
                            netPaths.add(path);
                            // Completion fires when the list reaches the number of paths minus the
                            // skipped last one. The check sits under the same lock as the add, so
                            // only the thread that adds the final address sees the match.
                            if (imagePath.size() - 1 == netPaths.size()) {
                                onEnd.setImageUrl(netPaths);
                            }
                        }
                    }
                    LogUtils.d("上传成功!\t" + code + "\t路径" + bodyString + "\timageSize" + imagePath.size() + "\tnetPaths" + netPaths.size());
                }
            });
        }

    }

    /**
     * 上传头像图片
     *
     * @param imagePath
     * @param onEnd
     */
    public static void upHead(final List<String> imagePath, final OnImageEndItem onEnd) {

        ToastUtils.showToast("正在上传请稍后");
        int userId = PrefUtils.getInt("user_id",0);
        String userIdString = String.valueOf(userId);
        String urlHead = GlobalConstants.SERVER_URL + "/DataApi/UploadHeadLibrary?appsecret=YOUR_APP_SECRET";
        final List<String> netPaths = new ArrayList<>();
        final Map<String, RequestBody> photos = new HashMap<>();
        if (imagePath.size() > 0) {

            // Unlike upload, every path is included here.
            for (int i = 0; i < imagePath.size(); i++) {

                // 根据地址创建文件
                final File file = new File(imagePath.get(i));
                // 创建请求体
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                photos.put("photos" + i + "\"; filename=\"icon.png", requestBody);
            }
        }


        for (int i = 0; i < photos.size(); i++) {

            RequestBody requestBody;
            MultipartBuilder multipartBuilder = new MultipartBuilder()
                    .type(MultipartBuilder.FORM);

            multipartBuilder.addFormDataPart(
                    "image\"; " +
                            "filename=\"" + imagePath.get(i),
                    imagePath.get(i), photos.get("photos" + i + "\"; filename=\"icon.png"));
            LogUtils.d("上传的图片路径" + imagePath.get(i));

            // The contact id is sent as a form field; a missing preference gives 0.
            multipartBuilder.addFormDataPart("args", "{Contact_ID:\""+userIdString+"\"}");
            // 创建一个request
            requestBody = multipartBuilder.build();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
            mOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
            mOkHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
            Request request = new Request.Builder()
                    .url(urlHead)
                    .post(requestBody)
                    .build();
            //3.执行上传操作
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtils.d("失败详情" + request.url() + " " + e.getMessage() + " " + e.getCause());
                    onEnd.onFailure(request.url() + " " + e.getMessage() + " " + e.getCause());
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    int code = response.code();
                    final String bodyString = response.body().string();
                    final String path = uploadedPath(response, bodyString);
                    if (path == null) {
                        onEnd.onFailure(code + " " + bodyString);
                    } else {
                        // Each success calls setImageUrl at once with the list so far, so two
                        // images give two calls, first with one address and then with two.
                        netPaths.add(path);
                        onEnd.setImageUrl(netPaths);
                    }
                    LogUtils.d("上传成功!\t" + code + "\t路径" + bodyString + "\timageSize" + imagePath.size() + "\tnetPaths" + netPaths.size() );
                }
            });
        }
    }

    /**
     * The stored photo's address from an upload answer; null for an error status, an answer that
     * isn't JSON, or one without an address.
     */
    private static String uploadedPath(Response response, String bodyString) {
        // A status outside 2xx returns null before any parsing.
        if (!response.isSuccessful()) {
            return null;
        }
        try {
            final Code codeBean = GsonUtils.mGson.fromJson(bodyString, Code.class);
            // Gson yields null for an empty body, so the null check guards the field access.
            return codeBean == null ? null : codeBean.Data;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Gson fills these fields by exact name from the JSON answer; only Data is read.
     */
    public static class Code {
        String Result;
        String Data;
    }

    /**
     * Callbacks come from OkHttp background threads, except the empty-upload case in upload.
     * Handlers that touch views have to switch to the UI thread.
     */
    public interface OnImageEndItem {
        /**
         * 图片上传回调 多张图片上传完毕回调
         *
         * @param imageUrl
         */
        public void setImageUrl(List<String> imageUrl);

        /**
         * 图片上传失败
         */
        public void onFailure(String Message);
    }
}
