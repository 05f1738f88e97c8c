/*
 * Shows the daily guide dialog and wires its close and go buttons. Two NetworkUtils flags shape
 * it. The simplified flag skips the "already shown" preference, the HTML descriptions and the
 * analytics event. The highlight flag applies a transparent, titleless style and positions a
 * highlight view from the "marginStart" argument. The style is set in onCreate, before the dialog
 * is built, and all view wiring happens in onViewCreated after inflation.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.text.HtmlCompat;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.HighlightClickHandler;
import com.ixvonix.lib.GuideDialogListener;
import com.ixvonix.lib.ResourceUtils;
import com.ixvonix.lib.CloseClickHandler;
import com.ixvonix.lib.GoClickHandler;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.WindowUtils;
import com.ixvonix.lib.KotlinIntrinsics;
import com.paint.by.numbers.color.fun.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BettyDailyGuideDialogFragment extends BaseDialogFragment {

    public static final int $stable;
    @Nullable
    public GuideDialogListener listener;

    static {
        $stable = 0;
        new Companion();
    }

    public static final class Companion {
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // rather than in onCreateView.
        if (NetworkUtils.isHighlightGuideEnabled()) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        }
        initDialog();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, because the dialog fragment adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.dialog_betty_daily_guide, container, false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowUtils.setupWindow(0, window, 1);
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        KotlinIntrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context activity = this.getActivity();
        // Without an activity there is no context for preferences or resources. Nothing is wired
        // in that case, not even the close and go buttons.
        if (activity == null) {
            return;
        }

        // Marks the guide as seen as soon as it is displayed, not when a button is pressed. In
        // simplified mode the flag is left untouched.
        if (!NetworkUtils.isDailyGuideSimplified()) {
            PrefUtils.putBoolean(activity, "prefAlreadyShowDailyGuide", true);
        }

        AppCompatImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new CloseClickHandler(this, 20));

        if (!NetworkUtils.isDailyGuideSimplified()) {
            AppCompatTextView descriptionOne = view.findViewById(R.id.tv_desc1);
            String resourceString = activity.getResources().getString(R.string.daily_betty_guide_dialog_desc_1);
            KotlinIntrinsics.checkNotNullExpressionValue(resourceString, "parentActivity.resources\u2026etty_guide_dialog_desc_1)");
            // The string resource holds HTML markup. It is parsed into styled text so the tags
            // render instead of showing literally.
            Spanned spanned = HtmlCompat.fromHtml(resourceString, HtmlCompat.FROM_HTML_MODE_LEGACY);
            KotlinIntrinsics.checkNotNullExpressionValue(spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            descriptionOne.setText(spanned);
            AppCompatTextView descriptionTwo = view.findViewById(R.id.tv_desc2);
            String resourceString2 = activity.getResources().getString(R.string.daily_betty_guide_dialog_desc_2);
            KotlinIntrinsics.checkNotNullExpressionValue(resourceString2, "parentActivity.resources\u2026etty_guide_dialog_desc_2)");
            Spanned spanned2 = HtmlCompat.fromHtml(resourceString2, HtmlCompat.FROM_HTML_MODE_LEGACY);
            KotlinIntrinsics.checkNotNullExpressionValue(spanned2, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
            descriptionTwo.setText(spanned2);
        }

        AppCompatTextView btnGo = view.findViewById(R.id.tv_go_button);
        btnGo.setOnClickListener(new GoClickHandler(this, 19));

        if (!NetworkUtils.isDailyGuideSimplified()) {
            // Analytics
            Analytics.Companion.logSimpleEvent(Analytics.Companion, "Daily_GuideDialog_onCreate");
        }

        // The highlight only moves when a positive "marginStart" argument was supplied. A missing
        // bundle or key leaves the margin at 0, and the whole block is skipped.
        if (NetworkUtils.isHighlightGuideEnabled()) {
            int margin = 0;
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                margin = ((BaseBundle) bundle).getInt("marginStart");
            }
            if (margin > 0) {
                Context context = getContext();
                if (context != null) {
                    int ivHightId = 0;
                    Context context1 = getContext();
                    Resources resources = context1 != null ? context1.getResources() : null;
                    if (resources != null) {
                        // The view is looked up by name at run time. A layout without a view
                        // called iv_highlight yields 0, and the block is skipped.
                        ivHightId = ResourceUtils.getIdentifier(resources, "iv_highlight", "id", context.getPackageName());
                    }
                    if (ivHightId != 0) {
                        View ivHightLight = view.findViewById(ivHightId);
                        if (ivHightLight == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams;

                        ViewParent parent = ivHightLight.getParent();
                        ConstraintLayout parentLayout = parent instanceof ConstraintLayout ? (ConstraintLayout) parent : null;
                        if (parentLayout != null) {
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(parentLayout);
                            // In ConstraintSet, 6 is START and 0 is PARENT_ID. This ties the start
                            // side of the container's own id to the parent's start before the set
                            // is applied back.
                            constraintSet.connect(parentLayout.getId(), 6, 0, 6);
                            constraintSet.applyTo(parentLayout);
                        }

                        layoutParams = ivHightLight.getLayoutParams();
                        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                        if (marginLayoutParams != null) {
                            // Offsets the start margin by the value DensityUtils.dpToPx returns
                            // for 16. For example, with marginStart 200 and a result of 32, the
                            // margin becomes 168. A marginStart smaller than the offset gives a
                            // negative margin.
                            marginLayoutParams.setMarginStart(margin - (int) DensityUtils.dpToPx(16f));
                            ivHightLight.setLayoutParams(marginLayoutParams);
                        }

                        // Tapping the highlight has its own handler, separate from the go
                        // button's.
                        ivHightLight.setOnClickListener(new HighlightClickHandler(this, 23));
                    }
                }
            }
        }
    }
}
