/*
 * Card view that inflates custom_card into itself and binds its child views. setModel then shows
 * either the start card or the normal card. setData fills the normal card from a star relation
 * entity: avatar, name, time elapsed since the star's creation, total cost and total mileage.
 * Clicks on the start button or start card open StartFollowActivity. A click on the normal card
 * posts the star's id and name as a sticky event and opens FollowHomeActivity. setData must run
 * before the normal card is clicked, because that click reads the stored entity.
 */
package com.project.prettymeal.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.main.FollowHomeActivity;
import com.project.prettymeal.activity.main.StartFollowActivity;
import com.project.prettymeal.activity.message.MessageStarInfo;
import com.project.prettymeal.bean.HomeResponse;
import com.project.prettymeal.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class CardLayout extends RelativeLayout {
    @BindView(R.id.startFlow)
    Button startFlow;
    @BindView(R.id.ll_start_card)
    LinearLayout llStartCard;
    @BindView(R.id.starImg)
    SimpleDraweeView starImg;
    @BindView(R.id.starName)
    TextView starName;
    @BindView(R.id.starBelongTimePre)
    TextView starBelongTimePre;
    @BindView(R.id.starBelongTime)
    TextView starBelongTime;
    @BindView(R.id.starBelongTimeEnd)
    TextView starBelongTimeEnd;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.payAmount)
    TextView payAmount;
    @BindView(R.id.payUnit)
    TextView payUnit;
    @BindView(R.id.far)
    TextView far;
    @BindView(R.id.farNums)
    TextView farNums;
    @BindView(R.id.farUnit)
    TextView farUnit;
    @BindView(R.id.ll_normal_card)
    RelativeLayout llNormalCard;
    /**
     * Set by setData and read on click; null until setData runs.
     */
    private HomeResponse.ModelEntity.UserStarRelationsEntity entity;

    public CardLayout(Context context) {
        super(context);
        init(context);

    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. Binding must follow inflation, because the bound views exist
     * only once custom_card has been added as children.
     */
    private void init(Context context) {
        inflate(context, R.layout.custom_card, this);
        ButterKnife.bind(this);
    }

    /**
     * 0 selects the start card; any other value, positive or negative, selects the normal card.
     */
    public void setModel(int model) {
        if (model == 0) {
            llStartCard.setVisibility(VISIBLE);
            llNormalCard.setVisibility(GONE);
        } else {
            llStartCard.setVisibility(GONE);
            llNormalCard.setVisibility(VISIBLE);
        }
    }

    public void setData(HomeResponse.ModelEntity.UserStarRelationsEntity data) {
        entity = data;
        starImg.setImageURI(Uri.parse(data.getStarInfo().getAvator()));
        starName.setText(data.getStarInfo().getStarName());
        // Elapsed time is the current time minus the star's creation time, both taken as
        // milliseconds. For example, a star created 90000 ms ago passes 90000 to
        // CommonUtil.parseMillisecone.
        starBelongTime.setText(CommonUtil.parseMillisecone(System.currentTimeMillis()
                - entity.getStarInfo().getGmtCreate()));
        // String concatenation turns the numeric totals into text for setText.
        payAmount.setText(data.getTotalCost() + "");
        farNums.setText(data.getTotalMileate() + "");
    }

    @OnClick({R.id.startFlow, R.id.ll_start_card, R.id.ll_normal_card})
    public void onClick(View view) {
        // The start button and the start card lead to the same activity.
        switch (view.getId()) {
            case R.id.startFlow:
                getContext().startActivity(new Intent(getContext(), StartFollowActivity.class));
                break;
            case R.id.ll_start_card:
                getContext().startActivity(new Intent(getContext(), StartFollowActivity.class));
                break;
            case R.id.ll_normal_card:
                // FollowHomeActivity receives the star's id and name as a sticky MessageStarInfo.
                Intent intent = new Intent();
                // The event is posted before the activity starts, so as a sticky event it is
                // already waiting when FollowHomeActivity subscribes.
                EventBus.getDefault().postSticky(new MessageStarInfo(entity.getStarInfo().getId(), entity.getStarInfo().getStarName()));
                intent.setClass(getContext(), FollowHomeActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }
}
