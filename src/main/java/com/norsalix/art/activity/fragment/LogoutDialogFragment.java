package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.LogInManager;
import com.paint.by.numbers.color.fun.R;

/**
 * Asks whether to log out of the cloud-save account. Confirm (ClickHandler kind 8) marks the state
 * LOGGING_OUT and signs out; LogoutObserver then tells the listener.
 */
public final class LogoutDialogFragment extends BaseDialogFragment {

    public static final int REQUEST_CODE = 9010;
    public static final String ARG_SOURCE = "source";

    @Nullable
    public Listener listener;

    public static LogoutDialogFragment newInstance(String source) {
        LogoutDialogFragment dialog = new LogoutDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        dialog.setArguments(args);
        return dialog;
    }

    /** Where the dialog was opened from, for analytics. */
    @Nullable
    public String getSource() {
        return getArguments() == null ? null : getArguments().getString(ARG_SOURCE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickHandler(8, requireActivity(), this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /** Told once the account has logged out. */
    public interface Listener {
        void onLogout();
    }

    /** Passes the finished log-out on to the dialog's listener. */
    public static final class LogoutObserver implements LogInManager.LogOutListener {

        public final LogoutDialogFragment dialog;

        public LogoutObserver(LogoutDialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLogOut() {
            if (dialog.listener != null) dialog.listener.onLogout();
        }
    }
}
