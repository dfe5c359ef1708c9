/*
 * Covers the paying and membership paths of UserManager and UserInfoManager on a Robolectric host.
 * Several tests only read local state written through SPUtil or UserInfoManager.
 * consumingAUseCountGoesThroughTheServer signs in through the Alipay module and edits the
 * functions array of that user on the shared BackendServer. It then refreshes so the client sees
 * the change. The last test puts a DatarangersAnalysisManager into AnalysisManager's map to read
 * the event a purchase records.
 */
package com.wm.common.user;

import static com.wm.common.user.AccountTests.await;
import static com.wm.common.user.AccountTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wm.common.R;
import com.wm.common.analysis.AnalysisManager;
import com.wm.common.pay.PayInfoBean;
import com.wm.common.user.annotations.WXShareTargets;
import com.wm.common.user.track.TrackUserUtil;
import com.wm.common.user.util.UserCommonUtil;
import com.wm.common.user.view.PayDialog;
import com.wm.datarangersanalysis.DatarangersAnalysisManager;
import com.wm.common.util.SPUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stub.server.AccountRoutes;

/** Pay dialog, use counts, VIP-overdue dialog, share link, local VIP grant and purchase tracking. */
@RunWith(RobolectricTestRunner.class)
public class PayAndVipTest {

    static AccountRoutes backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AccountTests.backEnd();
    }

    /**
     * Adds ConsumeUseNumCallback to the shared recorder, so one type serves both the refresh and
     * the consume calls.
     */
    static class Result extends ThirdPartyLoginTest.Result implements ConsumeUseNumCallback {
    }

    Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payDialogShowsThePriceAndEndsUnpaid() throws Exception {
        Result paid = new Result();
        // For the id "12" the dialog must show ￥98.00, and while logged out its button reads
        // 登录并支付.
        PayDialog dialog = UserManager.getInstance().getPayDialog(host, "12", paid, "vip");
        dialog.show();
        View root = dialog.payDialog.getWindow().getDecorView();
        assertEquals("￥98.00", ((TextView) root.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("登录并支付", ((TextView) root.findViewById(R.id.tv_sure)).getText().toString());
        // The rl_wx tap sets the static payWay to 2; the sure tap then closes the dialog unpaid,
        // so the callback gets false and no VIP is granted.
        click(root, R.id.rl_wx);
        assertEquals(2, PayDialog.payWay);
        click(root, R.id.tv_sure);
        assertFalse(dialog.payDialog.isShowing());
        assertFalse(paid.ok);
        assertFalse(UserManager.getInstance().isVip());

        // The overload taking an explicit price shows that price: 30 becomes ￥30.00.
        dialog = UserManager.getInstance().getPayDialog(host, "brush", 30, new Result(), "brush");
        dialog.show();
        root = dialog.payDialog.getWindow().getDecorView();
        assertEquals("￥30.00", ((TextView) root.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void consumingAUseCountGoesThroughTheServer() throws Exception {
        // Seeds a times-type function with one use on the server's copy of the signed-in user.
        JSONArray functions = backEnd.users.get(AccountTests.signIn(UserManager.getInstance().alipay, host)).functions;
        functions.put(new JSONObject().put("functionId", "brush").put("purchasingType", "times")
                .put("timeStart", "").put("timeExpire", "").put("useNumber", 1));
        Result refreshed = new Result();
        // Nothing reaches the client until this refresh pulls the new function into
        // UserInfoManager.
        UserManager.getInstance().updateUserInfoWithCallback(refreshed);
        await("no refresh", () -> refreshed.ok != null);
        assertEquals(1, UserInfoManager.getFunction("brush").getUseNumber());

        Result consumed = new Result();
        // Consuming goes through the server, so both the local and the server count must drop from
        // 1 to 0.
        UserManager.getInstance().consumeUseNum("brush", consumed);
        await("no answer", () -> consumed.ok != null);
        assertTrue(consumed.ok);
        assertEquals(0, UserInfoManager.getFunction("brush").getUseNumber());
        assertEquals(0, functions.getJSONObject(0).getInt("useNumber"));
    }

    @Test
    public void overdueDialogShowsOnceForALapsedMemberAndLeadsToPay() {
        // Login, isR and a past timeExpire are written straight into SPUtil, so the dialog shows
        // without any server call.
        SPUtil.putBoolean("isLogin", true);
        SPUtil.putBoolean("isR", true);
        SPUtil.putString("timeExpire", "2020-01-01 00:00:00");
        UserManager.getInstance().showVipOverdueDialogWhenOverdue(host, Activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(((TextView) root.findViewById(R.id.tv_vipoverduemsg)).getText().toString().contains("2020-01-01"));
        ((CheckBox) root.findViewById(R.id.cb_ok)).setChecked(true);
        // With cb_ok ticked, the go tap closes the dialog and starts the activity class passed in.
        click(root, R.id.tv_vipoverduego);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second call must show no new dialog: the latest dialog is still the same object.
        UserManager.getInstance().showVipOverdueDialogWhenOverdue(host, Activity.class);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareSendsTheFlavorsLinkToTheWeChatModule() {
        UserManager.getInstance().shareUrl(host, "画板", "一起画画", WXShareTargets.WX_SHARE_TO_SESSION);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("https://ahjj.example/download"));
    }

    @Test
    public void localGrantMakesAVipAddsUsesDescribesAndTracksPurchases() throws Exception {
        // With "1" the expiry must land one month plus one day after today, compared as a date
        // only; "13" saved through the info family makes the VIP permanent.
        UserInfoManager.saveVipInfo("1");
        assertTrue(UserManager.getInstance().isVip());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, 1);
        expected.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(expected.getTime()), UserInfoManager.getTimeExpire());
        com.wm.common.user.info.UserInfoManager.getInstance().saveVipInfo("13");
        assertTrue(UserManager.getInstance().isPermanentVip());

        List<PayInfoBean> bought = Arrays.asList(new PayInfoBean("brush", 3, 6));
        // The same list is saved twice, and the count after both saves must be 6, so any change in
        // how repeated saves merge shows up here.
        UserInfoManager.saveFunctions(bought);
        UserInfoManager.saveFunctions(bought);
        assertEquals(6, UserInfoManager.getFunction("brush").getUseNumber());

        assertEquals("爱画几笔 - VIP增值服务 -(一年) - O", UserCommonUtil.getPayDesc("12"));

        DatarangersAnalysisManager datarangers = new DatarangersAnalysisManager();
        // Called before the put, so AnalysisManager is set up before its map is changed.
        AnalysisManager.getInstance();
        AnalysisManager.analysisManagers.put(AnalysisManager.ANALYSIS_PLATFORM_DATARANGERS, datarangers);
        TrackUserUtil.trackWechat(TrackUserUtil.TRACK_STATE_SUCCESS, "12", 98, "vip");
        String purchase = datarangers.records.get(datarangers.records.size() - 1);
        // The record must carry one_year, quantity 1, ￥, wechat, true and 9800.0, which is the 98
        // passed in times 100; single tokens without spaces may vary between them.
        assertTrue(purchase, purchase.matches("purchase \\S+ one_year \\S+ 1 ￥ wechat true 9800.0"));
    }
}
