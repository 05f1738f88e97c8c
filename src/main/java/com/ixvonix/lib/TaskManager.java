package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The pages' shared view of painting progress: the ids of finished pictures (read again from the
 * database by {@link Syncer#sync()}) and the state of the Discover exhibition reward.
 */
public final class TaskManager {
    public static final Lazy<TaskManager> lazyInstance = LazyKt.lazy(TaskManager::new);

    public final MutableLiveData<Integer> exhibitionState = new MutableLiveData<>(0);
    public final FinishedTasks finishedTasks = new FinishedTasks();
    public final Syncer syncer = new Syncer(this);

    private TaskManager() {
        syncer.sync();
    }

    /** The ids of finished pictures. */
    public static final class FinishedTasks {
        public final MutableLiveData<List<String>> tasks = new MutableLiveData<>();
    }

    /** Reads the finished pictures from the database again. */
    public static final class Syncer {
        private final TaskManager manager;

        Syncer(TaskManager manager) {
            this.manager = manager;
        }

        public void sync() {
            List<String> ids = new ArrayList<>();
            for (ExecuteState state : PaintingRepository.getStatesByStatus(ExecuteStatus.Done)) {
                ids.add(state.id);
            }
            manager.finishedTasks.tasks.setValue(ids);
        }
    }

    /** The shared instance's parts, made on first use. */
    public static final class Accessors {
        private Accessors() {
        }

        public static Syncer syncer() {
            return lazyInstance.getValue().syncer;
        }

        public static MutableLiveData<Integer> exhibitionState() {
            return lazyInstance.getValue().exhibitionState;
        }

        public static FinishedTasks finishedTasks() {
            return lazyInstance.getValue().finishedTasks;
        }
    }
}
