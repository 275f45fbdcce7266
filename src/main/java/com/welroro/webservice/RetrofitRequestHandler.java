/*
 * Sends JSON API requests through Retrofit and turns each reply into a callback, and also
 * downloads files to disk for display in an ImageView. makeApiRequest checks connectivity, shows a
 * progress dialog and maps the type string to one RetrofitInterface method. On reply it hides the
 * dialog and calls onSuccess only when the HTTP code is 200 and the body's "status" is "success".
 * downloadFiles hands the streamed response to writeResponseBodyToDisk on a background thread,
 * then posts the image update back to the view.
 */
package com.welroro.webservice;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welroro.R;
import com.welroro.listener.ServiceCallBack;
import com.welroro.utils.AppConstants;
import com.welroro.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RetrofitRequestHandler {
    private static final String TAG = "RetrofitRequestHandler";

    /**
     * One local Utils instance owns the progress dialog. Every exit after the dialog is shown
     * hides it through that same instance.
     */
    void makeApiRequest(final AppCompatActivity activity, String url, final String callTag, final ServiceCallBack serviceCallBack, JsonObject jsonObject, String type, boolean isToast, boolean withIndicator) {
        final Utils utils = new Utils();
        try {

            // When offline, the method returns before any dialog or request, so no callback is
            // invoked. isToast only decides whether the user sees why.
            if (!Utils.isConnectingToInternet(activity)) {
                if (isToast)
                    Utils.setToast(activity, activity.getString(R.string.no_internet));
                return;
            }

            utils.showProgressDialog(activity);

            // getting retrofit object.
            RetrofitInterface service = RxApiClient.getClient().create(RetrofitInterface.class);

            Call<JsonElement> call = null;
            // Matching ignores case, so "post" also selects makePostRequest. The jsonObject body
            // is used only for POST.
            if (type.equalsIgnoreCase(AppConstants.ApiType.POST)) {
                call = service.makePostRequest(url, jsonObject);
            } else if (type.equalsIgnoreCase(AppConstants.ApiType.GET)) {
                call = service.makeGetRequest(url);
            } else if (type.equalsIgnoreCase(AppConstants.ApiType.POST_WITHOUT_BODY)) {
                call = service.makePostRequestWithHeaderWithoutBody(url);
            } else if (type.equalsIgnoreCase(AppConstants.ApiType.PUT_WITHOUT_BODY)) {
                call = service.makePutRequestWithHeaderWithoutBody(url);
            } else if (type.equalsIgnoreCase(AppConstants.ApiType.DELETE)) {
                call = service.makeDeleteRequestWithHeader(url);
            }
            if (call != null) {
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // The dialog is hidden first, so it closes whichever branch follows,
                        // including an exception.
                        utils.hideProgressDialog();

                        JSONObject jsonObject;
                        try {
                            if (serviceCallBack != null) {
                                if (response.raw().code() == 200) {
                                    // The Gson body is turned back into text and parsed again with
                                    // org.json to read "status" and "message". A missing key
                                    // throws, and the catch below then reports server_error.
                                    jsonObject = new JSONObject(response.body().toString());
                                    // Example: {"status":"success"} calls onSuccess with the
                                    // original Gson body, while {"status":"fail","message":"Bad
                                    // PIN"} calls onFailure with "Bad PIN".
                                    if (TextUtils.equals(jsonObject.getString("status"), "success")) {
                                        serviceCallBack.onSuccess(callTag, response.body());
                                    } else {
                                        serviceCallBack.onFailure(callTag, jsonObject.getString("message"));
                                    }
                                } else if (response.raw().code() == 400 || response.raw().code() == 401) {
                                    serviceCallBack.onFailure(callTag, activity.getResources().getString(R.string.server_error));
                                } else if (response.raw().code() == 500 || response.raw().code() == 404) {
                                    serviceCallBack.onFailure(callTag, activity.getResources().getString(R.string.server_error));
                                } else {
                                    serviceCallBack.onFailure(callTag, activity.getResources().getString(R.string.server_error));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            serviceCallBack.onFailure(callTag, activity.getResources().getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        // A transport failure, such as an unreachable host or a timeout, is
                        // reported with server_host_error instead of server_error.
                        utils.hideProgressDialog();
                        try {
                            if (serviceCallBack != null) {
                                serviceCallBack.onFailure(callTag, activity.getString(R.string.server_host_error));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // If building or enqueuing the call fails, the method shows a server_error toast and
            // closes the dialog, and the callback is not invoked.
            e.printStackTrace();
            Utils.setToast(activity, activity.getString(R.string.server_error));
            utils.hideProgressDialog();
        }
    }

    /**
     * The bytes go to the file the caller passes in. When offline or on failure, the ImageView
     * stays unchanged and nothing is reported.
     */
    static void downloadFiles(final AppCompatActivity activity, String fileUrl, final File file, final ImageView imgSubPalletsTag) {
        if (!Utils.isConnectingToInternet(activity)) {
            return;
        }
        RetrofitInterface downloadService = RxApiClient.getClient().create(RetrofitInterface.class);
        Call<ResponseBody> call = downloadService.downloadFileWithDynamicUrlSync(fileUrl);
        if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The body streams from the network, so it is read off the main thread.
                            new Thread(() -> {
                                boolean writtenToDisk = writeResponseBodyToDisk(response.body(), file);
                                if (writtenToDisk) {
                                    // setImageURI must run on the UI thread, so it is posted to
                                    // the view instead of being called from this worker thread.
                                    imgSubPalletsTag.post(() -> imgSubPalletsTag.setImageURI(Uri.fromFile(file)));
                                }
                            }).start();
                        }


                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private static boolean writeResponseBodyToDisk(final ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // For a null file, creation is skipped, FileOutputStream then throws, and the method
            // returns false.
            if (file != null && !file.exists()) {
                file.createNewFile();
            }
            // Copies in 4096-byte chunks until read returns -1. A FileOutputStream opened this way
            // replaces any earlier content of the file.
            byte[] fileReader = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            int read;
            while (true) {
                read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whatever happened. An error while closing is only printed
            // and does not change the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
