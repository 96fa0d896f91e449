/*
 * Lets the user edit an event's list of expenses as up to five table rows, each holding a category
 * label and an amount. Incoming details arrive as a sticky MessageEditToPay, which onEvent copies
 * into requestCost during bus registration. initData then draws one row per stored item and wires
 * the add button to a popup of eight categories. Each row's amount field is filtered while the
 * user types, to at most two decimals and no more than 10000. On Save, getPayData rebuilds
 * requestCost from the rows in hundredths, and checkAmount rejects an empty list or any zero
 * amount; only a list that passes is posted as MessagePayBack before the screen closes.
 */
package com.project.prettymeal.activity.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.project.prettymeal.R;
import com.project.prettymeal.activity.TopBarBaseActivity;
import com.project.prettymeal.activity.message.MessageEditToPay;
import com.project.prettymeal.activity.message.MessagePayBack;
import com.project.prettymeal.bean.EventAddOrEditRequest;
import com.project.prettymeal.utils.CommonUtil;
import com.project.prettymeal.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑支出活动页
 */
public class EventPayActivity extends TopBarBaseActivity {
    @BindView(R.id.tableLayout)
    TableLayout tableLayout;
    @BindView(R.id.ll_item_add)
    RelativeLayout llItemAdd;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;


    /**
     * 获取编辑页填写的数值
     */
    private EventAddOrEditRequest.EventCostDetail requestCost = new EventAddOrEditRequest.EventCostDetail();

    private HashMap<String, String> ls;

    @Override
    protected int getContentView() {
        return R.layout.activity_payout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registration must come before initData. A pending sticky MessageEditToPay is delivered
        // during registration on this main thread, so requestCost already holds the incoming items
        // when initData draws their rows.
        EventBus.getDefault().register(this);
        initData();
        setTitle("编辑支出");
        // Cancel closes the screen only after the user confirms, and posts nothing back.
        setTopLeftButton(R.drawable.cancelx, new OnClickListener() {
            @Override
            public void onClick() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventPayActivity.this);
                builder.setMessage("放弃编辑");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EventPayActivity.this.finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                // getPayData must run first, because it rebuilds requestCost from the rows now on
                // screen, which checkAmount then inspects.
                getPayData();
                if (!checkAmount(requestCost.getEventCostDetails())) {
                    ToastUtil.error(EventPayActivity.this, "金额不能为空").show();
                } else {
                    MessagePayBack payBack = new MessagePayBack(requestCost);
                    EventBus.getDefault().post(payBack);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("edit_event_expenditure");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("edit_event_expenditure");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false for a null or empty list, or when any item's amount is 0, so saving needs at
     * least one row with a non-zero amount in every row.
     */
    private boolean checkAmount(List<EventAddOrEditRequest.EventCostDetail.EventCostDetails> ls) {
        if (ls == null || ls.size() <= 0) {
            return false;
        } else {
            for (int i = 0; i < ls.size(); i++) {
                if (ls.get(i).getCostAmount() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    private void initData() {
        //1.获取到已填写的支出项
        if (requestCost.getEventCostDetails() != null && requestCost.getEventCostDetails().size() > 0) {
            for (int i = 0; i < requestCost.getEventCostDetails().size(); i++) {
                addRow(requestCost.getEventCostDetails().get(i), null);
            }
        }
        //2.添加支出项
        llItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is inflated on each tap. Every one of its eight options adds a row
                // captioned with that option's text and then dismisses the popup.
                final View popView = getLayoutInflater().inflate(R.layout.poplayout_pay_type, null);
                //弹窗展示支出项
                final CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(EventPayActivity.this)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setView(popView)
                        //是否背景变暗
                        .enableBackgroundDark(true)
                        //背景的透明值
                        .setBgDarkAlpha(0.7f)
                        .create()
                        .showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                final TextView zhuanji = popView.findViewById(R.id.zhuanji);
                zhuanji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, zhuanji.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView menpiao = popView.findViewById(R.id.menpiao);
                menpiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, menpiao.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView jiaotong = popView.findViewById(R.id.jiaotong);
                jiaotong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, jiaotong.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView canyin = popView.findViewById(R.id.canyin);
                canyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, canyin.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView zhusu = popView.findViewById(R.id.zhusu);
                zhusu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, zhusu.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView zhoubian = popView.findViewById(R.id.zhoubian);
                zhoubian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, zhoubian.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView zongchou = popView.findViewById(R.id.zongchou);
                zongchou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, zongchou.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
                final TextView qita = popView.findViewById(R.id.qita);
                qita.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRow(null, qita.getText().toString());
                        mCustomPopWindow.dissmiss();
                    }
                });
            }
        });
    }

    /**
     * 获取已填写的数据
     */
    private void getPayData() {
        // Running total in hundredths. Each amount string is parsed, multiplied by 100 and
        // rounded, so "12.5" adds 1250 and "0.07" adds 7.
        long totalAmount = 0;
        // The array is sized from the current child count; every child of the table is cast to a
        // TableRow and read through the itemTag and itemAmount ids that addRow's layout provides.
        TableRow[] childs = new TableRow[tableLayout.getChildCount()];
        //清空支出项集合
        if (requestCost.getEventCostDetails() != null) {
            requestCost.getEventCostDetails().clear();
        } else {
            requestCost.setEventCostDetails(new ArrayList<EventAddOrEditRequest.EventCostDetail.EventCostDetails>());
        }

        for (int i = 0; i < childs.length; i++) {
            childs[i] = (TableRow) tableLayout.getChildAt(i);
            String payType = ((TextView) childs[i].findViewById(R.id.itemTag)).getText().toString();
            String payAmount = ((TextView) childs[i].findViewById(R.id.itemAmount)).getText().toString();
            EventAddOrEditRequest.EventCostDetail.EventCostDetails entity = new EventAddOrEditRequest.EventCostDetail.EventCostDetails();
            entity.setCostName(payType);
            // An empty amount shows a toast, but the item is still added without setCostAmount
            // being called; checkAmount later decides whether Save goes ahead.
            if (!TextUtils.isEmpty(payAmount)) {
                entity.setCostAmount(Math.round(Double.parseDouble(payAmount) * 100));
                totalAmount += entity.getCostAmount();
            } else {
                ToastUtil.error(EventPayActivity.this, "金额不能为空").show();
            }
            requestCost.getEventCostDetails().add(entity);
            //总金额扩大100倍，接口传入long类型
            if (totalAmount > 0) {
                // The total is written only when it is positive, so if no row has a positive
                // amount, requestCost keeps whatever total it held before.
                requestCost.setTotalAmount(totalAmount);
            }
        }
    }

    /**
     * Adds one editable row, filled either from a stored item (entity) or with only a category
     * caption (tag). The table is capped at 5 rows; past that, only a toast shows.
     */
    private void addRow(EventAddOrEditRequest.EventCostDetail.EventCostDetails entity, String tag) {
        if (tableLayout.getChildCount() >= 5) {
            ToastUtil.info(EventPayActivity.this, "最多添加5条支出").show();
        } else {
            final TableRow view = (TableRow) getLayoutInflater().inflate(R.layout.activity_pay_row, null);
            if (entity != null) {
                ((TextView) view.findViewById(R.id.itemTag)).setText(entity.getCostName());
                // Amounts are kept in hundredths, so the shown value is the stored one divided by
                // 100, cents kept (1250 shows as 12.50).
                String content = CommonUtil.formatPriceDivide(entity.getCostAmount() / 100.0);
                ((EditText) view.findViewById(R.id.itemAmount)).setText(content);
                ((EditText) view.findViewById(R.id.itemAmount)).setSelection(content.length());
            }
            // When a tag is given it sets the caption, replacing any name taken from entity.
            if (!TextUtils.isEmpty(tag)) {
                ((TextView) view.findViewById(R.id.itemTag)).setText(tag);
            }
            // The delete icon's grandparent is taken to be the row, so removing the row depends on
            // the icon sitting one container deep inside activity_pay_row.
            view.findViewById(R.id.itemImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TableRow row = (TableRow) v.getParent().getParent();
                    tableLayout.removeView(row);
                }
            });
            // Focus moves to the new amount field so the user can type right away.
            view.findViewById(R.id.itemAmount).requestFocus();

            ((EditText) view.findViewById(R.id.itemAmount)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each setText below runs this watcher again with the new text, and the early
                    // returns stop the current pass from going on with the old value.
                    if (s.length() > 0) {
                        if (s.toString().contains(".")) {
                            // More than two digits after the dot are cut off, so "3.456" becomes
                            // "3.45", and the cursor moves to the end.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0,
                                        s.toString().indexOf(".") + 3);
                                ((EditText) view.findViewById(R.id.itemAmount)).setText(s);
                                ((EditText) view.findViewById(R.id.itemAmount)).setSelection(s.length());
                            }
                        }

                        // A lone dot gets a leading zero, so "." becomes "0." with the cursor
                        // after it.
                        if (s.toString().trim().equals(".")) {
                            s = "0" + s;
                            ((EditText) view.findViewById(R.id.itemAmount)).setText(s);
                            ((EditText) view.findViewById(R.id.itemAmount)).setSelection(2);
                        }

                        // A leading zero may be followed only by a dot: "05" is cut back to "0",
                        // while "0.5" stays.
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                ((EditText) view.findViewById(R.id.itemAmount)).setText(s.subSequence(0, 1));
                                ((EditText) view.findViewById(R.id.itemAmount)).setSelection(1);
                                return;
                            }
                        }
                        // Values above 10000 lose their last typed character, so "10001" becomes
                        // "1000"; 10000 itself is allowed.
                        if (Float.parseFloat(s.toString()) > 10000) {
                            ((EditText) view.findViewById(R.id.itemAmount)).setText(s.toString().substring(0, s.length() - 1));
                            ((EditText) view.findViewById(R.id.itemAmount)).setSelection(((EditText) view.findViewById(R.id.itemAmount)).getText().toString().length());
                            return;
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tableLayout.addView(view);
        }


    }

    /**
     * Replaces requestCost with a copy of the incoming details, so only MessagePayBack hands an
     * edit back. The sticky event is removed right away so a later screen doesn't receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEditToPay toPay) {
        EventBus.getDefault().removeStickyEvent(MessageEditToPay.class);
        if (toPay != null) {
            requestCost = new Gson().fromJson(new Gson().toJson(toPay.getRequestCost()), EventAddOrEditRequest.EventCostDetail.class);
        }

    }
}
