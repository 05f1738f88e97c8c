/*
 * Counts finished paintings for My Works. Each new tasksVersion value runs a Done-status query on
 * the io executor and posts the list size to observers.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.model.ExecuteStatus;

/**
 * My Works' count of finished pictures, read again whenever the task lists refresh.
 */
public final class MyWorksViewModel extends AndroidViewModel {

    private final MediatorLiveData<Integer> state = new MediatorLiveData<>();

    public MyWorksViewModel(Application application) {
        super(application);
        // The version value is only a trigger; postValue is used because the count is set off the
        // main thread.
        state.addSource(TaskRegistry.state.tasksVersion, version ->
                TaskSchedulers.INSTANCE.getIo().execute(() ->
                        state.postValue(PaintingRepository.getStatesByStatus(ExecuteStatus.Done).size())));
    }

    public LiveData<Integer> getState() {
        return state;
    }
}
