/*
 * Submits a support ticket to a ticket service's REST endpoint as a multipart form post, with
 * optional file attachments and tags, and reports whether it succeeded. submitTicket builds the
 * form, authenticates with HTTP Basic using an API key, and runs the call synchronously through
 * OkHttp wrapped by Firebase Performance. On failure it logs the response body and, when the
 * server rejects the email, shows a toast on the main thread. Because the call blocks on the
 * network, it must run off the main thread.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FreshdeskClient {

    public final Context context;

    public FreshdeskClient(Context context) {
        // Keeps the application context so the client can outlive the caller's activity and can
        // still show the toast later.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns true only for a 2xx response, and false for a missing attachment file, an I/O error
     * or any other status. tags and attachments are iterated directly, so both must be non-null;
     * null entries inside attachments are skipped.
     */
    public final boolean submitTicket(String subject, String message, String email, String phone, String pkg, ArrayList<File> attachments, List<String> tags) {
        if (message != null) {
            // Each CRLF or LF becomes an HTML break; for example "a\r\nb" becomes "a<br/>b".
            String regEx = "(\\r\\n|\\n)";
            message = message.replaceAll(regEx, "<br/>");
        }

        MultipartBody.Builder body = new MultipartBody.Builder();

        body.setType(MultipartBody.FORM);

        body.addFormDataPart("product_id", "YOUR_FRESHDESK_PRODUCT_ID");
        body.addFormDataPart("subject", subject);
        body.addFormDataPart("description", message);
        // Priority and status are sent as the strings "1" and "2".
        body.addFormDataPart("priority", String.valueOf(1));
        body.addFormDataPart("status", String.valueOf(2));
        // The name field carries the pkg argument.
        body.addFormDataPart("name", pkg);

        for (int i = 0; i < tags.size(); i++) {
            body.addFormDataPart("tags[]", tags.get(i));
        }

        if (!TextUtils.isEmpty(email)) {
            body.addFormDataPart("email", email);
        }

        if (!TextUtils.isEmpty(phone)) {
            body.addFormDataPart("phone", phone);
        }

        // When neither email nor phone is given, a fixed anonymous address is sent so the ticket
        // still has a contact.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) {
            body.addFormDataPart("email", "anonymous@mail.example");
        }

        for (File file : attachments) {
            if (file != null) {
                // One missing file aborts the whole submission before any request is sent.
                if (!file.exists()) {
                    LOG.error("Attachment file does not exit!", null);
                    return false;
                }

                String fileName = file.getName();
                // The MIME type comes from the file extension. An unmapped extension, or a file
                // with none, falls back to application/octet-stream.
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toString());
                String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                if (fileType == null) {
                    fileType = "application/octet-stream";
                }
                MediaType mediaType = MediaType.get(fileType);

                body.addPart(MultipartBody.Part.createFormData("attachments[]", fileName, RequestBody.create(mediaType, file)));
            }
        }

        String authKey = "YOUR_FRESHDESK_API_KEY";
        String cred = authKey + ':' + "X";
        // The Basic credential is the key and "X" joined by a colon, Base64-encoded from
        // ISO-8859-1 bytes.
        String str = "Basic " + ByteString.encodeString(cred, StandardCharsets.ISO_8859_1).base64();
        // The system property app.server.feedback, when set, overrides the endpoint URL.
        String url = System.getProperty("app.server.feedback", String.format("https://%s.freshdesk.com/api/v2/tickets", "your-freshdesk-domain"));

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Content-Type", "multipart/form-data");
        builder.header("Authorization", str);
        builder.method("POST", body.build());

        Request request = builder.build();

        Response response;
        boolean result;
        IOException ex;
        try {
            // A new client is built for each call; it follows redirects and retries on connection
            // failure.
            OkHttpClient.Builder builder_2 = new OkHttpClient.Builder();
            {
                builder_2.followRedirects(true);
                builder_2.followSslRedirects(true);
                builder_2.retryOnConnectionFailure(true);
                int zero = Constants.ZERO;
            }

            OkHttpClient okHttpClient = builder_2.build();
            // execute blocks until the response arrives; the wrapper records the call in Firebase
            // Performance.
            response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));

            result = response.isSuccessful();
        } catch (IOException exp) {
            ex = exp;
            LOG.error(null, ex);
            return false;
        }

        int code = response.code();
        ResponseBody responseBody = response.body();
        try {
            if (result) {
                // On success the body is read only to log it.
                String str_2 = responseBody != null ? ", body, " + responseBody.string() : "";
                LOG.debug("Response success, code: " + code + str_2);
                result = true;
            } else {
                // A failing response with no body returns false without logging.
                if (responseBody == null) {
                    return false;
                }

                String resStr = responseBody.string();
                try {
                    String str_3 = "errors";
                    // Expects a JSON object whose "errors" array has a first entry with field and
                    // code, such as {"errors":[{"field":"email","code":"invalid_value"}]}. Only
                    // that pair triggers the toast. Any other shape is ignored or its JSON error
                    // printed, and the failure is logged either way.
                    JSONObject jsonObject = new JSONObject(resStr);
                    Object errors = jsonObject.get(str_3);
                    if (errors instanceof JSONArray) {
                        errors = ((JSONArray) errors).get(0);
                        if (errors instanceof JSONObject) {
                            String field = ((JSONObject) errors).optString("field");
                            String error = ((JSONObject) errors).optString("code");
                            if ("email".equals(field) && "invalid_value".equals(error)) {
                                // A toast must be shown on the main thread, so it is posted
                                // through the handler that BaseApplication.onCreate sets.
                                Handler mainHandler_2 = AppGlobals.mainHandler;
                                Runnable run = () -> Toast.makeText(context, "Invalid email", Toast.LENGTH_SHORT).show();
                                mainHandler_2.post(run);
                            }
                        }
                    }
                } catch (JSONException exp) {
                    exp.printStackTrace();
                }

                LOG.error("Request failed, responseCode: " + code + ", body: " + resStr, (Throwable)null);
                result = false;
            }
        } catch (IOException exp) {
            // Reading the body can fail mid-stream; that also returns false.
            ex = exp;
            LOG.error(null, ex);
            return false;
        }

        return result;
    }

    public static final Logger2 LOG = new Logger2("FreshdeskApi");
}
