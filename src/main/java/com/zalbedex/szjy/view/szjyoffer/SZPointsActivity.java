/*
 * Shows the signed-in user's weight and point totals and lets the user redeem 1, 3 or 8 points
 * with three buttons. The totals are first read from the application's cached user. After a
 * successful redemption, the user returned by the server replaces that cache and the counters are
 * redrawn from it. A point description is fetched on creation and falls back to a string resource
 * when the server gives none.
 */
package com.zalbedex.szjy.view.szjyoffer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.model.PointDescribe;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.unit.Response;
import com.zalbedex.szjy.unit.User;

import app.ui.base.BaseActivity;

import app.util.DialogHelper;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

public class SZPointsActivity extends BaseActivity {

    @BindView(R.id.text_weight)
    TextView textWeight;
    @BindView(R.id.text_point)
    TextView textPoint;
    @BindView(R.id.text_points_desc)
    TextView text_points_desc;
    @BindView(R.id.button_one_point)
    Button btnOnePoint;
    @BindView(R.id.button_three_points)
    Button btnThreePoints;
    @BindView(R.id.button_eight_points)
    Button btnEightPoints;

    private UserModel userModel;
    /**
     * Cached copy of the application user, refreshed after each redemption.
     */
    private User user;

    private void loadPointDescribe() {
        showLoading(true, "", false);
        userModel.pointDescribe(new ApiCallbacks.ApiCallback<PointDescribe>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading();
                DialogHelper.showErrorDialog(SZPointsActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(int code, PointDescribe describe) {
                PointDescribe.ObjBean Obj = describe.getObj();
                // Falls back to the built-in text when the response has no object or its message
                // is empty.
                if(Obj != null && !TextUtils.isEmpty(Obj.getMessage())) {
                    text_points_desc.setText(Obj.getMessage());
                } else {
                    text_points_desc.setText(R.string.sz_points_desc);
                }
                dismissLoading();
            }
        });
    }

    /**
     * On success the returned user is saved first and then read back, so the screen shows the
     * application's stored copy rather than the raw response.
     */
    public void redeemPoints(int point) {
        showLoading(false, getString(R.string.sz_points_redeeming), true);
        userModel.redeemPoints(point, new ApiCallbacks.ApiCallback<Response.Login>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                dismissLoading();
                DialogHelper.showErrorDialog(SZPointsActivity.this, errorMessage);
            }
            @Override
            public void onSuccess(int code, Response.Login login) {
                SzjyApplication.getInstance().saveUser(login.getUser());
                user = SzjyApplication.getInstance().getUser();
                textWeight.setText(String.valueOf(user.getSzWeight()));
                textPoint.setText(String.valueOf(user.getSzPoint()));
                dismissLoading();
                // The tip says the points were redeemed successfully.
                TipDialogHelper.getInstance().showTip(SZPointsActivity.this, R.mipmap.ic_dialog_tip_finish, "兌換積分成功");
            }
        });
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sz_points_title);
        // The cached user must be present here; its totals fill the counters before the
        // description loads.
        user = SzjyApplication.getInstance().getUser();
        userModel = new UserModel(this);
        textWeight.setText(String.valueOf(user.getSzWeight()));
        textPoint.setText(String.valueOf(user.getSzPoint()));

        loadPointDescribe();
    }

    /**
     * Each button passes a fixed amount to redeemPoints: 1, 3 or 8.
     */
    @OnClick({R.id.button_one_point})
    public void redeemOnePoint() {
        redeemPoints(1);
    }
    @OnClick({R.id.button_three_points})
    public void redeeemThreePoints() {
        redeemPoints(3);
    }

    @OnClick({R.id.button_eight_points})
    public void redeemEightPoints() {
        redeemPoints(8);
    }

}
