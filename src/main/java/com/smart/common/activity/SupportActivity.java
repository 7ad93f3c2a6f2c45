/*
 * Shows support contact details: a phone number and a web address, both underlined and clickable.
 * Tapping the number passes its text to AppUtil.callPhone. Tapping the address opens
 * ContactWebActivity with that address and a fixed title. The back icon uses a
 * SupportBackClickListener, and the right header icon is hidden.
 */
package com.smart.common.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.framework.BaseActivity;
import com.smart.util.AppUtil;
import com.sunny.SMfdNmxSoKSc.R;

public class SupportActivity extends BaseActivity {
    private ClickListener clickListener = new ClickListener();
	private TextView telView, webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);

		loadHeaderBackground();
		telView = (TextView) findViewById(R.id.support_tel);
		webView = (TextView) findViewById(R.id.support_web);

        // setFlags replaces all paint flags with the underline flag alone rather than adding it to
        // the existing ones.
        telView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        webView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		telView.setOnClickListener(clickListener);
        webView.setOnClickListener(clickListener);
	}

	@Override
	protected void loadHeaderBackground() {
		super.loadHeaderBackground();
		TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
		tvTitle.setText(R.string.setting_text2);
        
        ImageView back = (ImageView) findViewById(R.id.iv_header_left);
        back.setVisibility(View.VISIBLE);
        
        ImageView action = (ImageView) findViewById(R.id.iv_header_right);
        action.setVisibility(View.GONE);
        
        back.setOnClickListener(new SupportBackClickListener(this));
	}

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.support_tel:
                    // The number is taken from the view text exactly as displayed, so callPhone
                    // receives whatever formatting the layout shows.
                    AppUtil.callPhone(SupportActivity.this,
                            SupportActivity.this.telView.getText().toString());
                    break;
                case R.id.support_web:
                    Intent intent = new Intent(SupportActivity.this, ContactWebActivity.class);
                    intent.putExtra("url", "http://" + SupportActivity.this.webView.getText().toString());
                    intent.putExtra("title", "技术支持");
                    SupportActivity.this.startActivity(intent);
                    break;
            }
        }
    }
}
