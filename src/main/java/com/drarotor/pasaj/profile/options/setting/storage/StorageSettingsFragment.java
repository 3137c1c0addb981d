/*
 * Hosts the storage settings screen: a toggle list and an options button that opens the storage
 * actions dialog. Choosing clear database there opens a confirmation dialog. Confirming it calls
 * the presenter, which has its request send a cache invalidation message. The presenter and
 * adapter are built in onCreate, so a recreated view reuses them, and the presenter is destroyed
 * in onDestroy.
 */
package com.drarotor.pasaj.profile.options.setting.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.options.setting.storage.dialog.ClearDatabaseConfirmationDialog;
import com.drarotor.pasaj.profile.options.setting.storage.dialog.StorageActionsDialog;

public class StorageSettingsFragment extends BaseFragment<StorageSettingsFragment.Listener> implements StorageSettingsContract.View, StorageSettingsAdapter.Listener, StorageActionsDialog.Listener, ClearDatabaseConfirmationDialog.Listener
{
    private StorageSettingsPresenter mPresenter;

    private StorageSettingsAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public static String getUniqueTag(String subTag)
    {
        return createUniqueTag(subTag);
    }

    public static StorageSettingsFragment newInstance(String tag)
    {
        StorageSettingsFragment fragment = new StorageSettingsFragment();
        fragment.setArguments(init(tag));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so onCreateView can attach the
        // same adapter each time the view is rebuilt.
        mPresenter = new StorageSettingsPresenter(this);
        mAdapter = new StorageSettingsAdapter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        android.view.View view = inflater.inflate(R.layout.fragment_storage_settings, container, false);

        android.view.View optionsButton = view.findViewById(R.id.options_button);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // This fragment implements the dialog's Listener, whose clear database callback is
        // onClearDatabaseClicked below.
        optionsButton.setOnClickListener(view1 -> openDialog(StorageActionsDialog.newInstance("StorageActionsDialog")));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.getAppContext()));
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onClearDatabaseClicked()
    {
        // Clearing is not run directly from the actions dialog; it needs a second confirmation,
        // whose OK leads to onConfirmClearDatabase.
        openDialog(ClearDatabaseConfirmationDialog.newInstance("ClearDatabaseConfirmationDialog"));
    }

    private boolean onClearDatabaseLongClick(android.view.View v)
    {
        onConfirmClearDatabase();
        return true;
    }

    @Override
    public void onConfirmClearDatabase()
    {
        mPresenter.invalidateCache();
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Paired with creation in onCreate, so the presenter lives as long as the fragment
        // instance rather than its view.
        mPresenter.destroy();
    }

    public interface Listener { }
}
