/*
 * Shows one order's evaluation in detail: the rating, review text, photos, per-item star ratings,
 * an optional follow-up review and a list of replies. onCreate reads the order id, uid and
 * delivery name from the Intent and builds the header, follow-up footer and reply-header views
 * once. loadEvaluateDetail then fetches the data and bindEvaluate fills those views; coming back
 * from AppendEvaluateActivity with request code 200 repeats the fetch. Replies are added through
 * ReplyInputDialog and postReply, and removed through a confirm dialog and deleteReply. A long
 * press stores selectedPosition, which the bottom sheet's copy or delete action reads afterwards.
 */
package com.zalbedex.szjy.view.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.SzjyApplication;
import com.zalbedex.szjy.adapter.BottomSheetDialogAdapter;
import com.zalbedex.szjy.adapter.EvaluateAdapter;
import com.zalbedex.szjy.adapter.EvaluateReplyAdapter;
import com.zalbedex.szjy.adapter.SelectExceptionImgAdapter;
import com.zalbedex.szjy.model.EvaluateModel;
import com.zalbedex.szjy.model.JyParentMethodModel;
import com.zalbedex.szjy.model.UserModel;
import com.zalbedex.szjy.szviewkit.CustLinearLayoutManager;
import com.zalbedex.szjy.szviewkit.ListItemDivider;
import com.zalbedex.szjy.szviewkit.ReplyInputDialog;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.main.BigImageActivity;

import api.ApiCallbacks;
import com.bumptech.glide.Glide;
import app.ui.base.BaseActivity;
import config.ApiConfig;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.ui.dialog.TipDialogHelper;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.DialogHelper;
import app.util.KeyboardHeightWatcher;
import util.DimensionUtils;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as item, child-item and long-click listener for several BaseQuickAdapters at once, so
 * onItemClick must tell the calling adapter apart itself; both keyboard-height callbacks have
 * empty bodies.
 */
public class MyEvaluateListDescActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener, KeyboardHeightWatcher.KeyboardHeightCallback,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView_reply)
    RecyclerView mRecyclerView_reply;
    /**
     * Views taken from the inflated header layout in onCreate; avatarView and levelView are looked
     * up only when isMyEvaluate is false, and bindEvaluate touches them only in that case.
     */
    private TextView dateView;
    private TextView appendTextView;
    private TextView orderView;
    private User currentUser;
    ReplyInputDialog replyDialog;
    private BottomSheetDialog bottomSheetDialog;
    private EvaluateAdapter evaluateAdapter;
    private SelectExceptionImgAdapter imageAdapter, appendImageAdapter;
    private UserModel userModel;
    /**
     * selectedPosition is the reply index picked by the last long press and is -1 until one
     * happens; userId is the "uid" extra, -1 when absent, and is compared with the signed-in
     * user's uid to gate owner-only actions.
     */
    private int selectedPosition = -1, userId;
    private String orderId, orderDelivery;
    EvaluateReplyAdapter replyAdapter;
    private BottomSheetDialogAdapter bottomSheetAdapter;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.editText_evaluate)
    AppCompatEditText editText_evaluate;
    private AppCompatEditText appendEditText;
    @BindView(R.id.btn_append)
    Button btn_append;
    /**
     * Inflated once in onCreate; bindEvaluate attaches each to its adapter only when that adapter
     * has no footer or header yet, so reloads do not add duplicates.
     */
    private View appendFooterView, replyHeaderView;

    private ImageView avatarView;
    private TextView levelView;
    @BindView(R.id.line_layout)
    LinearLayout line_layout;
    @BindView(R.id.include_layout)
    FrameLayout include_layout;
    RadioButton ratingPoor, ratingAverage, ratingPraise;
    /**
     * Read from the "isMyEvalute" extra; picks the header layout and is handed to
     * EvaluateReplyAdapter.
     */
    private boolean isMyEvaluate;
    private ClipboardManager clipboardManager;
    TextView replyCountView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluate_list_desc_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading state stays up until loadEvaluateDetail's callback dismisses it, which
        // happens on both success and failure.
        showLoading(true, "", false);
        userModel = new UserModel(this);
        currentUser = SzjyApplication.getInstance().getUser();
        isMyEvaluate = getIntent().getBooleanExtra("isMyEvalute", false);
        mRecyclerView.setLayoutManager(new CustLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ListItemDivider(this, LinearLayoutManager.VERTICAL));
        evaluateAdapter = new EvaluateAdapter(this, true);
        mRecyclerView.setAdapter(evaluateAdapter);

        mRecyclerView_reply.setLayoutManager(new CustLinearLayoutManager(this));
        replyAdapter = new EvaluateReplyAdapter(this, isMyEvaluate);
        replyAdapter.setOnItemChildClickListener(this);
        replyAdapter.setOnItemLongClickListener(this);
        // Lets the reply header stay visible alongside the empty view when there are no replies.
        replyAdapter.setHeaderAndEmpty(true);
        mRecyclerView_reply.setAdapter(replyAdapter);

        // Three-column grid for the original review's photos; taps go to onItemClick, which opens
        // them full-screen.
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new SelectExceptionImgAdapter(this, true);
        imageAdapter.setOnItemClickListener(this);
        rvImage.setAdapter(imageAdapter);

        orderId = getIntent().getStringExtra("order_id");
        userId = getIntent().getIntExtra("uid", -1);
        orderDelivery = getIntent().getStringExtra("order_delivery");
        // 頭部View
        View headView = LayoutInflater.from(this).inflate(isMyEvaluate ? R.layout.item_my_evaluate :
                R.layout.item_my_evaluate2, null);
        orderView = headView.findViewById(R.id.text_order);
        TextView deliveryName = headView.findViewById(R.id.text_delivery_name);
        dateView = headView.findViewById(R.id.text_date);
        ratingPoor = headView.findViewById(R.id.rb_poor);
        ratingAverage = headView.findViewById(R.id.rb_average);
        ratingPraise = headView.findViewById(R.id.rb_praise);
        // The own-review layout shows labelled order number and delivery method; the other layout
        // shows the delivery after a separator, and its avatar and level views are filled later by
        // bindEvaluate.
        if (isMyEvaluate) {
            orderView.setText(String.format("訂單編號：%s", orderId));
            deliveryName.setText(String.format("集運方式：%s", orderDelivery));
        } else {
            deliveryName.setText(String.format(" | %s", orderDelivery));
            avatarView = headView.findViewById(R.id.icon_head);
            levelView = headView.findViewById(R.id.text_level);
        }
        include_layout.addView(headView);

        // 底部View - 追評
        appendFooterView = LayoutInflater.from(this).inflate(R.layout.item_append_evaluate, null);
        appendTextView = appendFooterView.findViewById(R.id.text_append_text);
        RecyclerView recyclerView = appendFooterView.findViewById(R.id.rv_append_evaluate);
        appendEditText = appendFooterView.findViewById(R.id.editText_append_evaluate);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        appendImageAdapter = new SelectExceptionImgAdapter(this, true);
        // Opens BigImageActivity on the follow-up photos, passing every loaded URL as a string
        // plus the tapped index; the main photo grid goes through onItemClick instead.
        appendImageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(MyEvaluateListDescActivity.this, BigImageActivity.class);
            ArrayList<String> images = new ArrayList<>();
            for (Object obj : appendImageAdapter.getData()) {
                images.add(String.valueOf(obj));
            }
            intent.putStringArrayListExtra("imageList", images);
            intent.putExtra("position", position);
            startActivity(intent);
            overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out);
        });
        recyclerView.setAdapter(appendImageAdapter);

        replyHeaderView = LayoutInflater.from(this).inflate(R.layout.item_reply_evaluate_head, null);
        replyCountView = replyHeaderView.findViewById(R.id.text_reply_count);

        new KeyboardHeightWatcher(this).attach(this, this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initBottomSheet();
        // Tapping a reply to answer it is wired only when nobody is signed in or the signed-in uid
        // equals userId; otherwise line_layout is hidden. For example, signed-in uid 7 with userId
        // 7 wires the listener, while userId 9 hides the layout.
        if (currentUser == null || (currentUser != null && userId == currentUser.getUid())) {
            replyAdapter.setOnItemClickListener(this);
        } else {
            line_layout.setVisibility(View.GONE);
        }
        // Uses the orderId field read from the Intent above.
        loadEvaluateDetail(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code onClick uses to start AppendEvaluateActivity; the order id to
        // reload comes back in the result Intent.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // 重新取得資料並更新
            showLoading(true, "", false);
            // Hidden before the reload; bindEvaluate shows it again only if the reloaded data
            // still has no follow-up text.
            btn_append.setVisibility(View.GONE);
            loadEvaluateDetail(data.getStringExtra("order_id"));
        }
    }

    /**
     * Both buttons are wired by the generated binding: btn_reply opens the reply dialog with no
     * target name, btn_append starts AppendEvaluateActivity for a result with the order id and
     * delivery name.
     */
    @OnClick({R.id.btn_append, R.id.btn_reply})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_append) {
            if (id == R.id.btn_reply) {
                showReplyDialog("");
            }
        } else {
            Intent intent = new Intent(MyEvaluateListDescActivity.this, AppendEvaluateActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("finish", true);
            intent.putExtra("order_delivery", orderDelivery);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * An empty nickName gives the generic input hint and a reply to the review itself; a non-empty
     * one puts the name into the hint, and the same nickName is passed on to postReply with the
     * typed content.
     */
    private void showReplyDialog(String nickName) {
        replyDialog = new ReplyInputDialog(this,
                TextUtils.isEmpty(nickName) ? getString(R.string.sz_input_reply) : String.format("回復%s：", nickName),
                content -> postReply(nickName, content));
        replyDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Fetches the evaluation for the given order id and the stored userId. On failure it shows the
     * message and finishes the activity; on success a null response leaves the views untouched,
     * otherwise bindEvaluate fills them, and the loading state is dismissed either way.
     */
    private void loadEvaluateDetail(String orderId) {
        userModel.getcommentDetail(orderId, userId, new ApiCallbacks.ApiCallback<EvaluateModel>() {
            @Override
            public void onFailure(int code, String message) {
                MyEvaluateListDescActivity.this.dismissLoading();
                DialogHelper.showErrorAndFinish(MyEvaluateListDescActivity.this, message);
            }

            @Override
            public void onSuccess(int code, EvaluateModel response) {
                if (response != null)
                    bindEvaluate(response.getObj());
                MyEvaluateListDescActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Builds the long-press action sheet once; onItemLongClick later fills bottomSheetAdapter with
     * the actions to offer and shows the dialog.
     */
    private void initBottomSheet() {
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.item_dialog_jymethod, null);
        RecyclerView recyclerView = bottomSheetView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        bottomSheetAdapter = new BottomSheetDialogAdapter();
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetAdapter.setOnItemClickListener(this::onBottomSheetItemClick);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(bottomSheetView);
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        View cancel = bottomSheetView.findViewById(R.id.text_cancel);
        cancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * Fills every view from one result and runs again after each reload, so it replaces text,
     * images and adapter data rather than appending to them.
     */
    private void bindEvaluate(EvaluateModel.ObjBean obj) {
        if (!isMyEvaluate) {
            // An empty avatar path falls back to the bundled avatar resource; otherwise the path
            // is joined to the base URL with a slash.
            Object avatar = TextUtils.isEmpty(obj.getAvatar()) ? Integer.valueOf(R.mipmap.avatar) : String.format("%s/%s", ApiConfig.getBaseUrl(),
                    obj.getAvatar());
            // Disk caching is off, so the avatar is fetched again on each bind; the same avatar
            // drawable is used while loading and on error.
            RequestOptions avatarOptions = RequestOptions.bitmapTransform(new RoundedCorners(12))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.avatar)
                    .error(R.mipmap.avatar);
            Glide.with(this).load(avatar).apply(avatarOptions).into(avatarView);
            String nickName = obj.getUsername();
            // Masks the reviewer's name: "ab" becomes "a*", "abcde" becomes "a**e", and a
            // one-character or empty name becomes "*". In this layout orderView holds the masked
            // name.
            if (nickName.length() >= 2) {
                if (nickName.length() == 2) {
                    nickName = String.format("%s%s", nickName.substring(0, 1), "*");
                } else {
                    nickName = String.format("%s%s%s", nickName.substring(0, 1), "**", nickName.substring(nickName.length() - 1));
                }
            } else {
                nickName = "*";
            }
            orderView.setText(nickName);
            // Wraps the level name in angle brackets after a space, so a level "Gold" shows "
            // <Gold>"; an empty level leaves a single space.
            levelView.setText(String.format(" %s", !TextUtils.isEmpty(obj.getLevel_name()) ?
                    "<" + obj.getLevel_name() + ">" : ""));
        }

        // Parsing and reformatting with a date-only pattern keeps just the day part of created_at;
        // on a ParseException the stack trace is printed and dateView keeps its previous text.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(obj.getCreated_at());
            dateView.setText(sdf.format(date != null ? date : new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Level 1 checks the praise button, 2 the average one, and any other value, including 0,
        // the poor one; the checked button gets the primary colour and the other two the normal
        // text colour.
        switch (obj.getLevel()) {
            case 1:// 好評
                ratingPraise.setChecked(true);
                ratingPraise.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                ratingAverage.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ratingPoor.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            case 2:// 中評
                ratingAverage.setChecked(true);
                ratingPraise.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ratingAverage.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                ratingPoor.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                break;
            default:// 差評
                ratingPoor.setChecked(true);
                ratingPraise.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ratingAverage.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                ratingPoor.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }
        // An empty comment is replaced by a fixed placeholder drawn in the normal text colour.
        if (!TextUtils.isEmpty(obj.getComment_content())) {
            editText_evaluate.setText(obj.getComment_content());
        } else {
            editText_evaluate.setText("此用戶沒有填寫評價。");
            editText_evaluate.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        }
        // Relative image paths become absolute URLs by prefixing the base URL and a slash.
        ArrayList<Object> images = new ArrayList<>();
        for (String img : obj.getImages()) {
            images.add(String.format("%s/%s", ApiConfig.getBaseUrl(), img));
        }
        imageAdapter.setNewData(images);
        evaluateAdapter.setNewData(obj.getFive_star());

        // 用戶是否追評
        if (!TextUtils.isEmpty(obj.getRe_comment_content())) {
            DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date updateAt = sdf2.parse(obj.getRe_comment_at());
                Date createAt = sdf2.parse(obj.getCreated_at());
                updateAt = updateAt != null ? updateAt : new Date();
                createAt = createAt != null ? createAt : new Date();
                String updateDate = sdf2.format(updateAt);
                String createDate = sdf2.format(createAt);
                String appendText;
                // The same calendar day gives the same-day label; otherwise the millisecond gap
                // between the two day-only dates is divided by 86,400,000, so a follow-up three
                // days after creation gives 259,200,000 / 86,400,000 = 3.
                if (TextUtils.equals(updateDate, createDate)) {
                    appendText = "用戶當天追評";
                } else {
                    long difference = updateAt.getTime() - createAt.getTime();
                    int day = Integer.parseInt(String.valueOf(difference / (1000 * 60 * 60 * 24)));
                    appendText = String.format("用戶%s天後追評", day);
                }
                appendTextView.setText(appendText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            appendEditText.setText(obj.getRe_comment_content());
            ArrayList<Object> appendImages = new ArrayList<>();
            for (String img : obj.getRe_images()) {
                appendImages.add(String.format("%s/%s", ApiConfig.getBaseUrl(), img));
            }
            appendImageAdapter.setNewData(appendImages);
            if (evaluateAdapter.getFooterLayoutCount() == 0) {
                evaluateAdapter.addFooterView(appendFooterView);
            }
        } else {
            btn_append.setVisibility(View.VISIBLE);
        }
        // The header count check keeps a reload from adding the reply header a second time.
        if (replyAdapter.getHeaderLayoutCount() == 0) {
            replyAdapter.addHeaderView(replyHeaderView);
        }
        replyAdapter.setNewData(obj.getReply());
        // A null reply list is counted as 0.
        replyCountView.setText(String.format("全部評論(%s)", obj.getReply() != null ? obj.getReply().size() : 0));

        // A new empty view is created on each bind; the review's owner sees an invitation to
        // reply, anyone else a no-content message.
        TextView emptyView = new TextView(this);
        emptyView.setText(currentUser != null && userId == currentUser.getUid() ?
                "沙發還是空著，快來搶吧~" : "暫時沒有內容");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(15);
        emptyView.setPadding(0, DimensionUtils.dpToPx(this, 26), 0,
                DimensionUtils.dpToPx(this, 64));
        replyAdapter.setEmptyView(emptyView);
    }

    /**
     * dialog and which come from the confirm dialog's click listener and are not used. On success
     * the row at position is removed locally and the count recomputed from the remaining rows,
     * with no refetch.
     */
    private void deleteReply(int replyId, int position, DialogInterface dialog, int which) {
        showLoading(false, getString(R.string.goods_deleting), true);
        userModel.deleteReply(orderId, replyId, new ApiCallbacks.ApiCallback<EvaluateModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(MyEvaluateListDescActivity.this, message);
            }

            @Override
            public void onSuccess(int code, EvaluateModel response) {
                replyAdapter.remove(position);
                replyCountView.setText(String.format("全部評論(%s)", replyAdapter.getData().size()));
                dismissLoading();
            }
        });
    }

    /**
     * On success the server's returned reply list replaces the local one and the count is taken
     * from it; the input dialog is dismissed here only after success.
     */
    private void postReply(String nickName, String content) {
        showLoading(false, getString(R.string.sz_post_load), true);
        userModel.replyComment(orderId, nickName, content, new ApiCallbacks.ApiCallback<EvaluateModel>() {
            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                DialogHelper.showErrorDialog(MyEvaluateListDescActivity.this, message);
            }

            @Override
            public void onSuccess(int code, EvaluateModel response) {
                replyAdapter.setNewData(response.getObj().getReply());
                replyCountView.setText(String.format("全部評論(%s)", response.getObj().getReply().size()));
                if (replyDialog != null) {
                    replyDialog.dismiss();
                }
                dismissLoading();
            }
        });
    }

    /**
     * Bottom Sheet onItem click listener
     */
    private void onBottomSheetItemClick(BaseQuickAdapter adapter, View view, int position) {
        // selectedPosition was set by the long press that opened this sheet.
        EvaluateModel.ObjBean.Reply selectedReplyModel = replyAdapter.getData().get(selectedPosition);
        if (selectedReplyModel != null) {
            JyParentMethodModel bottomSheetModel = bottomSheetAdapter.getData().get(position);
            // "copy" puts the reply text on the clipboard and shows a tip; "delete" asks for
            // confirmation before deleting. The sheet is dismissed after any choice.
            if (TextUtils.equals(bottomSheetModel.getSelected_type(), "copy")) {
                ClipData clipData = ClipData.newPlainText("Label", selectedReplyModel.getReply_content());
                clipboardManager.setPrimaryClip(clipData);
                TipDialogHelper.getInstance().showTip(this, R.mipmap.ic_dialog_tip_finish, "複製成功");
            } else if (TextUtils.equals(bottomSheetModel.getSelected_type(), "delete")) {
                confirmDeleteReply(selectedReplyModel.getReply_id(), selectedPosition);
            }
        }
        bottomSheetDialog.dismiss();
    }

    /**
     * Both the row's child-click and the sheet's delete action go through this confirmation before
     * deleteReply runs.
     */
    private void confirmDeleteReply(int replyId, int position) {
        DialogHelper.showConfirmDialog(this, "您確認要刪除這個評論內容嗎？",
                (dialog, which) -> deleteReply(replyId, position, dialog, which));
    }

    /**
     * on Bottom Sheet cancel click listener
     */
    private void onCancelClick(View view) {
        bottomSheetDialog.dismiss();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shared by the reply list and the main photo grid, told apart by adapter class name. A
        // reply tap opens the input dialog addressed to that reply's author; any other adapter
        // opens the tapped photo full-screen.
        if (TextUtils.equals(adapter.getClass().getSimpleName(), EvaluateReplyAdapter.class.getSimpleName())) {
            showReplyDialog(replyAdapter.getData().get(position).getReply_name());
        } else {
            Intent intent = new Intent(MyEvaluateListDescActivity.this, BigImageActivity.class);
            ArrayList<String> images = new ArrayList<>();
            for (Object obj : imageAdapter.getData()) {
                images.add(String.valueOf(obj));
            }
            intent.putStringArrayListExtra("imageList", images);
            intent.putExtra("position", position);
            startActivity(intent);
            overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click on a reply row goes straight to the delete confirmation for that
        // reply's id and position.
        EvaluateModel.ObjBean.Reply replyModel = replyAdapter.getData().get(position);
        int replyId = replyModel.getReply_id();
        confirmDeleteReply(replyId, position);
    }

    /**
     * "copy" is always offered; "delete" only when the reply's type is 2 and the signed-in uid
     * equals userId. Returning true consumes the long press.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        EvaluateModel.ObjBean.Reply evaluate = replyAdapter.getData().get(position);
        List<JyParentMethodModel> bottomSheetModels = new ArrayList<>();
        bottomSheetModels.add(new JyParentMethodModel("copy", getString(R.string.sz_copy)));
        if (evaluate.getType() == 2 && currentUser != null && userId == currentUser.getUid()) {
            bottomSheetModels.add(new JyParentMethodModel("delete", getString(R.string.sz_delete)));
        }
        bottomSheetAdapter.setNewData(bottomSheetModels);
        // Showing is skipped when the sheet is already on screen.
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
        return true;
    }
}
