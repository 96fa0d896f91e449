/*
 * Shows a list of stars in a three-column grid that supports pull-to-refresh and load-more.
 * Construction inflates the layout, binds the views, registers this view as both swipe listeners
 * and requests page 1 (50 items) of its type; that response builds the adapter through initData.
 * Refresh replaces the adapter's data with page 1 again, and load-more appends the next page. Both
 * share pageNum and the adapter. Item clicks are passed on to the listener from setOnItemClick.
 * Two static helpers look a URI up in Fresco's disk caches.
 */
package com.project.prettymeal.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.project.prettymeal.R;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.StarListResponse;
import com.project.prettymeal.bean.StarListResponse.ModelEntity;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.GlideCircleTransform;
import com.project.prettymeal.utils.GridItemDecoration;

import java.io.File;
import java.util.List;

public class PageView extends RelativeLayout
    implements OnRefreshListener, OnLoadMoreListener {
  /**
   * Null until the first page arrives or setData runs. Each initData call swaps in a brand-new
   * adapter.
   */
  private CommonRecyclerViewAdapter adapter;
  /**
   * Passed unchanged as the type argument of every getStarList request. It is 0 when the
   * one-argument constructor is used.
   */
  private int type;
  /**
   * Page asked for by the last request; refresh resets it to 1 and each load-more increments it
   * before requesting, and back again when that request fails.
   */
  private int pageNum = 1;//分页加载
  /**
   * May be null, in which case item clicks are dropped.
   */
  private OnItemClickListener listener;

  /**
   * Builds a new adapter from the given list. The initial request is still in flight, so if its
   * response arrives later it replaces this data.
   */
  public void setData(Context context, List<ModelEntity> list) {
    initData(context, list);
  }

  public PageView(Context context) {
    super(context);
    init(context, 0);
  }

  public PageView(Context context, int type) {
    super(context);
    init(context, type);
  }

  /**
   * Views must be bound before the decoration and listeners touch them. The request goes out last,
   * so its response can find them ready.
   */
  private void init(final Context context, int type) {
    this.type = type;
    inflate(context, R.layout.activity_star_list_data, this);
    ButterKnife.bind(this);
    // Added here once rather than in initData, so rebuilding the adapter does not stack
    // decorations.
    swipeTarget.addItemDecoration(new GridItemDecoration());
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);

    ApiUtils.INSTANCE.getStarList(new CustomSubscriber<StarListResponse>(context) {
      @Override public void onNext(StarListResponse starListResponse) {
        if (starListResponse.getModel() != null) {
          initData(context, starListResponse.getModel());
        }
      }
    }, "", type, 1, 50);
  }

  /**
   * Builds the encoded cache key Fresco uses for this URI and checks the main disk cache, then the
   * small-image one. A null URI returns false.
   */
  public static boolean isImageDownloaded(Uri loadUri, Context context) {
    boolean result = false;
    if (loadUri == null) return result;
    CacheKey cacheKey =
        DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), context);
    result = ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)
        || ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey);
    return result;
  }

  /**
   * Prefers the main disk cache over the small-image cache. Returns null when the URI is null or
   * neither cache holds the key.
   */
  public static File getCachedImageOnDisk(Uri loadUri, Context context) {
    File localFile = null;
    if (loadUri != null) {
      CacheKey cacheKey =
          DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(loadUri), context);
      if (ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey)) {
        BinaryResource bRes = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        localFile = ((FileBinaryResource) bRes).getFile();
      } else if (ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey)) {
        BinaryResource bRes = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(cacheKey);
        localFile = ((FileBinaryResource) bRes).getFile();
      }
    }
    return localFile;
  }

  /**
   * Filled by ButterKnife.bind in init, so they are null before that call.
   */
  @BindView(R.id.swipe_refresh_header) TextView swipeRefreshHeader;
  @BindView(R.id.swipe_target) RecyclerView swipeTarget;
  @BindView(R.id.swipe_load_more_footer) TextView swipeLoadMoreFooter;
  @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;

  private void initData(final Context context, List<ModelEntity> list) {
    adapter =
        new CommonRecyclerViewAdapter<ModelEntity>(context, R.layout.activity_stars_serachlist_item, list) {
          @Override public void bindData(RecyclerViewHolder holder, ModelEntity itemValue) {
            Glide.with(context)
                .load(itemValue.getAvator())
                .placeholder(R.drawable.placephoto)
                .centerCrop()
                .override(100, 100)
                .transform(new GlideCircleTransform(context))
                .into(holder.getImageView(R.id.starImg));

            // Both branches set the state explicitly because recycled holders keep the previous
            // item's clickability and badge.
            if (itemValue.getFollowed()) {
              holder.getView(R.id.ll_item).setClickable(false);
              holder.getImageView(R.id.followedImg).setVisibility(VISIBLE);
            } else {
              holder.getView(R.id.ll_item).setClickable(true);
              holder.getImageView(R.id.followedImg).setVisibility(GONE);
            }

            holder.getTextView(R.id.starName).setText(itemValue.getStarName());
            // Concatenating with an empty string turns the numeric id into text.
            holder.getTextView(R.id.starId).setText(itemValue.getId() + "");
            holder.getTextView(R.id.starImgUrl).setText(itemValue.getAvator());
          }
        };

    adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
      @Override public void onItemClick(View itemView, int pos) {
        // Forwards the adapter's position of the clicked item.
        if (listener != null) listener.onItemClick(itemView, pos);
      }
    });
    adapter.setAnimation(AnimationEnum.ALPHA);
    // Item animation plays only the first time each item appears.
    adapter.setLoadAnimationOnece(true);
    swipeTarget.setHasFixedSize(true);
    // Three items per row.
    swipeTarget.setLayoutManager(new GridLayoutManager(context, 3));
    swipeTarget.setAdapter(adapter);
  }

  /**
   * After a refresh pageNum is 1, so the first load-more asks for page 2. If it fails, pageNum
   * drops back to 1.
   */
  @Override public void onLoadMore() {
    pageNum += 1;
    ApiUtils.INSTANCE.getStarList(new CustomSubscriber<StarListResponse>(getContext()) {
      @Override public void onNext(StarListResponse starListResponse) {
        // The footer is stopped before the model is checked, so an empty response still ends the
        // loading state.
        swipeToLoadLayout.setLoadingMore(false);
        // Appends the next page; a null model, or no first page to append to, adds nothing.
        if (starListResponse.getModel() != null && adapter != null) adapter.addData(starListResponse.getModel());
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        // The failed page is asked for again by the next load-more.
        swipeToLoadLayout.setLoadingMore(false);
        pageNum -= 1;
      }
    }, "", type, pageNum, 50);
  }

  /**
   * Always asks for page 1 and replaces the shown list, so later load-mores continue from page 2.
   */
  @Override public void onRefresh() {
    pageNum = 1;
    ApiUtils.INSTANCE.getStarList(new CustomSubscriber<StarListResponse>(getContext()) {
      @Override public void onNext(StarListResponse starListResponse) {
        // Stopped first so that a response with a null model still clears the indicator.
        swipeToLoadLayout.setRefreshing(false);
        if (starListResponse.getModel() != null) {
          // Without a first page there is no adapter yet, and the refreshed page builds it.
          if (adapter == null) initData(getContext(), starListResponse.getModel());
          else adapter.setNewData(starListResponse.getModel());
        }
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        swipeToLoadLayout.setRefreshing(false);
      }
    }, "", type, pageNum, 50);
  }

  public void setOnItemClick(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View itemView, int pos);
  }
}
