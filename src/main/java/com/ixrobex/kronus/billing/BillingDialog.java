/*
 * Builds a full-screen payment confirmation dialog entirely in code. A rounded vertical panel sits
 * inside a padded ScrollView and holds a title bar with a close button, an optional logo, a price
 * sentence with a subclass-supplied payment view, and a customer-service footer. Sizes come from
 * display metrics read once in the constructor, so padding and logo height scale with the screen.
 * getTitle, getLogoResId and getPaymentView are called from this constructor before any subclass
 * constructor body runs, so they must not rely on subclass fields set there.
 */
package com.ixrobex.kronus.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.infinit.MultimodeBilling.tools.PhoneInfoTools;
import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.ContextHolder;

import java.io.IOException;
import java.io.InputStream;

public abstract class BillingDialog extends Dialog {

    private final int mHeight;

    /**
     * Set to one fifth of the screen height, for example 256 px on a 1280 px screen.
     */
    private final int mLogoHeight;

    public BillingDialog(Context context, String productName, String productPrice,
                         String phone) {
        super(context);
        // Must come before setContentView; the title bar is drawn by createTitleView instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = getDisplayMetrics();
        int width = dm.widthPixels;
        mHeight = dm.heightPixels;
        mLogoHeight = (int) (mHeight * 0.2f);
        int dip1 = AndroidUtils.dip2px(1);

        View line1 = new View(context);
        line1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, dip1));
        line1.setBackgroundColor(Color.rgb(116, 116, 116));

        View line2 = new View(context);
        // The lower divider spans 70% of the screen width, for example 504 px on a 720 px screen,
        // and the root's horizontal gravity centres it.
        line2.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.7f), dip1));
        line2.setBackgroundColor(Color.rgb(160, 160, 160));

        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(PhoneInfoTools.GetCorner(10, Color.rgb(240, 240, 240)));
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of the addView calls sets the vertical order: title, optional logo with its
        // divider, content, divider, footer.
        root.addView(createTitleView());

        View logoView = createLogoView();
        // The upper divider is added only together with the logo, so a subclass returning 0 from
        // getLogoResId gets neither.
        if (logoView != null) {
            root.addView(logoView);
            root.addView(line1);
        }
        root.addView(createContentView(productName, productPrice));
        root.addView(line2);
        root.addView(createBottomView(phone));

        // Outer padding is 7.5% of height and 5% of width. On a 720x1280 screen that gives 96 px
        // top and bottom and 36 px left and right.
        int vPadding = (int) (mHeight * 0.075f);
        int hPadding = (int) (width * 0.05f);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setPadding(hPadding, vPadding, hPadding, vPadding);
        scrollView.addView(root);
        setContentView(scrollView);
        // A transparent window background leaves only the rounded panel visible, and the window is
        // then stretched to the full screen size.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        getWindow().setAttributes(lp);
    }

    /**
     * 创建窗口标题
     */
    private View createTitleView() {
        // The title bar is a fixed TITLE_HEIGHT dip row. The subclass title is centred across it,
        // and a 30 dip close button is pinned to the right edge and centred vertically.
        Context context = getContext();

        RelativeLayout viewTop = new RelativeLayout(context);
        viewTop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                AndroidUtils.dip2px(TITLE_HEIGHT)));
        PhoneInfoTools.toCornerTop(viewTop, 10);

        TextView text = new TextView(context);

        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        text.setText(getTitle());
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        viewTop.addView(text);

		final int size = AndroidUtils.dip2px(30);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);

        int marginRight = AndroidUtils.dip2px(5);

        params.rightMargin = marginRight;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        Button back = new Button(context);
        // If close.png can't be read, getDrawableFromAssets returns null and the button has no
        // background image.
        back.setBackgroundDrawable(getDrawableFromAssets("close.png"));
        back.setLayoutParams(params);

        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                BillingDialog.this.dismiss();
            }
        });

        viewTop.addView(back);

        return viewTop;
    }

    /**
     * 创建商品logo
     */
    private View createLogoView() {
        // A resource id of 0 means no logo; the method then returns null and the constructor skips
        // both the logo and its divider.
        int resId = getLogoResId();
        ImageView imageView = null;
        if (resId != 0) {
            Context context = getContext();
            // Padding is 15% of the logo height on every side, for example 38 px for a 256 px
            // logo.
            int padding = (int) (mLogoHeight * 0.15f);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    mLogoHeight));
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setBackgroundColor(Color.rgb(255, 240, 240));
        }
        return imageView;
    }

    /**
     * 创建内容说明
     */
    private View createContentView(String productName, String productPrice) {
        Context context = getContext();

        // Adds 3% of the screen height above and below, for example 38 px on a 1280 px screen.
        int paddingVertical = (int) (mHeight * 0.03f);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);// 设置布局方式
        linearLayout.setPadding(0, paddingVertical, 0, paddingVertical);
        linearLayout.setGravity(Gravity.CENTER);

		int paddingHorizontal = AndroidUtils.dip2px(16);

        String text = "您将选择使用『" + productName + "』业务\t共需花费人民币 ";
        // The sentence is built as prefix + price + the trailing " 元" (a space and one character),
        // so the spans can be placed by length: grey prefix, red price, grey two-character suffix.
        // Example: a prefix of length 30 and price "2.00" give a red span from 30 to 34 and grey
        // from 34 to 36.
        SpannableString styledText = new SpannableString(text + productPrice + " 元");
        styledText.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.RED), text.length(),
                styledText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)),
                styledText.length() - 2, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView result = new TextView(getContext());
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        result.setText(styledText);
        result.setTextSize(14);
        result.setGravity(Gravity.CENTER_HORIZONTAL);
        result.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        linearLayout.addView(result);
        // The subclass payment view sits under the price text inside the same padded block.
        linearLayout.addView(getPaymentView());
        return linearLayout;
    }

    /**
     * 创建底部客服信息
     */
    private View createBottomView(String phone) {
        Context context = getContext();

        final int paddingHorizontal = AndroidUtils.dip2px(3);
        // Top padding is 1% of the screen height and bottom padding twice that, for example 12 and
        // 24 px on a 1280 px screen.
        final int paddingTop = (int) (mHeight * 0.01f);
        final int paddingBottom = paddingTop * 2;

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText("感谢支持正版游戏，轻松点击获得更多乐趣!");
        textView.setTextColor(Color.rgb(100, 100, 100));
        textView.setTextSize(10);

        linearLayout.addView(textView);

        String text = "客服电话: ";
        // The label is grey and the phone number blue. The span boundary is the label length, so
        // the number may have any length.
        SpannableString styledText = new SpannableString(text + phone);
        styledText.setSpan(new ForegroundColorSpan(Color.rgb(100, 100, 100)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.rgb(14, 36, 241)), text.length(),
                styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView result = new TextView(getContext());
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        result.setGravity(Gravity.CENTER_HORIZONTAL);
        result.setText(styledText);
        result.setTextSize(10);

        linearLayout.addView(result);

        return linearLayout;
    }

    /**
     * Fills the metrics from the activity's default display. When ContextHolder yields no
     * activity, the object is returned unfilled, and every size the constructor derives follows
     * from those unset values.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = ContextHolder.getContextAsActivityIfPossible();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    /**
     * Returns null when the asset can't be opened or decoded. An IOException is printed rather
     * than thrown, and an opened stream is closed either way.
     */
    protected Drawable getDrawableFromAssets(String fileName) {
        Drawable drawable = null;
        InputStream is = null;
        try {
            is = getContext().getAssets().open(fileName);
            drawable = Drawable.createFromStream(is, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                }
        }
        return drawable;
    }

    /**
     * Exposes the screen height captured at construction so subclasses can size their payment
     * views to match.
     */
    protected int getHeight() {
        return mHeight;
    }

    protected abstract String getTitle();

    protected abstract int getLogoResId();

    protected abstract View getPaymentView();

    private static final int TITLE_HEIGHT = 40;
}
