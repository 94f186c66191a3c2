/*
 * Lets the user register goods by bill code and goods name, with an optional link and remarks, and
 * submits them through GoodsModel. register checks the two required fields in order, builds the
 * JSON body, shows a loading dialog and clears the form on success. A KeyboardTranslator listening
 * to the decor view's layout calls back when the keyboard shows. The remarks field scrolls the
 * form to the bottom when the keyboard opens or when it gains focus. The goods name field is
 * stripped of disallowed characters and cut to 15 characters as the user types.
 */
package com.zalbedex.szjy.view.register;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbedex.szjy.R;
import com.zalbedex.szjy.model.GoodsModel;
import com.zalbedex.szjy.unit.Response;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.base.BaseActivity;

import app.util.DialogHelper;

import app.util.KeyboardTranslator;

import api.ApiCallbacks;

import app.ui.dialog.TipDialogHelper;

public class RegisterActivity
  extends BaseActivity
  implements KeyboardTranslator.KeyboardTranslatorCallback
{
  @BindView(R.id.input_billcode)
  EditText inputBillcode;
  @BindView(R.id.input_goods_name)
  EditText inputGoodsName;
  @BindView(R.id.input_link)
  EditText inputLink;
  @BindView(R.id.input_remarks)
  EditText inputRemarks;
  @BindView(R.id.input_layout_billcode)
  TextInputLayout inputLayoutBillcode;
  @BindView(R.id.input_layout_goods_name)
  TextInputLayout inputLayoutGoodsName;
  @BindView(R.id.payForAnotherCheckBox)
  CheckBox payForAnotherCheckBox;
  @BindView(R.id.rejectionCheckBox)
  CheckBox rejectionCheckBox;
  @BindView(R.id.button_register)
  MaterialButton registerButton;
  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  private GoodsModel goodsModel;
  private KeyboardTranslator keyboardListener;
  private View decorView;
  /**
   * Created during construction on the activity's thread, so posted scrolls run there. onDestroy
   * removes any posts still pending.
   */
  private final Handler handler = new Handler();

  @OnClick({R.id.payForAnotherCheckBox, R.id.rejectionCheckBox})
  public void memberYearFeeItemOnClick(final CheckBox checkBox) {
    if (checkBox.getId() == R.id.payForAnotherCheckBox) {
      rejectionCheckBox.setChecked(false);
    } else if (checkBox.getId() == R.id.rejectionCheckBox) {
      payForAnotherCheckBox.setChecked(false);
    }
  }

  private void addInputFilter(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      // Length after the last filter pass, read by afterTextChanged to decide whether to truncate.
      private int lastLength = 0;
      int textLength = 0;
      @Override
      public void afterTextChanged(Editable editable) {
        try {
          // Cuts the text to its first 15 characters. Example: pasting 20 allowed characters gives
          // lastLength 20, so characters 15 to 19 are deleted. That edit re-enters the watcher
          // with length 15, which stops it.
          if (lastLength > 15) {
            textLength = editable.length();
            try {
              editable.delete(15, textLength);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputStr = editText.getText().toString();
        // 过滤非法字符
        String filteredStr = filterInvalidChars(inputStr);
        if (!inputStr.equals(filteredStr)) {
          // Replacing the text re-enters this watcher, but the filtered text passes through
          // unchanged, so it does not loop. The cursor is moved to the end because setText resets
          // it.
          editText.setText(filteredStr);
          editText.setSelection(editText.length());
        }
        lastLength = editText.length();
      }
    });
  }

  private void scrollToBottom() {
    final View child = this.scrollView.getChildAt(0);
    if (child == null) return;

    // Distance to scroll so the bottom of the content is in view, clamped at 0. Example: content
    // of 1200 px in an 800 px view gives 400; content of 600 px gives -200, so 0.
    int offset = (child.getMeasuredHeight() - this.scrollView.getHeight());
    if (offset < 0) {
      offset = 0;
    }
    this.scrollView.smoothScrollTo(0, offset);
  }


  private void onRemarksFocusChanged(View v, boolean hasFocus) {
    if (hasFocus) {
      this.postScrollToBottom();
    }
  }

  private void postScrollToBottom() {
    // Posting defers the scroll to a later main-loop message instead of running it inside the
    // focus or keyboard callback.
    handler.post(this::scrollToBottom);
  }

  private void setupRemarksFocusListener() {
    inputRemarks.setOnFocusChangeListener((v, hasFocus) -> RegisterActivity.this.onRemarksFocusChanged(v, hasFocus));
  }

  private void setHints() {
    this.inputLayoutBillcode.setHint(String.format("%s*", getString(R.string.register_billcode)));
    this.inputLayoutGoodsName.setHint(String.format("%s*", getString(R.string.register_goods_name)));
  }

  private static String filterInvalidChars(String input) {
    // 只保留字母、数字、汉字和部分符号
    String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\*\\$\\￥\\，\\,\\ \\×]";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(input);
    // 替换不符合条件的字符
    return matcher.replaceAll("");
  }

  @Override
  public void onKeyboardShown() {
    // Covers the keyboard opening while remarks already has focus; the focus listener covers focus
    // arriving later.
    if (inputRemarks.hasFocus()) {
      postScrollToBottom();
    }
  }

  @Override
  public void onKeyboardHidden() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle(R.string.register_title);
    this.decorView = getWindow().getDecorView();
    this.keyboardListener = new KeyboardTranslator(this.decorView, this.registerButton);
    this.keyboardListener.setCallback(this);

    // Registered here and removed in onDestroy, so the listener does not outlive the activity.
    this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);

    setHints();
    setupRemarksFocusListener();

    this.goodsModel = new GoodsModel(this);

    EditText goodEdit = inputLayoutGoodsName.getEditText();
    // Throws at once if the goods name layout holds no EditText, rather than failing later inside
    // addInputFilter.
    Objects.requireNonNull(goodEdit);

    addInputFilter(goodEdit);
  }

  @Override
  protected void onDestroy() {
    this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardListener);
    this.handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @OnClick({R.id.button_register})
  public void register() {
    // 输入单号
    String billcode = inputBillcode.getText().toString().trim();

    // Fields are checked in order, and only the first empty one gets focus and an error. A valid
    // field has any earlier error cleared.
    if (TextUtils.isEmpty(billcode)) {
      inputBillcode.requestFocus();
      inputBillcode.setError(getString(R.string.register_billcode_error));
      return;
    } else {
      inputBillcode.setError(null);
    }

    // 货物名称
    String goodsName = inputGoodsName.getText().toString().trim();

    if (TextUtils.isEmpty(goodsName)) {
      inputGoodsName.requestFocus();
      inputGoodsName.setError(getString(R.string.register_goods_name_error));
      return;
    } else {
      inputGoodsName.setError(null);
    }

    // 提交登记
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("exp_num", billcode);
      jsonObject.put("exp_name", goodsName);
      // Link and remarks are sent untrimmed, and only when non-empty; otherwise their keys are
      // left out.
      if (!inputLink.getText().toString().isEmpty())
        jsonObject.put("exp_link", inputLink.getText().toString());
      if (!inputRemarks.getText().toString().isEmpty())
        jsonObject.put("exp_remarks", inputRemarks.getText().toString());
    } catch (JSONException e) {
      e.printStackTrace();
      // A JSON error aborts before the loading dialog appears, so there is nothing to dismiss.
      return;
    }

    showLoading(false, getString(R.string.register_loading), false);
    goodsModel.submitGoods(jsonObject, new ApiCallbacks.ApiCallback<Response.RegisterGoods>() {
      @Override
      public void onFailure(int statusCode, String tips) {
        dismissLoading();
        DialogHelper.showErrorDialog(RegisterActivity.this, tips);
      }

      @Override
      public void onSuccess(int statusCode, Response.RegisterGoods data) {
        dismissLoading();
        TipDialogHelper.getInstance().showTip(RegisterActivity.this, R.mipmap.ic_dialog_tip_finish, getString(R.string.register_success));

        // A non-empty server message is also shown in a reminder dialog on top of the success tip.
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
          DialogHelper.showChoiceDialog(RegisterActivity.this,
                  getString(R.string.sz_reminder),
                  data.getMessage(),
                  null,
                  getString(R.string.sz_tip_iknow),
                  null,
                  null,
                  false
          );
        }

        // The form is cleared only on success; a failure keeps the input for another try.
        inputBillcode.setText("");
        inputGoodsName.setText("");
        inputLink.setText("");
        inputRemarks.setText("");
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }
}
