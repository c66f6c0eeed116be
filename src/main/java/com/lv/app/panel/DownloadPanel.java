/*
 * Builds, entirely in code, a download panel for one app. A bottom bar holds a clickable status
 * button. Above it a white column holds a header title with a close icon, an info row (icon, name,
 * version, size, a generated star rating and a download action box), a row of three feature
 * labels, and a scroll area with two tab buttons over a ViewFlipper. The flipper holds an overview
 * list panel and a detail panel. The overridden ContentView methods send incoming data either to
 * the header and info views or on to listPanel and detailPanel, and switch the status button
 * between idle, progress, complete and error. Clicks on the tagged close icon, download button and
 * status bar all go to the single listener stored by setRetryListener, while the two tabs use
 * their own TabClickListener.
 */
package com.lv.app.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lv.app.cache.CacheFiles;
import com.lv.app.image.AssetBitmaps;
import com.lv.app.image.DrawableLoader;
import com.lv.app.image.ImageManager;
import com.lv.app.model.AppInfo;
import com.lv.app.net.NetworkUtils;
import com.lv.app.res.Strings;
import com.lv.app.ui.DetailPanel;
import com.lv.app.ui.RatingDrawable;
import com.lv.app.util.DensityUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Relative rules in this class use view ids: 20 for the bottom bar and iconId (17) for the
 * thumbnail. Clicks are told apart only by their Integer tags (1, 3 and 5), so changing an id or a
 * tag here means changing whatever reads it as well.
 */
public class DownloadPanel extends ContentView implements View.OnClickListener {

    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private ImageView thumbView;
    private TextView titleView;
    /**
     * Holds the action icon and download button. refreshBoxVisibility hides it whenever the device
     * is on Wi-Fi and shows it otherwise.
     */
    public LinearLayout actionBox;
    /**
     * Set once in the constructor from a random draw and passed to RatingDrawable. It ends up
     * either exactly 4.0 or in the range 4.3 to 5.0.
     */
    private float rating;
    private LinearLayout contentColumn;
    private Context context;
    private LinearLayout statusBar;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView progressText;
    /**
     * These initializers run after super(context) returns, so getContext() is already set when the
     * sizes are converted from dip.
     */
    private int iconSize = DensityUtil.dip2px(getContext(), 56);
    private int padding = DensityUtil.dip2px(getContext(), 10);
    private int smallPadding = DensityUtil.dip2px(getContext(), 5);
    /**
     * Becomes thumbView's id so that detailLayout can be placed RIGHT_OF it. The value must match
     * in both places or the text column loses its anchor.
     */
    private int iconId = 17;
    /**
     * First flipper child (index 0). It receives the list, screenshots, intro text, loading and
     * error calls, and owns the popup.
     */
    public com.lv.app.ui.OverviewPanel listPanel;
    /**
     * Second flipper child (index 1). It only receives setDetailText in this class.
     */
    public DetailPanel detailPanel;
    /**
     * Stays null until setRetryListener runs. Until then onClick drops every tagged click.
     */
    private View.OnClickListener clickListener;
    /**
     * Holds listPanel at index 0 and detailPanel at index 1. setDisplayedChild uses those indexes.
     */
    ViewFlipper flipper;

    /***
     * 	为 true 时显示详情页，否则显示列表
     */
    public boolean showDetail = false;
    Button firstTab;//第一个tab
    Button secondTab;//第二个tab

    /**
     * Tagged 5 and given this panel as its click listener. No image is assigned to it in this
     * class.
     */
    private ImageView closeButton;
    /**
     * Overlays the top-left corner of contentFrame at 50x60 dip.
     */
    private ImageView coverImage;
    /**
     * Row inside the bottom bar that receives statusBar at the end of the constructor.
     */
    private LinearLayout buttonRow;

    /**
     * Builds the whole view tree in one pass. The bottom bar is added first with id 20, and
     * contentFrame is then laid out ABOVE id 20, so the content takes whatever height the bottom
     * bar leaves. The tabs use tabClickListener, which is already set here because field
     * initializers run after super(context) and before this body, even though the field is
     * declared near the end of the class.
     */
    public DownloadPanel(Context context) {
        super(context);

        this.context = context;

        LinearLayout rootComponent = new LinearLayout(context);
        rootComponent.setOrientation(LinearLayout.VERTICAL);

        rootComponent.setBackgroundColor(0xffdee2e5);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This rule and the ABOVE rule below only apply because this view lays out its children as
        // a RelativeLayout, which the cast at the end of the constructor also relies on.
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // This id is the anchor that the ABOVE rule on contentFrame refers to.
        rootComponent.setId(20);
        addView(rootComponent, rootParams);
        {
            // A one-pixel line (raw pixels, not dip) that separates the bottom bar from the
            // content above it.
            LinearLayout divider = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            divider.setBackgroundColor(0xffb9bcbd);
            rootComponent.addView(divider, params);
        }

        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0xe3e4e6);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.gravity = Gravity.BOTTOM;
        rootComponent.addView(frame, lparams);

        // buttonColumn only wraps buttonRow so that the row can be centred horizontally inside the
        // frame.
        LinearLayout buttonColumn = new LinearLayout(context);
        buttonColumn.setOrientation(LinearLayout.VERTICAL);
        buttonRow = new LinearLayout(context);

        buttonColumn.addView(buttonRow);
        FrameLayout.LayoutParams bparams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        frame.addView(buttonColumn, bparams);

        // Fills the parent but is constrained above view 20, so it stops at the top edge of the
        // bottom bar.
        FrameLayout contentFrame = new FrameLayout(this.context);
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        rparams.addRule(RelativeLayout.ABOVE, 20);
        addView(contentFrame, rparams);

        contentColumn = new LinearLayout(context);
        contentColumn.setId(0);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        contentColumn.setBackgroundColor(Color.WHITE);
        contentFrame.addView(contentColumn, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));

        // Added after contentColumn, so the FrameLayout draws it on top of the column's top-left
        // area.
        coverImage = new ImageView(context);
        coverImage.setImageDrawable(DrawableLoader.getDrawable(context, "0035.png"));
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 60));
        coverParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentFrame.addView(coverImage, coverParams);

        // A 3-pixel coloured strip drawn as the first row of the white column.
        LinearLayout accentLine = new LinearLayout(context);
        accentLine.setBackgroundColor(0xff008dcf);
        contentColumn.addView(accentLine, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 3));

        // Horizontal header row: the title area first, then the close icon on its right.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        contentColumn.addView(header, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        {
            //添加一个分割线
            LinearLayout divider = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            divider.setBackgroundColor(0xffb9bcbd);
            contentColumn.addView(divider, params);
        }


        // The title view is centred horizontally inside this area, with 15 dip left padding and 10
        // dip top and bottom padding.
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setBackgroundColor(0xffdee2e5);
        header.addView(titleLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff404145);
        titleView.setPadding(DensityUtil.dip2px(context, 15),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 5),
                DensityUtil.dip2px(context, 10));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        titleLayout.addView(titleView, lp);

        // Tag 5 lets the forwarded listener recognise a close click. The click goes through
        // onClick to clickListener.
        closeButton = new ImageView(context);
        closeButton.setTag(Integer.valueOf(5));
        closeButton.setOnClickListener(this);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margins = DensityUtil.dip2px(context, 8);
        imgParams.rightMargin = margins;
        imgParams.bottomMargin = margins;
        imgParams.topMargin = margins;
        header.addView(closeButton, imgParams);

        // Relative row with three parts: the icon on the left, the action box pinned right, and
        // the text column placed right of the icon. Each side has 10 dip padding.
        RelativeLayout infoRow = new RelativeLayout(context);
        RelativeLayout.LayoutParams infoRowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        infoRow.setPadding(padding, padding, padding, padding);
        contentColumn.addView(infoRow, infoRowParams);

        // Placeholder background shown until loadIcon hands thumbView to ImageManager along with
        // the cached icon file.
        Drawable defaultIconDrawable = DrawableLoader.getDrawable(context, "0016.png");
        thumbView = new ImageView(context);
        thumbView.setBackgroundDrawable(defaultIconDrawable);
        lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        thumbView.setId(iconId);
        infoRow.addView(thumbView, lp);

        // Vertical stack of the action icon over the download button, with 15 dip right padding,
        // pinned to the row's right edge.
        actionBox = new LinearLayout(context);
        LinearLayout.LayoutParams boxLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        actionBox.setOrientation(LinearLayout.VERTICAL);
        actionBox.setPadding(0, 0, DensityUtil.dip2px(context, 15), 0);
        // The RelativeLayout params passed to addView below replace boxLp once the box is added to
        // infoRow.
        actionBox.setLayoutParams(boxLp);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        infoRow.addView(actionBox, lp);

        // A 24x16 dip icon with weight 1 and a 5 dip bottom margin, centred above the button.
        LinearLayout.LayoutParams actionIconLp = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 24), DensityUtil.dip2px(context, 16), 1);
        ImageView actionIcon = new ImageView(context);
        actionIcon.setScaleType(ScaleType.CENTER);
        actionIconLp.bottomMargin = DensityUtil.dip2px(context, 5);
        actionIcon.setBackgroundDrawable(new BitmapDrawable(AssetBitmaps
                .load("0057.png")));
        actionIconLp.gravity = Gravity.CENTER_HORIZONTAL;
        actionBox.addView(actionIcon, actionIconLp);

        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        Button downloadButton = new Button(context);
        downloadButton.setLayoutParams(buttonLp);
        // StateListDrawable uses the first state set that matches, so pressed is listed before
        // enabled. A pressed, enabled button therefore shows the pressed image rather than the
        // normal one.
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, DrawableLoader
                .getButtonDrawable(context, "0041.png"));
        sld.addState(new int[]{android.R.attr.state_enabled}, DrawableLoader
                .getButtonDrawable(context, "0040.png"));
        downloadButton.setBackgroundDrawable(sld);
        downloadButton.setText(Strings.actionButtonText);
        downloadButton.setTextColor(Color.WHITE);
        downloadButton.setOnClickListener(this);
        // Tag 1 identifies the download button to the forwarded listener.
        downloadButton.setTag(Integer.valueOf(1));
        actionBox.addView(downloadButton, buttonLp);

        // Text column holding three rows in order: the name, version plus size, and the rating.
        // All three share infoLp with weight 1.
        LinearLayout detailLayout = new LinearLayout(context);
        detailLayout.setPadding(smallPadding, smallPadding, smallPadding,
                smallPadding);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.RIGHT_OF, iconId);
        infoRow.addView(detailLayout, lp);
        LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        infoLp.gravity = Gravity.CENTER_VERTICAL;

        nameView = new TextView(context);
        // Bold is faked on the paint rather than by switching to a bold typeface.
        nameView.getPaint().setFakeBoldText(true);
        nameView.setTextSize(16);
        nameView.setTextColor(0xff747778);
        nameView.setSingleLine();
        nameView.setEllipsize(TruncateAt.END);
        LinearLayout nameBox = new LinearLayout(context);
        nameBox.setPadding(DensityUtil.dip2px(getContext(), 2), 0, 0, 0);
        nameBox.addView(nameView);
        detailLayout.addView(nameBox, infoLp);

        // Puts the version and the size side by side on one line, both at 12sp in grey.
        LinearLayout versionRow = new LinearLayout(context);
        LinearLayout.LayoutParams versionRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        versionRow.setPadding(0, DensityUtil.dip2px(getContext(), 2), smallPadding, 0);
        versionRow.setOrientation(LinearLayout.HORIZONTAL);
        versionView = new TextView(context);
        versionView.setSingleLine();
        versionView.setTextSize(12);
        versionView.setTextColor(0xff888888);
        versionRow.addView(versionView, versionRowParams);

        sizeView = new TextView(context);
        sizeView.setSingleLine();
        sizeView.setTextSize(12);
        // Default label that stays until setSizeText replaces it.
        sizeView.setText("大小");
        sizeView.setTextColor(0xff888888);
        sizeView.setEllipsize(TruncateAt.END);
        // Gives the size text a 3 dip gap from the version text.
        versionRowParams.leftMargin = DensityUtil.dip2px(getContext(), 3);
        versionRow.addView(sizeView, versionRowParams);
        detailLayout.addView(versionRow, infoLp);

        // nextFloat is in [0,1), so the draw lies in [4.1, 5.1). Draws above 5 are capped at 5 and
        // draws below 4.3 drop to 4.0. For example, 0.15 gives 4.25, which becomes 4.0; 0.5 gives
        // 4.6, which is kept; 0.95 gives 5.05, which becomes 5.0.
        Random random = new Random();
        rating = 4.1f + random.nextFloat();
        if (rating > 5) {
            rating = 5f;
        }
        if (rating < 4.3) {
            rating = 4.0f;
        }
        // Built once with the value above. Nothing in this class redraws it later.
        Drawable ratingDrawable = new RatingDrawable(rating, context);

        // The 12 dip minimum size keeps the rating visible before the drawable reports its own
        // size.
        ImageView ratingView = new ImageView(context);
        ratingView.setMinimumHeight(DensityUtil.dip2px(context, 12));
        ratingView.setMinimumWidth(DensityUtil.dip2px(context, 12));
        ratingView.setScaleType(ScaleType.FIT_CENTER);
        ratingView.setBackgroundDrawable(ratingDrawable);
        LinearLayout ratingBox = new LinearLayout(context);
        ratingBox.setPadding(DensityUtil.dip2px(getContext(), 1),
                DensityUtil.dip2px(getContext(), 2), 0, 0);
        ratingBox.addView(ratingView);
        detailLayout.addView(ratingBox, infoLp);

        // Grey bar holding three icon-and-label pairs. The first icon has a 20 dip left margin and
        // the others 10 dip, each with 10 dip above and below.
        LinearLayout navigationBar = new LinearLayout(context);
        navigationBar.setBackgroundColor(0xffdee2e5);
        navigationBar.setOrientation(LinearLayout.HORIZONTAL);
        contentColumn.addView(navigationBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        imgParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.leftMargin = DensityUtil.dip2px(context, 20);
        imgParams.topMargin = imgParams.bottomMargin = DensityUtil.dip2px(context,
                10);
        ImageView firstFeatureIcon = new ImageView(context);
        firstFeatureIcon.setImageDrawable(DrawableLoader.getDrawable(context, "0036.png"));
        navigationBar.addView(firstFeatureIcon, imgParams);

        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.CENTER_VERTICAL;
        labelLp.leftMargin = DensityUtil.dip2px(context, 10);
        labelLp.topMargin = labelLp.bottomMargin = DensityUtil.dip2px(context, 10);
        TextView firstFeature = new TextView(context);
        firstFeature.setText(Strings.firstFeatureLabel);
        firstFeature.setTextColor(Color.BLACK);
        navigationBar.addView(firstFeature, labelLp);

        imgParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.leftMargin = DensityUtil.dip2px(context, 10);
        imgParams.topMargin = imgParams.bottomMargin = DensityUtil.dip2px(context,
                10);
        ImageView secondFeatureIcon = new ImageView(context);
        secondFeatureIcon.setImageDrawable(DrawableLoader.getDrawable(context, "0037.png"));
        navigationBar.addView(secondFeatureIcon, imgParams);

        labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.CENTER_VERTICAL;
        labelLp.topMargin = labelLp.bottomMargin = DensityUtil.dip2px(context, 10);
        labelLp.leftMargin = DensityUtil.dip2px(context, 10);
        TextView secondFeature = new TextView(context);
        secondFeature.setTextColor(Color.BLACK);
        secondFeature.setText(Strings.secondFeatureLabel);
        navigationBar.addView(secondFeature, labelLp);

        imgParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 18), DensityUtil.dip2px(context, 18));
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.leftMargin = DensityUtil.dip2px(context, 10);
        imgParams.topMargin = imgParams.bottomMargin = DensityUtil.dip2px(context,
                10);
        ImageView thirdFeatureIcon = new ImageView(context);
        thirdFeatureIcon.setImageDrawable(DrawableLoader.getDrawable(context, "0038.png"));
        navigationBar.addView(thirdFeatureIcon, imgParams);

        labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLp.gravity = Gravity.CENTER_VERTICAL;
        labelLp.topMargin = labelLp.bottomMargin = DensityUtil.dip2px(context, 10);
        labelLp.leftMargin = DensityUtil.dip2px(context, 10);
        TextView thirdFeature = new TextView(context);
        thirdFeature.setText(Strings.thirdFeatureLabel);
        thirdFeature.setTextColor(Color.BLACK);
        navigationBar.addView(thirdFeature, labelLp);

        // Weight 1 with WRAP_CONTENT height makes the scroll view take all of contentColumn's
        // height left below the navigation bar.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        contentColumn.addView(scrollView, scrollParams);

        LinearLayout scrollContent = new LinearLayout(context);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setPadding(0, 0, 0, 0);
        scrollView.addView(scrollContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        // Centres the two tab buttons horizontally, with 10 dip side padding and 6 dip top
        // padding.
        LinearLayout horizontalViewContainer = new LinearLayout(this.context);
        horizontalViewContainer.setPadding(
                DensityUtil.dip2px(this.context, 10),
                DensityUtil.dip2px(this.context, 6),
                DensityUtil.dip2px(this.context, 10),
                0);
        LinearLayout.LayoutParams hzParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        horizontalViewContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollContent.addView(horizontalViewContainer, hzParams);

        // Ids 18 and 19 tell the two tabs apart for tabClickListener. Both tabs share the same
        // 80x30 dip tabParams.
        firstTab = new Button(this.context);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(this.context, 80),
                DensityUtil.dip2px(this.context, 30));
        tabParams.gravity = Gravity.CENTER_HORIZONTAL;
        firstTab.setId(18);
        firstTab.setOnClickListener(tabClickListener);
        // State order is pressed, selected, enabled. A selected tab shows its selected image
        // except while it is pressed.
        StateListDrawable firstTabStates = new StateListDrawable();
        firstTabStates.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(AssetBitmaps.load("0062.png")));
        firstTabStates.addState(new int[]{android.R.attr.state_selected},
                new BitmapDrawable(AssetBitmaps.load("0063.png")));
        firstTabStates.addState(new int[]{android.R.attr.state_enabled},
                new BitmapDrawable(AssetBitmaps.load("0061.png")));
        firstTab.setBackgroundDrawable(firstTabStates);
        horizontalViewContainer.addView(firstTab, tabParams);

        secondTab = new Button(this.context);
        secondTab.setId(19);
        secondTab.setOnClickListener(tabClickListener);
        StateListDrawable secondTabStates = new StateListDrawable();
        secondTabStates.addState(new int[]{android.R.attr.state_pressed},
                new BitmapDrawable(AssetBitmaps.load("0059.png")));
        secondTabStates.addState(new int[]{android.R.attr.state_selected},
                new BitmapDrawable(AssetBitmaps.load("0060.png")));
        secondTabStates.addState(new int[]{android.R.attr.state_enabled},
                new BitmapDrawable(AssetBitmaps.load("0058.png")));
        secondTab.setBackgroundDrawable(secondTabStates);
        horizontalViewContainer.addView(secondTab, tabParams);


        // The first tab starts selected, which matches the flipper starting on listPanel.
        firstTab.setSelected(true);
        secondTab.setSelected(false);

        // Children are added in a fixed order, so listPanel is index 0 and detailPanel is index 1
        // for setDisplayedChild.
        listPanel = new com.lv.app.ui.OverviewPanel(this.context);
        detailPanel = new DetailPanel(context);
        flipper = new ViewFlipper(context);
        LinearLayout.LayoutParams flipperParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        flipper.addView(listPanel, flipperParams);
        flipper.addView(detailPanel, flipperParams);
        scrollContent.addView(flipper, flipperParams);
        // showDetail still holds its initializer value here, so the panel always opens on the
        // list.
        if (showDetail) {
            flipper.setDisplayedChild(1);
        } else {
            flipper.setDisplayedChild(0);
        }


        // Styled with the same pressed and enabled drawables as the download button. Tag 3 routes
        // its clicks through onClick.
        statusBar = new LinearLayout(context);
        statusBar.setGravity(Gravity.CENTER);
        sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, DrawableLoader
                .getButtonDrawable(context, "0041.png"));
        sld.addState(new int[]{android.R.attr.state_enabled}, DrawableLoader
                .getButtonDrawable(context, "0040.png"));
        statusBar.setBackgroundDrawable(sld);
        statusBar.setTag(Integer.valueOf(3));
        statusBar.setOnClickListener(this);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Lowercasing with Locale.ROOT keeps the comparison independent of the device language.
        // For example, "WIFI" still becomes "wifi" on a Turkish locale, where locale-aware
        // lowercasing would give a dotless i.
        String networkType = NetworkUtils.getInstance(context).getNetworkType().toLowerCase(Locale.ROOT);
        if ("wifi".equals(networkType)) {
            // On Wi-Fi the status bar gets a 5 dip right margin. Otherwise the right margin is 0.
            buttonParams.setMargins(DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 5));
        } else {
            buttonParams.setMargins(DensityUtil.dip2px(context, 5),
                    DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 0),
                    DensityUtil.dip2px(context, 5));
        }
        // Weight 1 on a WRAP_CONTENT width lets the status bar take the spare width of buttonRow,
        // and its content is centred.
        buttonParams.weight=1;
        buttonParams.gravity = Gravity.CENTER;
        buttonRow.addView(statusBar, buttonParams);

        // An 18 dip icon placed before the text. setProgress, showInstalled and showError hide it,
        // and nothing in this class shows it again.
        statusIcon = new ImageView(context);
        statusIcon
                .setBackgroundDrawable(DrawableLoader.getDrawable(context, "0043.png"));
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 18),
                DensityUtil.dip2px(context, 18));
        iconParam.rightMargin = DensityUtil.dip2px(context, 5);
        statusBar.addView(statusIcon, iconParam);
        statusText = new TextView(context);
        statusText.setText(Strings.statusIdle);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(20);
        statusText.setSingleLine(true);
        statusBar.addView(statusText, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Starts GONE. Only setProgress makes it visible, and showError hides it again.
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setTextSize(16);
        progressText.setSingleLine(true);
        progressText.setVisibility(View.GONE);
        statusBar.addView(progressText, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Sets the initial action-box visibility from the network state. The method is public, so
        // callers can run it again later.
        refreshBoxVisibility(context);
        // Gives listPanel this panel as its RelativeLayout host for the popup. closePopup later
        // asks listPanel to hide that popup.
        listPanel.attachPopup((RelativeLayout) this);
    }

    @Override
    public void showEmpty() {
        // An empty result is shown by listPanel's error view. The status bar is left unchanged.
        listPanel.showError();
    }

    @Override
    public void setScreenshotCount(int count) {
        // listPanel shows count placeholders until loadScreenshots supplies the real source.
        listPanel.showPlaceholders(count);
    }
    public void refreshBoxVisibility(Context context){
        // Reads the network state through the stored field context. The action box is hidden on
        // Wi-Fi and shown on any other connection.
        if (NetworkUtils.getInstance(this.context).isWifi()) {
            actionBox.setVisibility(View.GONE);
        } else {
            actionBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        // One listener serves two paths. It is kept for this panel's tagged clicks and also handed
        // to listPanel.
        clickListener = listener;
        listPanel.setClickListener(listener);
    }

    @Override
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listPanel.setItemClickListener(listener);
    }

    @Override
    public void checkInstalled(AppInfo app) {
        // Dereferences app, so app must be non-null. If the package is not installed the status
        // bar is left exactly as it was.
        if (DensityUtil.isAppInstalled(context, app.packageName)) {
            showInstalled();
        }
    }

    @Override
    public void setAppName(String name) {
        // The name is written to the bold name line in the info area.
        nameView.setText(name);
    }

    @Override
    public void showItems(List seqs) {
        // The raw list is handed to listPanel unchanged.
        listPanel.setItems(seqs);
    }

    @Override
    public void setBusy(boolean busy) {

    }

    @Override
    public void setProgress(int progress) {
        // Switches the status bar to progress mode: the progress label, no icon, and a visible
        // percentage. The value is not clamped, so 42 shows "42%" and 150 shows "150%".
        setStatusText(Strings.statusProgress);
        statusIcon.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(String.valueOf(progress) + "%");
    }

    @Override
    public void loadIcon(AppInfo app) {
        // The cached icon path comes from CacheFiles. ImageManager receives the target view, the
        // remote URL, that file and a null final argument.
        File imageFile = CacheFiles.getIconFile(app);
        ImageManager im = ImageManager.getInstance(getContext());
        im.loadImage(thumbView, app.iconUrl,
                imageFile, null);
    }

    @Override
    public void setHeaderTitle(String text) {
        titleView.setText(text);
    }

    @Override
    public void showInstalled() {

        // Shows the complete label and hides the icon. progressText is not touched, so its
        // visibility stays whatever setProgress or showError last left.
        statusText.setText(Strings.statusComplete);
        statusIcon.setVisibility(View.GONE);


    }

    @Override
    public void loadScreenshots(AppInfo app) {
        // Screenshots are loaded by listPanel from the app's data.
        listPanel.setSource(app);
    }

    @Override
    public void setIntroText(String text) {
        // The intro text goes to listPanel, not to detailPanel.
        listPanel.setContentText(text);
    }

    @Override
    public void showLoading() {
        // Delegates to listPanel. The status bar is not changed here.
        listPanel.showLoading();
    }

    @Override
    public void setSizeLabel(String text) {
    }

    @Override
    public void showError() {
        // Hides both the icon and the percentage so that only the error label remains, then calls
        // hideLoading.
        setStatusText(Strings.statusError);
        statusIcon.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void setSizeText(String text) {
        // Replaces the default size label set in the constructor.
        sizeView.setText(text);
    }

    @Override
    public boolean closePopup() {
        // Returns listPanel's answer about hiding the popup, passing it contentColumn.
        return listPanel.hidePopup(contentColumn);
    }

    @Override
    public void setStatusText(String text) {
        // Shared by setProgress and showError. The icon and percentage visibility are left as they
        // are.
        statusText.setText(text);
    }

    @Override
    public void setDetailText(String text) {
        // Only detailPanel, flipper child 1, receives this text.
        detailPanel.setDetailText(text);
    }

    @Override
    public void setVersionText(String text) {
        // Fills the left half of the version-and-size line.
        versionView.setText(text);
    }

    /**
     * Receives this panel while it is still being constructed. Field initializers run before the
     * constructor body, so the tabs at ids 18 and 19 can register this listener there.
     */
    View.OnClickListener tabClickListener = new TabClickListener(this);

    @Override
    public void onClick(View view) {
        // The close icon (tag 5), download button (tag 1) and status bar (tag 3) all arrive here.
        // The stored listener must tell them apart by getTag, and clicks are silently dropped
        // while no listener is set.
        if (clickListener != null)
            clickListener.onClick(view);
    }
}
