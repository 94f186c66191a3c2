package com.zalbedex.szjy.szviewkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.unit.User;
import com.zalbedex.szjy.view.main.SevenFishServiceActivity;

import app.util.DialogHelper;
import listener.UnreadListener;

import java.net.URLEncoder;

public class MyCustomView extends BaseCustomView {

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView closeImage;
    //聊天消息内容
    public TextView chatMsgText;
    //消息数量
    public TextView msgCountText;
    //消息外层布局
    public FrameLayout msgContentFrame,customServiceFrame;

    public LinearLayout containerLayout;

    protected AgentWeb agentWeb;
    protected User user;
    protected Activity activity;
    private UnreadListener unreadListener;

    @Override
    public void bindViews(View view) {
        closeImage = view.findViewById(R.id.image_close);
        chatMsgText = view.findViewById(R.id.text_chat_msg);
        msgCountText = view.findViewById(R.id.tv_msg_count);
        msgContentFrame = view.findViewById(R.id.frame_msg_content);
        customServiceFrame = view.findViewById(R.id.frame_custom_service);
        containerLayout = view.findViewById(R.id.container);
    }

    public void refreshCustomerService() {
        try {
            if (agentWeb != null) {
                agentWeb.getJsAccessEntrace().quickCallJs("openClient");
            }
        }catch (Exception e){
            if (agentWeb != null){
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    public class MessageBridge {
        @JavascriptInterface
        public void sendMessage(String html) {
            activity.runOnUiThread(() -> showMessage(html));
        }

        @JavascriptInterface
        public void unReadCount(int count) {
            activity.runOnUiThread(() -> showUnreadCount(count));
        }

        private void showMessage(String html) {
            if (!TextUtils.isEmpty(html)) {
                chatMsgText.setText(Html.fromHtml(html));
                msgContentFrame.setVisibility(VISIBLE);
            } else {
                chatMsgText.setText("");
                msgContentFrame.setVisibility(GONE);
            }
            if (unreadListener != null) {
                unreadListener.onMessage(html);
            }
        }

        private void showUnreadCount(int count) {
            if (count > 0) {
                msgCountText.setText(String.valueOf(count));
                msgCountText.setVisibility(VISIBLE);
            } else {
                msgCountText.setText("");
                msgCountText.setVisibility(GONE);
            }
            if (unreadListener != null) {
                unreadListener.onUnreadCount(count);
            }
        }
    }


    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains("https://qiyukf.com/client")) {
                clearMessages(); // 清空消息提示
                Intent intent = new Intent(activity, SevenFishServiceActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                if (unreadListener != null) {
                    unreadListener.onUnreadCleared();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private void clearMessages() {
        msgCountText.setText("");
        chatMsgText.setText("");
        msgCountText.setVisibility(GONE);
        msgContentFrame.setVisibility(GONE);
    }


    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            DialogHelper.showReminderDialog(activity, message);
            result.confirm();
            return true;
        }
    };

    public AgentWeb initAgentWeb(Activity activity, User user) {

        this.user = user;
        this.activity = activity;
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(containerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();

        String postData;
        try {
            String token = user.getToken();
            String uid = String.valueOf(user.getUid());
            postData = "token=" + URLEncoder.encode(token, "UTF-8")
                    + "&uid=" + URLEncoder.encode(uid, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            postData = "";
        }
        agentWeb.getUrlLoader().postUrl("https://app.service.example/client/get-h5-customer-service", postData.getBytes());
        agentWeb.getJsInterfaceHolder().addJavaObject("message", new MessageBridge());

        return agentWeb;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_view;
    }


    public void setOnNoReadMessage(UnreadListener onNoReadMessage) {
        this.unreadListener = onNoReadMessage;
    }
}
