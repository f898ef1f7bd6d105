/*
 * Loads a catalogue of programs from a remote endpoint and shows it in a horizontal list, then
 * acts on the entry the user taps. onCreate sends one GET request through Volley, and its listener
 * turns the JSON array into ProgItem objects that setProgList hands to a new ProgAdapter. The
 * storage and unknown-source install permissions are asked for only after a list has been built. A
 * tap is routed through onProgramItemClick, either to a store page or to DownloadTask, which needs
 * write permission first.
 */
package com.britetro.appmarket;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ProgAdapter.ProgItemClickListener {

    /**
     * Requested together under request code 1, both after the list loads and again whenever a
     * download is refused for lack of permission.
     */
    private final String[] perm = {
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.rv_apps)
    RecyclerView mProgramsRV;
    /**
     * Stays null until a response parses, and onProgramItemClick reads it, so taps depend on
     * setProgList having run.
     */
    private ProgAdapter mProgAdapter;
    private RequestQueue queue;
    private static final String URL  = "https://market.example/apiXapi.php";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The queue is a field so that onDestroy can stop the same queue that carries this
        // request.
        queue = Volley.newRequestQueue(MainActivity.this);


        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A fresh list per response; setProgList replaces the adapter rather than
                        // appending.
                        List<ProgItem> progItems = new ArrayList<>();
                        try {
                            JSONArray jsonProgArray = new JSONArray(response);
                            for (int j = 0; j < jsonProgArray.length(); j++) {
                                JSONObject entity = jsonProgArray.getJSONObject(j);

                                 // optString with an empty default means a missing key yields ""
                                 // instead of throwing, so one incomplete entry does not abort the
                                 // whole list.
                                 String progID  = entity.optString("id",
                                        "");

                                 String progTitle  = entity.optString("progTitle",
                                        "");

                                 String progCat  = entity.optString("progCat",
                                        "");

                                 String progCover  = entity.optString("progCover",
                                        "");

                                 String progContent  = entity.optString("progContent",
                                        "");

                                 String progDate  = entity.optString("progDate",
                                        "");

                                 String progLink  = entity.optString("progLink",
                                        "");

                                 // Note the capitalised key "Gplay", unlike the other camel-case
                                 // keys; its value decides the tap behaviour.
                                 String gPlay  = entity.optString("Gplay",
                                        "");
                                progItems.add(new ProgItem(progID,progTitle,progCat
                                        ,progCover,progContent,progDate,progLink,gPlay));
                            }
                            // Reached only after every element parsed; an exception from any
                            // getJSONObject skips it entirely.
                            setProgList(progItems);

                        } catch (JSONException e) {
                            // On malformed JSON, nothing is shown and the permission prompts in
                            // setProgList never fire.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures are only logged; the list stays empty.
                Log.d("error",error.toString());
            }
        });

        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity goes away.
        queue.stop();
    }


    /**
     * Runs on the main thread from the Volley listener, so it can touch views directly.
     */
    private void setProgList(List<ProgItem> prog) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mProgramsRV.setLayoutManager(layoutManager);
        mProgramsRV.setHasFixedSize(true);
        // The activity is passed twice, as context and as the click listener.
        mProgAdapter = new ProgAdapter(MainActivity.this, MainActivity.this);
        mProgramsRV.setAdapter(mProgAdapter);
        mProgAdapter.setProgramData(prog);
        // Both prompts follow the data load, so a failed request means neither is shown.
        requestPermissionsSafely(perm, 1);
        requestInstallPermissionsSafely();

    }

    @Override
    public void onProgramItemClick(View view, int position) {
        ProgItem progItem = mProgAdapter.getItem(position);
        // When "Gplay" is "1", progLink is treated as a package name appended to a store link; any
        // other value, including "", treats it as a download URL.
        if(progItem.getgPlay().equals("1"))
            openPlayStoreForApp(MainActivity.this,progItem.getProgLink());

        else
            downloadUpdate(progItem.getProgLink());
    }
    public void downloadUpdate(String url){
        // Without write permission, nothing is downloaded; the user is prompted and must tap
        // again.
        if(hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            new DownloadTask(this).downloadFile(url);

        }else
        {
            requestPermissionsSafely(perm, 1);
        }
    }
    public  boolean hasPermission(String permission) {
        // Below API 23 permissions are granted at install, so the check returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }
    public void requestInstallPermissionsSafely() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // On API 26 and up, opens the per-app settings screen only if installing packages from
            // this app is not yet allowed.
            if (!getPackageManager().canRequestPackageInstalls()) {
                startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
            }
        }
    }
    /**
     * Tries the market link first; if no activity handles it, falls back to the Play Store web
     * link with the same package name, e.g. prefix + "com.example.app".
     */
    public static void openPlayStoreForApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.app_market_link) + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getResources().getString(R.string.app_google_play_store_link) + packageName)));
        }
    }

}
