/*
 * Shows a two-column grid of videos filtered by one selected type tab and one selected tag tab,
 * whose lists come from DataManager, and acts as the VideoView that VideoPresenter reports back
 * to. Every load goes through requestVideos, which reads the selected tab texts at typeIndex and
 * tagIndex, clears the grid and asks the presenter for a page; results come back through
 * showLoading, showVideos and showError. Tab clicks, pull-to-refresh, the LoadingView retry,
 * loadIfEmpty and the refresh button all lead into that method, and it skips the call while the
 * presenter reports a request in flight. The load started in initData takes effect only if
 * initView has already built the tab adapters, since requestVideos returns early while they are
 * null.
 */
package com.android.living.movie.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.living.core.movie.contract.VideoView;
import app.living.core.movie.presenter.VideoPresenter;
import app.living.core.data.DataManager;
import app.living.core.utils.DisplayUtils;
import app.living.core.utils.UserManager;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.android.living.base.BaseFragment;
import com.android.living.main.activity.MainActivity;
import com.android.living.movie.adapter.TabTagApadter;
import com.android.living.movie.adapter.TabTypeApadter;
import com.android.living.movie.adapter.VideoAdapter;
import com.android.living.movie.entity.AnchorDetails;
import com.android.living.movie.entity.Deblocking;
import com.android.living.movie.entity.Video;
import com.android.living.movie.ui.activity.VideoDetailsActivity;
import com.android.living.view.LoadingView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.living.seasonal.virulent.R;

import java.util.List;

public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoView {

    /**
     * Adapters for the type tabs, tag tabs and video grid; they stay null until initView runs,
     * which is why the load and display methods check them before use.
     */
    public TabTagApadter tagAdapter;
    public TabTypeApadter typeAdapter;
    public VideoAdapter videoAdapter;
    /**
     * Empty view of the grid, switched between its loading, network-error and empty states.
     */
    public LoadingView loadingView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Positions of the selected type and tag tabs; both start at 0, and requestVideos reads the
     * tab text at each only while it is below its list's size.
     */
    public int typeIndex;
    public int tagIndex;

    public VideoFragment() {
    }

    /**
     * Stores state in the field inherited from BaseFragment; initData starts a load at once only
     * when it is 0.
     */
    public VideoFragment(int state, String title) {
        super();
        this.state = state;
    }

    @Override
    public int getLayoutId() {
        return R.layout.liao_fragment_video;
    }

    @Override
    public void initData() {
        // The presenter is created here, so until initData runs presenter is null and every load
        // path returns without requesting.
        presenter = new VideoPresenter();
        presenter.attachView(this);
        if (state == 0) {
            requestVideos("0");
        }
    }

    @Override
    public void initView() {
        // Matches the status_view height to the system status bar height reported by DisplayUtils.
        findViewById(R.id.status_view).getLayoutParams().height = DisplayUtils.getInstance().getStatusBarHeight(getContext());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page "0" with the currently selected tabs.
                requestVideos("0");
            }
        });
        RecyclerView typeTabs = (RecyclerView) findViewById(R.id.tab1);
        typeTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeTabs.setHasFixedSize(true);
        typeAdapter = new TabTypeApadter(DataManager.getInstance().getTypes());
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the already selected tab does nothing; otherwise the old tab is
                // deselected before typeIndex moves, because the deselect reads typeIndex.
                if (typeIndex != position) {
                    typeAdapter.getData().get(typeIndex).setSelected(false);
                    typeAdapter.getData().get(position).setSelected(true);
                    // Redraws the whole tab row so both the old and the new tab show their changed
                    // selected state.
                    typeAdapter.notifyDataSetChanged();
                    typeIndex = position;
                    // cancel is called before requestVideos, which skips the load whenever
                    // presenter.isRequesting() is true.
                    presenter.cancel();
                    requestVideos("0");
                }
            }
        });
        typeTabs.setAdapter(typeAdapter);
        RecyclerView tagTabs = (RecyclerView) findViewById(R.id.tab2);
        tagTabs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagTabs.setHasFixedSize(true);
        tagAdapter = new TabTagApadter(DataManager.getInstance().getTags());
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same rule as the type tabs: deselect the tab at tagIndex first, then store the
                // new index, then drop any request in flight and reload from page "0".
                if (tagIndex != position) {
                    tagAdapter.getData().get(tagIndex).setSelected(false);
                    tagAdapter.getData().get(position).setSelected(true);
                    tagAdapter.notifyDataSetChanged();
                    tagIndex = position;
                    presenter.cancel();
                    requestVideos("0");
                }
            }
        });
        tagTabs.setAdapter(tagAdapter);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        loadingView = new LoadingView(getContext());
        // The LoadingView retry reloads page "0"; the view is set as the grid's empty view below,
        // so it appears while the adapter has no items.
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestVideos("0");
            }
        });
        // Starts with no data; only showVideos fills the grid.
        videoAdapter = new VideoAdapter(null);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a video requires login: a logged-out user gets MainActivity's
                // showSuperVip instead, so the host activity must be a MainActivity or the cast
                // fails.
                if (getActivity() != null) {
                    if (!UserManager.getInstance().isLogin()) {
                        ((MainActivity) getActivity()).showSuperVip();
                        return;
                    }
                    // The Video is read from the clicked view's tag, not looked up by position, so
                    // each item view must carry its Video as tag; its id, image and title go to
                    // VideoDetailsActivity as extras.
                    Video video = (Video) view.getTag();
                    Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                    intent.putExtra("id", video.getId());
                    intent.putExtra("cover", video.getImage());
                    intent.putExtra("title", video.getTitle());
                    startActivity(intent);
                }
            }
        });
        videoAdapter.setEmptyView(loadingView);
        recyclerView.setAdapter(videoAdapter);
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button requests page "1" instead of "0" and is ignored while a
                // request is running.
                if (presenter != null && !presenter.isRequesting()) {
                    requestVideos("1");
                }
            }
        });
    }

    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        // Skipped before initView has created the adapter.
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadIfEmpty() {
        super.loadIfEmpty();
        // Loads only when videoAdapter.getData() has no items and nothing is in flight, so
        // repeated calls do not stack requests.
        if (videoAdapter != null) {
            if (videoAdapter.getData().size() == 0) {
                if (presenter != null) {
                    if (!presenter.isRequesting()) {
                        requestVideos("0");
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops a pull-to-refresh spinner left showing when no request is running, and only while
        // the layout is visible.
        if (presenter != null) {
            if (!presenter.isRequesting()) {
                if (refreshLayout != null) {
                    if (refreshLayout.isShown()) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        }
    }

    /**
     * Loads the given page for the texts of the selected type and tag tabs. It does nothing unless
     * the presenter and both tab adapters exist, no request is running and both indices fall
     * inside their lists; for example, with three types and typeIndex 3 no request is made and the
     * grid is not cleared.
     */
    public final void requestVideos(String page) {
        if (presenter != null) {
            if (!presenter.isRequesting()) {
                if (typeAdapter != null) {
                    if (tagAdapter != null) {
                        if (typeAdapter.getData().size() > typeIndex) {
                            if (tagAdapter.getData().size() > tagIndex) {
                                String type = typeAdapter.getData().get(typeIndex).getText();
                                String tag = tagAdapter.getData().get(tagIndex).getText();
                                if (videoAdapter != null) {
                                    // setNewData is given null before the load and the result
                                    // list later in showVideos.
                                    videoAdapter.setNewData(null);
                                }
                                presenter.loadVideos(type, tag, page);
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void showError(int code, String message) {
        // The pull-to-refresh spinner is stopped before the error is shown.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Code 2 shows the LoadingView's network-error state with message; any other code shows
        // its empty state with message.
        if (code == 2) {
            if (loadingView != null) {
                loadingView.showNetworkError(message);
            }
        } else {
            if (loadingView != null) {
                loadingView.showEmpty(message);
            }
        }
    }

    @Override
    public void showLoading() {
        if (videoAdapter != null) {
            // An empty grid gets the full LoadingView spinner, a grid that still has items gets
            // the pull-to-refresh spinner instead; after requestVideos has cleared the list the
            // size is 0, so the LoadingView is used.
            if (videoAdapter.getData().size() == 0) {
                if (loadingView != null) {
                    loadingView.showLoading();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void showVideos(List<Video> videos) {
        // Stops both spinners before replacing the grid's items with videos.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        if (videoAdapter != null) {
            videoAdapter.setNewData(videos);
        }
    }

    @Override
    public void showAnchorDetails(AnchorDetails anchorDetails) {

    }

    @Override
    public void showDeblockingSuccess(Deblocking data) {

    }
}
