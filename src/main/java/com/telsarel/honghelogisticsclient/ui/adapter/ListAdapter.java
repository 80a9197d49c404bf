/*
 * Backs a RecyclerView with repositories, one TextView per row showing the repo's name. setRepos
 * swaps in a new set.
 */
package com.telsarel.honghelogisticsclient.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.data.entity.Repo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of repositories by name; the list starts empty until setRepos.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.RepoHolder> {

    private final Activity activity;
    /**
     * setRepos copies entries into this list, so later changes to the caller's list do not alter
     * the rows until setRepos is called again. repos must not be null.
     */
    private final List<Repo> mRepos = new ArrayList<>();

    public ListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setRepos(List<Repo> repos) {
        mRepos.clear();
        mRepos.addAll(repos);
        notifyDataSetChanged();
    }

    @Override
    public RepoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are bare TextViews made from the activity, with no inflated layout.
        return new RepoHolder(new TextView(activity));
    }

    @Override
    public void onBindViewHolder(RepoHolder holder, int position) {
        ((TextView) holder.itemView).setText(mRepos.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mRepos.size();
    }

    static class RepoHolder extends RecyclerView.ViewHolder {
        RepoHolder(TextView itemView) {
            super(itemView);
        }
    }
}
