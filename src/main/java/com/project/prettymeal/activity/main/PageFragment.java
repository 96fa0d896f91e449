/*
 * Shows one page of stars as a three-column grid. The page number travels through the fragment
 * arguments into a star-list request, and the response builds the adapter that fills the bound
 * RecyclerView.
 */
package com.project.prettymeal.activity.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.StarListResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.GridItemDecoration;

import java.util.List;

public class PageFragment extends Fragment {

  public static final String ARG_PAGE = "ARG_PAGE";

  @BindView(R.id.pageData)
  RecyclerView pageData;
  private CommonRecyclerViewAdapter adapter;

  private List<StarListResponse.ModelEntity> data;
  private int mPage;

  /**
   * Storing the page in the arguments Bundle lets the framework restore it when it recreates the
   * fragment; onCreate reads it back, so instances must come from here or getArguments is null.
   */
  public static PageFragment newInstance(int page) {
    Bundle args = new Bundle();
    args.putInt(ARG_PAGE, page);
    PageFragment pageFragment = new PageFragment();
    pageFragment.setArguments(args);
    return pageFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPage = getArguments().getInt(ARG_PAGE);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_page, container, false);
    // A new request goes out on every view creation; mPage fills the argument that the search in
    // StarsListActivity uses for the star type, with the same 1 and 50 after it. A null model
    // leaves the grid empty.
    ApiUtils.INSTANCE.
        getStarList(new CustomSubscriber<StarListResponse>(getActivity()) {
          @Override public void onNext(StarListResponse starListResponse) {
            if (starListResponse.getModel() != null) {
              initData(starListResponse.getModel());
            }
          }
        }, "", mPage, 1, 50);
    // initData uses pageData, so this binding must be in place before the response is delivered.
    ButterKnife.bind(this, view);
    return view;
  }

  private void initData(List<StarListResponse.ModelEntity> data) {
    adapter = new CommonRecyclerViewAdapter<StarListResponse.ModelEntity>(getActivity(),
        R.layout.activity_stars_serachlist_item, data) {
      @Override public void bindData(RecyclerViewHolder holder, StarListResponse.ModelEntity itemValue) {
        SimpleDraweeView starImg = (SimpleDraweeView) holder.getImageView(R.id.starImg);
        starImg.setImageURI(Uri.parse(itemValue.getAvator()));
        holder.getTextView(R.id.starName).setText(itemValue.getStarName());
        // Appending "" turns the id into text; an int passed straight to setText would be looked
        // up as a string resource.
        holder.getTextView(R.id.starId).setText(itemValue.getId() + "");
      }
    };
    adapter.setAnimation(AnimationEnum.ALPHA);
    adapter.setLoadAnimationOnece(true);
    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it can
    // skip a full relayout on them; the grid has three columns.
    pageData.setHasFixedSize(true);
    pageData.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    pageData.addItemDecoration(new GridItemDecoration());
    pageData.setAdapter(adapter);
  }
}
