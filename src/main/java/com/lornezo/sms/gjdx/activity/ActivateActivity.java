/*
 * Shows the purchasable membership plans sorted by price and starts a purchase for the selected
 * plan id. initView copies and sorts the cached plans and picks the most expensive one as the
 * default gid. It shows the WeChat button only when the update config has a WeChat id and the
 * payway string contains "1". Clicking a plan or the other buy button reaches ToPay, which only
 * checks login. WX_ZF checks login and that WeChat is installed, posts an order for gid and hands
 * the returned fields to the WeChat SDK as a PayReq. The handler turns a payment result status
 * into a toast or, on success, refreshes the VIP data through updataVip.
 */
package com.lornezo.sms.gjdx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.adapter.VipAdapter;
import com.sms.gjdx.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ActivateActivity extends BaseActivity implements View.OnClickListener {
    private TextView mPay, mCode;
    private ImageView mBack;
    private RecyclerView vipPriceRV;
    /**
     * Plan id used for the next order. It starts at 0, is set to the highest-priced plan in
     * initView and is replaced on each plan click. WX_ZF reads it, so a purchase with no cached
     * plans sends gid 0.
     */
    private int gid = 0;
    private TextView wx_nowBuyBtn;//微信购买按钮
    private TextView zfb_nowBuyBtn;//支付宝购买按钮

    @Override
    protected void initView() {
        mPay = (TextView) findViewById(R.id.pay);
        mBack = (ImageView) findViewById(R.id.back);
        mCode = (TextView) findViewById(R.id.code);
        vipPriceRV = (RecyclerView) findViewById(R.id.vipPriceRV);
        wx_nowBuyBtn = (TextView) findViewById(R.id.wx_nowBuyBtn);
        zfb_nowBuyBtn = (TextView) findViewById(R.id.zfb_nowBuyBtn);

        mPay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCode.setOnClickListener(this);
        wx_nowBuyBtn.setOnClickListener(this);
        zfb_nowBuyBtn.setOnClickListener(this);

        // Works on a copy, so sorting below does not reorder the cached list returned here.
        List<Gds> allGds = DataSaveUtils.getInstance().getAllGds();
        List<Gds> list = new ArrayList<>();

        // With no cached plans the list stays empty, gid stays 0 and the WeChat button keeps its
        // layout visibility.
        if (allGds != null && allGds.size() > 0) {
            list.addAll(allGds);
            Collections.sort(list, new Comparator<Gds>() {
                @Override
                public int compare(Gds o1, Gds o2) {
                    // Compares o2 to o1, so prices sort in descending order: prices 30, 98, 12
                    // become 98, 30, 12.
                    return new Double(o2.getPrice()).compareTo(new Double(o1.getPrice()));
                }
            });
            // The default selection is the first entry after sorting, which is the highest price.
            gid = list.get(0).getGid();
            // The payway tested here comes from the first plan in the unsorted cached list. Any
            // "1" in the string counts: "1,2" and "21" both show the button when a non-empty wxid
            // exists.
            if (wxID(DataSaveUtils.getInstance().getUpdate()) && (allGds.get(0).getPayway().indexOf("1") != -1)) {
                wx_nowBuyBtn.setVisibility(View.VISIBLE);
            } else {
                wx_nowBuyBtn.setVisibility(View.GONE);
            }
        }

        vipPriceRV.setLayoutManager(new LinearLayoutManager(this));
        VipAdapter vipAdapter = new VipAdapter(R.layout.vip_item, list, vipPriceRV);
        vipPriceRV.setAdapter(vipAdapter);

        // Read once and captured as final, so every plan click below tests this same snapshot of
        // the update data.
        final UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();

        // The listener is registered through a static method on VipAdapter, not on the vipAdapter
        // instance created above.
        VipAdapter.setOnNewClick(new VipAdapter.OnNewClick() {
            @Override
            public void OnNewClick(Gds gds) {
                // A plan click first switches gid and the WeChat button to that plan, then runs
                // ToPay. Any exception in this chain becomes a payment-failed toast.
                try {
                    gid = gds.getGid();
                    if (wxID(updateBean) && (gds.getPayway().indexOf("1") != -1)) {
                        wx_nowBuyBtn.setVisibility(View.VISIBLE);
                    } else {
                        wx_nowBuyBtn.setVisibility(View.GONE);
                    }
                    Log.e("请求", "当前GID为" + gid);
                    ToPay();
                } catch (Exception e) {
                    Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_activate;
    }

    @Override
    protected void bindListener() {

    }


    @Override
    public void onClick(View v) {
        // Back finishes the screen and code opens InviteCodeActivity. The two buy buttons run
        // WX_ZF or ToPay inside try blocks that turn any exception into a failure toast.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wx_nowBuyBtn:
                try {
                    WX_ZF();
                } catch (Exception e) {
                    Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.code:
                startActivity(new Intent(this, InviteCodeActivity.class));
                break;
            case R.id.zfb_nowBuyBtn:
                try {
                    ToPay();
                } catch (Exception e) {
                    Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The msg.what value that the handler treats as a payment result; any other what is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int flag = -1;
                    // Maps each known status string to a flag from 0 to 6. An unlisted status, for
                    // example "7000", leaves flag at -1 and reaches the generic failure toast.
                    switch (resultStatus) {
                        case "9000":
                            flag = 0;
                            break;
                        case "8000":
                            flag = 1;
                            break;
                        case "4000":
                            flag = 2;
                            break;
                        case "5000":
                            flag = 3;
                            break;
                        case "6001":
                            flag = 4;
                            break;
                        case "6002":
                            flag = 5;
                            break;
                        case "6004":
                            flag = 6;
                            break;
                    }
                    // Only flag 0 refreshes membership. For example, "6001" gives flag 4 and the
                    // cancelled-payment toast, while flags 1 and 6 show the same in-progress
                    // toast.
                    switch (flag) {
                        case 0:
                            updataVip();
                            break;
                        case 1:
                            ToastUtils.showShortToast("正在处理中");
                            break;
                        case 2:
                            ToastUtils.showShortToast("订单支付失败");
                            break;
                        case 3:
                            ToastUtils.showShortToast("重复请求");
                            break;
                        case 4:
                            ToastUtils.showShortToast("已取消支付");
                            break;
                        case 5:
                            ToastUtils.showShortToast("网络连接出错");
                            break;
                        case 6:
                            ToastUtils.showShortToast("正在处理中");
                            break;
                        default:
                            ToastUtils.showShortToast("支付失败");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When the switch keyed by the given string is on and the boolean preference "user_name" is
     * false, opens CodeLoginActivity with a login toast and returns.
     */
    public void ToPay() {
        if (Utils.isOpenBySwt("S0860783")) {
            if (!SpUtils.getInstance().getBoolean("user_name")) {
                startActivity(new Intent(this, CodeLoginActivity.class));
                Toast.makeText(this, "您还未登录，请先登录。", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Uses the same login gate as ToPay, then requires the WeChat package to be installed before
     * any order is posted.
     */
    public void WX_ZF() {
        if (Utils.isOpenBySwt("S0860783")) {
            if (!SpUtils.getInstance().getBoolean("user_name")) {
                startActivity(new Intent(this, CodeLoginActivity.class));
                Toast.makeText(this, "您还未登录，请先登录。", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (!isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        // Posts an order for the current gid; the callback below receives the fields that the
        // PayReq needs.
        HttpUtils.getInstance().PostOdOrder(1, gid, 0f, 1, new BaseCallback<OdResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Response response, OdResultBean odResultBean) {
                // A null result is ignored without feedback. A result with issucc false shows the
                // server's msg text and stops, so the check below always passes when reached.
                if (odResultBean == null) return;
                if (!odResultBean.isIssucc()) {
                    ToastUtils.showShortToast(odResultBean.getMsg());
                    return;
                }

                if (odResultBean != null && odResultBean.isIssucc()) {
                    // Registers the app id returned with this order before sending. Each signed
                    // field is then copied unchanged from the response into the PayReq, so the
                    // request carries exactly what the server produced.
                    IWXAPI api = WXAPIFactory.createWXAPI(ActivateActivity.this, odResultBean.getAppid(), false);
                    api.registerApp(odResultBean.getAppid());
                    final PayReq req = new PayReq();
                    req.appId = odResultBean.getAppid();
                    req.partnerId = odResultBean.getPartnerId();
                    req.prepayId = odResultBean.getPrepayid();
                    req.nonceStr = odResultBean.getNonce_str();
                    req.timeStamp = odResultBean.getTimestramp();
                    req.packageValue = odResultBean.getPackage_str();
                    req.sign = odResultBean.getSign();
                    // Hands the request to the WeChat app; nothing in this callback waits for the
                    // payment outcome.
                    api.sendReq(req);

                }


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Toast.makeText(ActivateActivity.this, "支付失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Refetches update data from the server. Only a non-null result with issucc true is stored:
     * the whole bean goes under "app_update" and its vip part under "vip". The static
     * BaseActivity.vip is replaced, so other screens see the new membership. Failures and errors
     * are ignored and keep the old values.
     */
    protected void updataVip() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean == null)
                    return;
                if (!updateBean.getIssucc())
                    return;
                Gson gson = new Gson();
                SpUtils.getInstance().putString("app_update", gson.toJson(updateBean));
                Vip vip = updateBean.getVip();
                BaseActivity.vip = vip;
                SpUtils.getInstance().putString("vip", gson.toJson(BaseActivity.vip));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Scans every installed package for the name "com.tencent.mm". It returns false when the list
     * is null or has no match, and only presence is checked.
     */
    public boolean isWXAppInstalledAndSupported(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (null != pinfo) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * True only when the bean, its config and a non-empty wxid all exist. A missing level at any
     * point returns false, which keeps the WeChat button hidden.
     */
    public boolean wxID(UpdateBean updateBean) {
        if (updateBean == null) {
            return false;
        }
        if (updateBean.getConfig() == null) {
            return false;
        }
        if (TextUtils.isEmpty(updateBean.getConfig().getWxid())) {
            return false;
        }
        return true;
    }
}
