/*
 * Shows the user's followed stars in a list loaded once in init, and lets each row mark a star as
 * favorite, unfollow it, or open its home screen. The fetched list is kept in data and handed to
 * the adapter. Both the favorite and the delete callbacks change that same list in place and then
 * call notifyDataSetChanged, so the adapter and the field must keep sharing one list object.
 * Opening a star posts a sticky MessageStarInfo, which stays available to subscribers that
 * register later. Analytics page tracking is started in onResume and ended in onPause.
 */
package com.project.prettymeal.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.message.MessageStarInfo;
import com.project.prettymeal.adapter.CommonRecyclerViewAdapter;
import com.project.prettymeal.adapter.RecyclerViewHolder;
import com.project.prettymeal.adapter.animator.AnimationEnum;
import com.project.prettymeal.bean.CancleFollowStarResponse;
import com.project.prettymeal.bean.FavoriteStarResponse;
import com.project.prettymeal.bean.FollowedStarsResponse;
import com.project.prettymeal.net.ApiUtils;
import com.project.prettymeal.net.CustomSubscriber;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowedStarsActivity extends TopBarBaseActivity {

    @BindView(R.id.ll_data)
    RecyclerView llData;
    /**
     * Null until the first successful fetch builds it in initData.
     */
    private CommonRecyclerViewAdapter adapter;

    @BindView(R.id.notice)
    TextView notice;
    /**
     * The server's list, the same reference the adapter displays, so edits here show after a
     * notify.
     */
    private List<FollowedStarsResponse.ModelEntity> data;

    @Override
    protected int getContentView() {
        return R.layout.activity_stars_list;
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        // Must run before anything touches notice or llData, which stay null until bound.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("追星历程");
        setTopLeftButton(R.drawable.backicon, new OnClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setTopRightButton("添加", new OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(FollowedStarsActivity.this,StartFollowActivity.class);
                startActivity(intent);
            }
        });
        // Only a successful response builds the list and reveals notice; a failure shows the
        // server's message as a toast and leaves the screen empty.
        ApiUtils.INSTANCE.getFollowedStars(new CustomSubscriber<FollowedStarsResponse>(this) {
            @Override
            public void onNext(FollowedStarsResponse followedStarsResponse) {
                if(followedStarsResponse.getSuccess()){
                    data = followedStarsResponse.getModel();
                    initData(data);
                    notice.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.error(FollowedStarsActivity.this,followedStarsResponse.getErrMsg()).show();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("follow_idol");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("follow_idol");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Builds a new adapter on each call; the final parameter lets the row callbacks reach the list
     * that the adapter shows.
     */
    private void initData(final List<FollowedStarsResponse.ModelEntity> data){
        adapter = new CommonRecyclerViewAdapter<FollowedStarsResponse.ModelEntity>(this, R.layout.activity_stars_list_item, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, final FollowedStarsResponse.ModelEntity itemValue) {
                SimpleDraweeView starimg = (SimpleDraweeView) holder.getImageView(R.id.starImg);
                starimg.setImageURI(Uri.parse(itemValue.getStarInfo().getAvator()));
                holder.getTextView(R.id.starName).setText(itemValue.getStarInfo().getStarName());
                holder.getTextView(R.id.starSubTime).setText(CommonUtil.stampToDate(itemValue.getAccompanyStartTime()));
                // Status 1 shows the favorite label and any other value hides it; both branches
                // are needed because recycled holders keep the visibility of earlier rows.
                if(itemValue.getFavoriteStatus()==1){
                    holder.getTextView(R.id.starSub).setVisibility(View.VISIBLE);
                }else{
                    holder.getTextView(R.id.starSub).setVisibility(View.GONE);
                }
                holder.getButton(R.id.btnSetSub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // On success every entry gets status 0 except the tapped one, which gets 1,
                       // so at most one favorite remains locally without a refetch. The match uses
                       // ==, which works because itemValue is itself an element of data: statuses
                       // 1,0,0 with the third row tapped become 0,0,1.
                       ApiUtils.INSTANCE.setFavoriteStar(new CustomSubscriber<FavoriteStarResponse>(FollowedStarsActivity.this) {
                           @Override
                           public void onNext(FavoriteStarResponse favoriteStarResponse) {
                               if(favoriteStarResponse!=null){
                                   if(favoriteStarResponse.getSuccess()){
                                       for(FollowedStarsResponse.ModelEntity star:data){
                                           star.setFavoriteStatus(star==itemValue?1:0);
                                       }
                                       adapter.notifyDataSetChanged();
                                   }
                               }
                           }
                       },itemValue.getStarInfo().getId());
                    }
                });

                holder.getButton(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       ApiUtils.INSTANCE.cancleFollowStar(new CustomSubscriber<CancleFollowStarResponse>(FollowedStarsActivity.this) {
                           @Override
                           public void onNext(CancleFollowStarResponse cancleFollowStarResponse) {
                               if(cancleFollowStarResponse!=null){
                                   if(cancleFollowStarResponse.getSuccess()) {
                                       // Removes the tapped entry from the shared list locally,
                                       // with no refetch, then redraws all rows.
                                       data.remove(itemValue);
                                       adapter.notifyDataSetChanged();
                                   }
                               }
                           }
                       },itemValue.getStarInfo().getId());
                    }
                });
                holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posted as sticky before the activity starts, so it outlives the post and
                        // is there when the next screen registers.
                        EventBus.getDefault().postSticky(new MessageStarInfo(itemValue.getStarInfo().getId(),itemValue.getStarInfo().getStarName()));
                        Intent intent = new Intent();
                        intent.setClass(FollowedStarsActivity.this, FollowHomeActivity.class);
                        startActivity(intent);
                    }
                });
            }
        };
        // Alpha animation, played only the first time each row loads.
        adapter.setAnimation(AnimationEnum.ALPHA);
        adapter.setLoadAnimationOnece(true);
        llData.setHasFixedSize(true);
        llData.setLayoutManager(new LinearLayoutManager(this));
        llData.setAdapter(adapter);
    }
}
