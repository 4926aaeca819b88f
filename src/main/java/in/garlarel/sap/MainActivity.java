package in.garlarel.sap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import in.garlarel.sap.adapter.FeedAdapter;
import in.garlarel.sap.app.ErrorHandler;
import in.garlarel.sap.app.AppController;
import in.garlarel.sap.app.TokenStorage;
import in.garlarel.sap.app.ToastHelper;
import in.garlarel.sap.util.DeviceInfo;
import in.garlarel.sap.util.YoutubeUrlParser;
import in.garlarel.sap.util.color.ColorPalette;
import in.garlarel.sap.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a paged news feed; items holds the feed entries plus, while a later page loads, one
 * trailing null entry used as the loading row.
 */
public class MainActivity extends AppCompatActivity implements FeedAdapter.VideoClickListener {

    private LinearLayout emptyLayout;
    private SwipeRefreshLayout swipeRefresh;

    private RecyclerView feedList;
    private List<FeedItem> items;
    private FeedAdapter adapter;
    private LinearLayoutManager layoutManager;

    private TokenStorage tokenStorage;

    private long lastBackPressTime;
    private String nextUrl;
    /**
     * totalCount stays 0 until a page is parsed; the footer and clearing logic treat 0 as a fresh
     * first-page load.
     */
    private int totalCount = 0;
    private boolean noMorePages = false;
    private boolean isLoading = false;

    /*Parse json response from feed api, construct feed items, update list*/
    private void parseFeedResponse(JSONObject response) {
        // clear if first page, update and add items, notify adapter
        clearIfFirstPage();

        // Android's org.json returns a JSON null as the text "null", hence the "null" string
        // checks on next and image below.
        try {
            //update url, count property from response
            nextUrl = response.getString("next");
            // Assigned only after clearIfFirstPage and the footer removal, both of which need the
            // old value of 0 to detect the first page.
            totalCount = response.getInt("count");

            //parse results property from response, create feed items
            JSONArray results = response.getJSONArray("results");
            // A malformed entry throws out of the loop, so later entries of that page are not
            // added.
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);

                //read id, title, image and youtube urls of the item
                int id = item.getInt("id");
                // 0 marks an unknown size; FeedAdapter then skips the size call when loading the
                // image.
                int imgWidth = item.optInt("width", 0);
                int imgHeight = item.optInt("height", 0);
                String title = item.getString("title");
                String imgUrl = item.getString("image");
                // Type 1 is image and 2 is video, matching FeedAdapter. An image wins over a
                // video, and an entry with neither is dropped.
                String vidId = YoutubeUrlParser.extractVideoId(item.getString("video_url"));

                // add as image item if an image is available, else as video item if a video is available
                if (imgUrl != null && !TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null"))
                    items.add(new FeedItem(id, 1, imgWidth, imgHeight, title, imgUrl, vidId));
                else if (vidId != null && !TextUtils.isEmpty(vidId) && !vidId.equals("null"))
                    items.add(new FeedItem(id, 2, title, imgUrl, vidId));
            }
            adapter.notifyDataSetChanged();

            //no more pages when next url is null
            if (nextUrl == null || TextUtils.isEmpty(nextUrl) || nextUrl.equals("null"))
                markNoMorePages();

        } catch (JSONException e) {
            adapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    private void initViews() {
        emptyLayout = findViewById(R.id.layout_empty);
        swipeRefresh = findViewById(R.id.refresh);

        feedList = findViewById(R.id.list_feed);
        items = new ArrayList<>();
        adapter = new FeedAdapter(this, items, this);
        layoutManager = new LinearLayoutManager(this);

        tokenStorage = new TokenStorage(this);
    }

    /**
     * FirebaseService marks a new token as not uploaded, so it is sent on the next onCreate.
     */
    private void setupFeed() {
        //only upload token if not uploaded and token is not null
        if (!tokenStorage.isTokenUploaded() && tokenStorage.getToken() != null)
            registerDeviceToken();

        feedList.setAdapter(adapter);
        feedList.setLayoutManager(layoutManager);
        // isLoading is set before the request, so further scroll events do not start duplicate
        // page loads.
        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //only trigger if last item is reached currently, and all preconditions are met
                if (layoutManager.findLastVisibleItemPosition() == items.size() - 1 && !isLoading && !noMorePages) {
                    isLoading = true;
                    loadNextPage();
                }
            }
        });

        // set refresh colors, listen to swipe events and initial load
        swipeRefresh.setColorSchemeColors(ColorPalette.getSchemeColors());
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

        // start first load once the view is ready
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                refreshFeed();
            }
        });
    }

    /*Swipe refresh, reset pre-conditions, load first page*/
    private void refreshFeed() {
        swipeRefresh.setRefreshing(true);
        // drop a later page still loading, and its footer, before totalCount resets
        AppController.getInstance().getRequestQueue().cancelAll("feed");
        if (isLoading) removeLoadingFooter();
        resetFeedState();
        // With totalCount now 0, showLoadingFooter adds no row, and the swipe spinner is the only
        // indicator.
        loadNextPage();
    }

    private void resetFeedState() {
        resetFeedUrl();
        totalCount = 0;
        isLoading = false;
        noMorePages = false;
    }

    /**
     * Only a fresh load replaces the list; later pages append.
     */
    private void clearIfFirstPage() {
        if (totalCount == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer is a null entry at the end, which FeedAdapter maps to view type 0.
     */
    private void showLoadingFooter() {
        if (totalCount != 0) {
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Must pair with showLoadingFooter. Both check totalCount, which must not change between them,
     * or a real item would be removed instead of the footer.
     */
    private void removeLoadingFooter() {
        if (totalCount != 0) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
    }

    private void clearLoadingFlag() {
        isLoading = false;
    }

    /**
     * Once set, only resetFeedState clears it, and the scroll listener stops requesting pages.
     */
    private void markNoMorePages() {
        noMorePages = true;
    }

    private void resetFeedUrl() {
        // Every refresh restarts from this first-page URL; later pages use the server's next
        // value.
        nextUrl = "https://backend.example/auth/create/list/news-feed/";
    }

    private void updateEmptyState() {
        if (items.isEmpty())
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.GONE);
    }

    /*Load api endpoint url for feed items*/
    private void loadNextPage() {
        showLoadingFooter();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, nextUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //remove loader, good response
                        swipeRefresh.setRefreshing(false);
                        // Runs before parsing, while totalCount still has the value it had when
                        // the footer was added.
                        removeLoadingFooter();
                        clearLoadingFlag();

                        parseFeedResponse(response);
                        updateEmptyState();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // remove loader, treat error
                swipeRefresh.setRefreshing(false);
                removeLoadingFooter();
                clearLoadingFlag();

                ErrorHandler.handleError(MainActivity.this, error);
                updateEmptyState();
            }
        });

        // add to request queue with tag
        AppController.getInstance().addToRequestQueue(request, "feed");
    }

    /**
     * The uploaded flag is set only on success, so a failed upload is tried again on a later
     * onCreate.
     */
    private void registerDeviceToken() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://backend.example/auth/save-device-token/", buildTokenPayload(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //no further processing after saving token to server
                        tokenStorage.setTokenUploaded(true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorHandler.handleError(MainActivity.this, error);
            }
        });

        // add to request queue with tag
        AppController.getInstance().addToRequestQueue(request, "fcm_token");
    }

    private JSONObject buildTokenPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("device_id", DeviceInfo.getDeviceId());
            payload.put("fcm_token", tokenStorage.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /*youtube listener when video item is clicked
      play video using youtube player or prompt to install youtube app*/
    @Override
    public void onVideoClick(String videoId) {
        try {
            // Any exception here, not only a missing app, ends in the install prompt.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(this,
                    getString(R.string.youtube_key), videoId);
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showToast(MainActivity.this,
                    "Please install YouTube app to continue");
        }
    }

    /*press back twice within 5 seconds to exit*/
    @Override
    public void onBackPressed() {
        long currentPressTime = System.currentTimeMillis();

        // lastBackPressTime starts at 0, so the first press always toasts. Example: presses at
        // 10000 and 13000 ms; 13000 - 5000 = 8000 < 10000, so the second press exits.
        if (currentPressTime - 5000 >= lastBackPressTime) {
            ToastHelper.showToast(this, getString(R.string.error_exit));
            lastBackPressTime = currentPressTime;

        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
        setupFeed();
    }
}
