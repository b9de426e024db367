/*
 * Collects the views of the news-tag screen, a collapsing app bar with toolbar, back button,
 * title, total label and a news RecyclerView, into one object whose root is a LoadingLayout.
 * inflate builds R.layout.activity_news_tag and forwards its root to bind, which can also be
 * called on an existing root. bind looks up eight children by id in a fixed order and stops at the
 * first absent one, reporting it through BindingErrors.fail. loadingLayout is not looked up; it is
 * the root itself, so getRoot and loadingLayout give the same view. Fields are final and set once.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.LoadingLayout;

public final class ActivityNewsTagBinding implements ViewBinding {
    @NonNull
    private final LoadingLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout contentLl;

    /**
     * Same object as rootView, exposed publicly under this name because the root field itself is
     * private.
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView newsList;

    @NonNull
    public final TextView newsTitle;

    @NonNull
    public final TextView newsTotal;

    /**
     * This is the androidx.appcompat Toolbar, so the view with the tool_bar id must be that class
     * or a subclass.
     */
    @NonNull
    public final Toolbar toolBar;

    private ActivityNewsTagBinding(@NonNull LoadingLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView btnBack, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout contentLl, @NonNull LoadingLayout loadingLayout,
            @NonNull RecyclerView newsList, @NonNull TextView newsTitle,
            @NonNull TextView newsTotal, @NonNull Toolbar toolBar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnBack = btnBack;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLl = contentLl;
        this.loadingLayout = loadingLayout;
        this.newsList = newsList;
        this.newsTitle = newsTitle;
        this.newsTotal = newsTotal;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LoadingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the LoadingLayout root rather than the parent,
        // which bind needs to cast; addView then attaches it when asked and needs a non-null
        // parent to do so.
        View root = inflater.inflate(R.layout.activity_news_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsTagBinding bind(@NonNull View rootView) {
        int id;
        // The lookups follow field order; the first null breaks out with id still set to that
        // view's id, so later views are not checked.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            // Taken straight from the root, so it can never be the missing view and does not
            // change id; the cast throws ClassCastException if the root is not a LoadingLayout.
            LoadingLayout loadingLayout = (LoadingLayout) rootView;

            id = R.id.news_list;
            RecyclerView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.news_total;
            TextView newsTotal = ViewBindings.findChildViewById(rootView, id);
            if (newsTotal == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // rootView and loadingLayout are passed as the same object, so both fields refer to
            // one view.
            return new ActivityNewsTagBinding((LoadingLayout) rootView, appBar, btnBack,
                    collapsingToolbar, contentLl, loadingLayout, newsList, newsTitle, newsTotal,
                    toolBar);
        }
        // Resolves the failed id to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
