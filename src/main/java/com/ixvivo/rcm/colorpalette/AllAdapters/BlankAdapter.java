/*
 * A RecyclerView adapter with one row per string in the given list, each row inflated from the
 * single_item layout. onCreateViewHolder stores the parent's context in appContext before
 * inflating, and getAppContext throws while that field is still unset. Binding passes each row's
 * view and position to Handle_clicker.
 */
package com.ixvivo.rcm.colorpalette.AllAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teamup.app_sync.AppSyncBackkgroundTint;
import com.ixvivo.rcm.colorpalette.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BlankAdapter extends RecyclerView.Adapter<BlankAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount reports the caller's list size at the time it
     * is asked.
     */
    @NotNull
    private final ArrayList<String> list;
    /**
     * Stays null until the first onCreateViewHolder call; reading it through getAppContext before
     * then throws.
     */
    public Context appContext;

    private final void Handle_clicker(@NotNull View view, int pos) {
    }

    /**
     * Only even positions (0, 2, 4, ...) get the light_white tint on the liner layout; odd
     * positions keep whatever tint the row view already has. It reads getAppContext, so it needs a
     * view holder to have been created first.
     */
    private final void Handle_color(RecyclerView.ViewHolder holder, int pos) {
        if ((pos % 2) == 0) {
            AppSyncBackkgroundTint.setBackgroundTint(R.color.light_white, (LinearLayoutCompat) holder.itemView.findViewById(R.id.liner), this.getAppContext());
        }

    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Stored before inflating, because the inflation on the next line goes through
        // getAppContext.
        this.setAppContext(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(this.getAppContext()).inflate(R.layout.single_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(appContext).inflate…ngle_item, parent, false)");
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        this.Handle_clicker(itemView, position);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public final void setAppContext(@NotNull Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "<set-?>");
        this.appContext = appContext;
    }

    public BlankAdapter(@NotNull ArrayList<String> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    @NotNull
    public final Context getAppContext() {
        Context appContext = this.appContext;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
        }

        return appContext;
    }

    @NotNull
    public final ArrayList<String> getList() {
        return this.list;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
