/*
 * Fills MakeSureOrderActivity's order confirmation screen from the MakeSureBean the order request
 * returns. willStart shows the loading dialog and makes the settle button unclickable.
 * showOrderInfo stores the bean and copies its product list into the activity, then shows up to
 * two product images and a count. It then splits each money string into integer and decimal text
 * views and computes the payable total, depending on the activity's useBalance. The settle button
 * becomes clickable only when priceLoaded, set here, and receiverLoaded, which this class only
 * reads, are both true.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CompoundButton;

import com.jalmetor.asianfishingport.bean.MakeSureBean;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

class MakeSureOrderCallback implements TaskCallback {
    final MakeSureOrderActivity activity;

    MakeSureOrderCallback(MakeSureOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void willStart(AsyncTask task) {
        this.activity.loadingDialog.show();
        // priceLoaded is cleared before the request, so settling stays disabled until this load
        // completes.
        this.activity.priceLoaded = false;
        this.activity.settleButton.setClickable(this.activity.priceLoaded && this.activity.receiverLoaded);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        showOrderInfo(task, (MakeSureBean) result);
    }

    public void showOrderInfo(AsyncTask<?, ?, ?> task, MakeSureBean result) {

        this.activity.loadingDialog.dismiss();

        // A null result leaves priceLoaded false, so the settle button stays disabled.
        if (result != null) {

            // The activity keeps this same object as orderBean, so the zong_price written into it
            // below is also visible through orderBean.
            this.activity.orderBean = result;
            if (result.getProduct_list() != null) {
                // productList is created on first use and then cleared and refilled, so it matches
                // the latest response while staying the same list object across reloads.
                if (this.activity.productList == null) {
                    this.activity.productList = new ArrayList<TrolleyListBean>();
                }
                this.activity.productList.clear();
                this.activity.productList.addAll(result.getProduct_list());
                // The list size picks the layout: 0 hides both images and shows "共0件商品", 1 shows
                // only the first image, and 3 shows both images with "共3种商品". Only the first two
                // items' main images are drawn, and a null main image leaves that view as it was.
                if (result.getProduct_list().size() == 0) {
                    this.activity.multipleImage1.setVisibility(View.GONE);
                    this.activity.multipleImage2.setVisibility(View.GONE);
                    this.activity.numText.setText("共0件商品");
                } else if (result.getProduct_list().size() == 1) {
                    this.activity.multipleImage1.setVisibility(View.VISIBLE);
                    this.activity.multipleImage2.setVisibility(View.GONE);
                    this.activity.numText.setText("共1种商品");
                    if (result.getProduct_list().get(0).getMainimg() != null)
                        this.activity.displayListImage(this.activity.multipleImage1,
                                result.getProduct_list().get(0).getMainimg());
                } else if (result.getProduct_list().size() >= 2) {
                    this.activity.multipleImage1.setVisibility(View.VISIBLE);
                    this.activity.multipleImage2.setVisibility(View.VISIBLE);
                    this.activity.numText.setText("共" + result.getProduct_list().size() + "种商品");
                    if (result.getProduct_list().get(0).getMainimg() != null)
                        this.activity.displayListImage(this.activity.multipleImage1,
                                result.getProduct_list().get(0).getMainimg());
                    if (result.getProduct_list().get(1).getMainimg() != null)
                        this.activity.displayListImage(this.activity.multipleImage2,
                                result.getProduct_list().get(1).getMainimg());
                }
            }
            // 账户余额
            if (!AFUtils.isEmpty(result.getCustomer_info().getAccount())) {
                // Each amount is split on "." into whole and fractional text. For example, "123.5"
                // shows as "123" and ".50", "123.45" as ".45", and "123" as ".00". Digits past two
                // are shown as sent, so "1.234" gives ".234", and an empty amount blanks both
                // views. getCustomer_info() is dereferenced without a check, here and in the
                // balance branch below, so it must be non-null.
                String[] account = result.getCustomer_info().getAccount()
                        .split("\\.");
                this.activity.balanceIntegerText.setText(account[0]);
                if (account.length > 1) {
                    if (account[1].length() == 1) {
                        this.activity.balanceFloatText.setText("." + account[1] + "0");
                    } else {
                        this.activity.balanceFloatText.setText("." + account[1]);
                    }
                } else {
                    this.activity.balanceFloatText.setText(".00");
                }
            } else {
                this.activity.balanceIntegerText.setText("");
                this.activity.balanceFloatText.setText("");
            }
            // 返利金额
            if (!AFUtils.isEmpty(result.getRebate())) {
                // The rebate, shown in the freezeMoney views, follows the same split rule and is
                // subtracted in the payable total below.
                String[] yujinxiangmoney = result.getRebate().split("\\.");
                this.activity.freezeMoneyIntegerText.setText(yujinxiangmoney[0]);
                if (yujinxiangmoney.length > 1) {
                    if (yujinxiangmoney[1].length() == 1) {
                        this.activity.freezeMoneyFloatText.setText("." + yujinxiangmoney[1]
                                + "0");
                    } else {
                        this.activity.freezeMoneyFloatText.setText("."
                                + yujinxiangmoney[1]);
                    }
                } else {
                    this.activity.freezeMoneyFloatText.setText(".00");
                }
            } else {
                this.activity.freezeMoneyIntegerText.setText("");
                this.activity.freezeMoneyFloatText.setText("");
            }
            // 商品总价
            if (!AFUtils.isEmpty(result.getTotal_price())) {
                // The goods total follows the same display rule and is the base of the payable
                // total below.
                String[] goodsmoney = result.getTotal_price().split("\\.");
                this.activity.goodsMoneyIntegerText.setText(goodsmoney[0]);
                if (goodsmoney.length > 1) {
                    if (goodsmoney[1].length() == 1) {
                        this.activity.goodsMoneyFloatText.setText("." + goodsmoney[1]
                                + "0");
                    } else {
                        this.activity.goodsMoneyFloatText.setText("." + goodsmoney[1]);
                    }
                } else {
                    this.activity.goodsMoneyFloatText.setText(".00");
                }
            } else {
                this.activity.goodsMoneyIntegerText.setText("");
                this.activity.goodsMoneyFloatText.setText("");
            }
            // 运费
            if (!AFUtils.isEmpty(result.getFreight())) {
                // Freight follows the same display rule and is added into the payable total below.
                String[] postmoney = result.getFreight().split("\\.");
                this.activity.postMoneyIntegerText.setText(postmoney[0]);
                if (postmoney.length > 1) {
                    if (postmoney[1].length() == 1) {
                        this.activity.postMoneyFloatText.setText("." + postmoney[1]
                                + "0");
                    } else {
                        this.activity.postMoneyFloatText.setText("." + postmoney[1]);
                    }
                } else {
                    this.activity.postMoneyFloatText.setText(".00");
                }
            } else {
                this.activity.postMoneyIntegerText.setText("");
                this.activity.postMoneyFloatText.setText("");
            }
            // 使用余额
            this.activity.useBalanceCheckBox
                    .setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) this.activity.context);
            // The listener is attached on every successful load. The cast above needs the
            // activity's context to implement CompoundButton.OnCheckedChangeListener, otherwise a
            // ClassCastException is thrown. useBalance must be non-null because equals is called
            // on it. Any value other than "1" or "0" leaves zong_price as the response sent it.
            if (this.activity.useBalance.equals("1")) {
                // The listener is attached before this call, so it is notified if setChecked
                // changes the box's current state.
                this.activity.useBalanceCheckBox.setChecked(true);
                // Missing amounts count as 0.00. For example, with a balance of 100, goods at 80,
                // freight of 10 and a rebate of 5, the order comes to 80 + 10 - 5 = 85, and since
                // 100 >= 85 the payable total is "0.00". With a balance of 50, 85 - 50 = 35 is
                // passed through AFUtils.saveStr2Double.
                BigDecimal account = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getCustomer_info().getAccount())) {
                    account = new BigDecimal(result.getCustomer_info().getAccount());
                }
                BigDecimal totalPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getTotal_price())) {
                    totalPrice = new BigDecimal(result.getTotal_price());
                }
                BigDecimal postPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getFreight())) {
                    postPrice = new BigDecimal(result.getFreight());
                }
                BigDecimal pointPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getRebate())) {
                    pointPrice = new BigDecimal(result.getRebate());
                }
                // The comparison uses double values, but the shortfall stored in the else branch
                // is computed in BigDecimal.
                if (account.doubleValue() >= totalPrice.add(postPrice)
                        .subtract(pointPrice).doubleValue()) {
                    // 如果账户余额够用，则总价显示为0
                    result.setZong_price("0.00");
                } else {
                    // 如果账户余额不够，则计算不敷部分
                    result.setZong_price(AFUtils.saveStr2Double(totalPrice
                            .add(postPrice).subtract(pointPrice)
                            .subtract(account).toString()));
                }
            } else if (this.activity.useBalance.equals("0")) {
                // The account balance is not read in this branch, so a blank or missing balance
                // has no effect on the total.
                this.activity.useBalanceCheckBox.setChecked(false);
                // 如果没选择使用余额，则计算应付总价，即 商品总价 + 运费 - 返利金额
                BigDecimal totalPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getTotal_price())) {
                    totalPrice = new BigDecimal(result.getTotal_price());
                }
                BigDecimal postPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getFreight())) {
                    postPrice = new BigDecimal(result.getFreight());
                }
                BigDecimal pointPrice = new BigDecimal("0.00");
                if (!AFUtils.isEmpty(result.getRebate())) {
                    pointPrice = new BigDecimal(result.getRebate());
                }
                result.setZong_price(AFUtils.saveStr2Double(totalPrice
                        .add(postPrice).subtract(pointPrice).toString()));
            }
            // 应付总价
            if (!AFUtils.isEmpty(result.getZong_price())) {
                // The same zong_price is rendered twice with the same split rule: once into the
                // totalMoney views here and once into the money views below.
                String[] zongprice = result.getZong_price().split("\\.");
                this.activity.totalMoneyIntegerText.setText(zongprice[0]);
                if (zongprice.length > 1) {
                    if (zongprice[1].length() == 1) {
                        this.activity.totalMoneyFloatText.setText("." + zongprice[1] + "0");
                    } else {
                        this.activity.totalMoneyFloatText.setText("." + zongprice[1]);
                    }
                } else {
                    this.activity.totalMoneyFloatText.setText(".00");
                }
            } else {
                this.activity.totalMoneyIntegerText.setText("");
                this.activity.totalMoneyFloatText.setText("");
            }
            // 应付总价
            if (!AFUtils.isEmpty(result.getZong_price())) {
                String[] zongprice = result.getZong_price().split("\\.");
                this.activity.moneyIntegerText.setText(zongprice[0]);
                if (zongprice.length > 1) {
                    if (zongprice[1].length() == 1) {
                        this.activity.moneyFloatText.setText("." + zongprice[1] + "0");
                    } else {
                        this.activity.moneyFloatText.setText("." + zongprice[1]);
                    }
                } else {
                    this.activity.moneyFloatText.setText(".00");
                }
            } else {
                this.activity.moneyIntegerText.setText("");
                this.activity.moneyFloatText.setText("");
            }
            // 商品件数
            if (!AFUtils.isEmpty(result.getTotal_count())) {
                // The count and the bag/box figure are shown as received, without parsing, and
                // fall back to "0件" and "0(袋/盒)商品" when empty.
                this.activity.totalNumText.setText(result.getTotal_count() + "件");
            } else {
                this.activity.totalNumText.setText("0件");
            }
            // 商品袋盒数量
            if (!AFUtils.isEmpty(result.getTotal_other())) {
                this.activity.shanhuoNumText.setText(result.getTotal_other()
                        + "(袋/盒)商品");
            } else {
                this.activity.shanhuoNumText.setText("0(袋/盒)商品");
            }

            // If any step above throws, for example a NumberFormatException from BigDecimal on a
            // malformed amount, this line is never reached and the settle button stays
            // unclickable.
            this.activity.priceLoaded = true;
            // 两个任务都已完成时才可以结算
            this.activity.settleButton.setClickable(this.activity.priceLoaded && this.activity.receiverLoaded);
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error,
                         String content) {
        // A failure clears priceLoaded but leaves settleButton untouched, so the button keeps
        // whatever clickable state it last had.
        this.activity.loadingDialog.dismiss();

        AFUtils.showToast(this.activity.context, content);
        this.activity.priceLoaded = false;
    }

}
